/*
 * Calls dismiss on each composition pass in which any bottom sheet item's key contains "Hidden";
 * otherwise it does nothing.
 */
package com.valralia.core.navigation

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator

@Composable
fun HandeHideBottomSheet(bottomSheetNavigator: BottomSheetNavigator, dismiss: () -> Unit) {
    val isHidden = bottomSheetNavigator.items.any { it.key.contains("Hidden") }
    if (isHidden) {
        dismiss()
    }

}
