/*
 * Extension helpers that turn a ScreenProvider into a Screen through Voyager's ScreenRegistry and
 * pass it to the matching navigator operation, so the registry must already know each provider.
 */
package com.valralia.core.navigation

import cafe.adriel.voyager.core.registry.ScreenProvider
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator

fun Navigator.pushProvider(screen: ScreenProvider) = this.push(ScreenRegistry.get(screen))

fun Navigator.replaceProvider(screen: ScreenProvider) = this.replace(ScreenRegistry.get(screen))

fun Navigator.replaceAllProvider(screen: ScreenProvider) =
    this.replaceAll(ScreenRegistry.get(screen))

/**
 * show opens the sheet with this screen, while the sheet's pushProvider below stacks it onto the
 * current content.
 */
fun BottomSheetNavigator.showProvider(screen: ScreenProvider) =
    this.show(ScreenRegistry.get(screen))

fun BottomSheetNavigator.pushProvider(screen: ScreenProvider) =
    this.push(ScreenRegistry.get(screen))
