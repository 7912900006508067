// Stand-in for Voyager's bottom-sheet navigator: the sheet's screens on a Navigator, drawn bare.
package cafe.adriel.voyager.navigator.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.Stack
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

private object HiddenSheet : Screen {
    override val key = "HiddenSheet"
    @Composable override fun Content() = Unit
}

class BottomSheetNavigator(navigator: Navigator) : Stack<Screen> by navigator {
    /**
     * Unlike Voyager's, show and hide here change only the stack, with no sheet state to animate.
     */
    fun show(screen: Screen) = replaceAll(screen)

    fun hide() = replaceAll(HiddenSheet)
}

@Composable
fun BottomSheetNavigator(content: @Composable (BottomSheetNavigator) -> Unit) =
    Navigator(HiddenSheet) { navigator ->
        content(remember(navigator) { BottomSheetNavigator(navigator) })
        CurrentScreen()
    }
