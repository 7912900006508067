/*
 * Hands a value from a closing screen or sheet to a callback registered under a string key.
 * ResultListener adds its callback to a shared map while it is in composition and removes it on
 * disposal. The helpers close the screen or sheet, wait 100 ms on the main thread, then call the
 * callback if it is still there.
 */
package com.valralia.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds one callback per key: registering again overwrites the old one, and either disposal
 * removes the entry.
 */
private val resultListeners = mutableMapOf<String, (Any?) -> Unit>()

fun BottomSheetNavigator.hideWithResult(key: String, value: Any?) {
    GlobalScope.launch(Dispatchers.Main) {
        this@hideWithResult.hide()
        delay(100)
        resultListeners[key]?.invoke(value)
    }
}

fun BottomSheetNavigator.popWithResult(key: String, value: Any?) {
    GlobalScope.launch(Dispatchers.Main) {
        this@popWithResult.pop()
        delay(100)
        resultListeners[key]?.invoke(value)
    }
}

fun Navigator.popWithResult(key: String, value: Any) {
    GlobalScope.launch(Dispatchers.Main) {
        this@popWithResult.pop()
        delay(100)
        resultListeners[key]?.invoke(value)
    }
}

@Composable
fun ResultListener(key: String, result: (Any?) -> Unit) {
    DisposableEffect(Unit) {
        resultListeners[key] = result
        onDispose {
            resultListeners.remove(key)
        }
    }
}
