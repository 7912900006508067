/*
 * Tests the package's navigation helpers by composing a Navigator or the bottom-sheet navigator
 * through the Compose test rule, capturing it into a lateinit field from the content lambda, then
 * driving it and comparing screen keys. The constructor fills the ScreenRegistry so each Open
 * provider resolves to a Page keyed by its name. Result tests compose a ResultListener and wait
 * until its callback has seen the value.
 */
package com.valralia.core.navigation

import androidx.compose.runtime.*
import androidx.compose.ui.test.junit4.createComposeRule
import cafe.adriel.voyager.core.registry.*
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.Stack
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test

/**
 * Content is empty, so stacks are compared by key alone.
 */
class Page(override val key: String) : Screen {
    @Composable override fun Content() = Unit
}

data class Open(val name: String) : ScreenProvider

class NavigationTest {
    @get:Rule val rule = createComposeRule()
    lateinit var sheet: BottomSheetNavigator
    lateinit var nav: Navigator

    init { ScreenRegistry.register<Open> { Page(it.name) } }

    fun keys(stack: Stack<Screen>) = stack.items.map { it.key }

    /**
     * The field is set before content runs, so content lambdas may already read sheet.
     */
    fun setSheet(content: @Composable () -> Unit) = rule.setContent { BottomSheetNavigator { sheet = it; content() } }

    @Test
    fun navigatorOpensRegisteredScreens() {
        rule.setContent { Navigator(Page("start")) { nav = it } }
        nav.pushProvider(Open("a"))
        nav.replaceProvider(Open("b"))
        // Replace swaps the top screen, so "a" is gone: start, then b.
        assertEquals(listOf("start", "b"), keys(nav))
        nav.replaceAllProvider(Open("c"))
        assertEquals(listOf("c"), keys(nav))
    }

    @Test
    fun sheetOpensRegisteredScreens() {
        setSheet {}
        sheet.showProvider(Open("a"))
        sheet.pushProvider(Open("b"))
        assertEquals(listOf("a", "b"), keys(sheet))
    }

    @Test
    fun hideWithResultReachesOnlyAListener() {
        var listening by mutableStateOf(true)
        var got: Any? = null
        setSheet { if (listening) ResultListener("k") { got = it } }
        sheet.showProvider(Open("a"))
        // No listener has key "nobody", so got must stay null until value 2 arrives.
        sheet.hideWithResult("nobody", 1)
        sheet.hideWithResult("k", 2)
        rule.waitUntil { got == 2 }
        assertTrue(keys(sheet).single().contains("Hidden"))
        listening = false
        rule.runOnIdle { sheet.hideWithResult("k", 3) }
        // The wait gives a late delivery of 3 time to land before asserting that removing the
        // listener blocked it.
        Thread.sleep(300)
        assertEquals(2, got)
    }

    @Test
    fun popWithResultReachesListener() {
        var got: Any? = null
        // Only values delivered on the AWT dispatch thread are recorded.
        setSheet { Navigator(Page("start")) { nav = it; ResultListener("k") { if (java.awt.EventQueue.isDispatchThread()) got = it } } }
        nav.pushProvider(Open("a"))
        sheet.showProvider(Open("b"))
        sheet.pushProvider(Open("c"))
        nav.popWithResult("k", 1)
        rule.waitUntil { got == 1 }
        sheet.popWithResult("k", 2)
        rule.waitUntil { got == 2 }
        // Each popWithResult removes one screen: "a" from nav, "c" from the sheet.
        assertEquals(listOf("start", "b"), keys(nav) + keys(sheet))
    }

    @Test
    fun uniqueKeyIsElevenDigitsKeptAcrossRecompositions() {
        val keys = mutableListOf<String>()
        var tick by mutableStateOf(0)
        rule.setContent { tick; keys += generateUniqueKey().value }
        rule.runOnIdle { tick++ }
        rule.runOnIdle { assertEquals(listOf(keys[0], keys[0]), keys) }
        // Digits 1 to 9 only, so a zero anywhere fails the match.
        assertTrue(keys[0].matches(Regex("[1-9]{11}")))
    }

    @Test
    fun hiddenSheetCallsDismiss() {
        var dismissed = false
        setSheet { HandeHideBottomSheet(sheet) { dismissed = true } }
        // The first composition leaves only the hidden screen on the stack, so dismiss has already
        // fired.
        rule.runOnIdle { assertTrue(dismissed); dismissed = false; sheet.showProvider(Open("a")) }
        rule.runOnIdle { assertFalse(dismissed); sheet.hide() }
        rule.runOnIdle { assertTrue(dismissed) }
    }
}
