/*
 * Runs Compose UI tests that drive DialogSlot, ModalBottomSheetSlot and StackChildren through the
 * state fields slot and stack. Each test sets content once, then assigns new values and checks
 * which texts exist. The cases show three things: a sheet keeps the node it captured while the
 * route stays the same, a dismissal is only reported through a callback, and stack content
 * remembered for a route survives a new child with that route.
 */
package de.halfbit.componental.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import de.halfbit.componental.router.RouteNode
import de.halfbit.componental.router.slot.Slot
import de.halfbit.componental.router.stack.Stack
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class RouterComposablesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * This is snapshot state, so an assignment from a test body recomposes content that is already
     * set.
     */
    private var slot by mutableStateOf(Slot<String, Int>(active = null))
    /**
     * Counts onSlotDismissed calls. JUnit creates a new instance for each test, so the count
     * starts at 0 every time.
     */
    private var dismissed = 0
    private var stack by mutableStateOf(Stack(RouteNode(route = "a", child = 1)))

    /**
     * Fills the slot before setContent so that the sheet's first composition already shows "a 1".
     */
    private fun showSheet() {
        slot = Slot(RouteNode(route = "a", child = 1))
        rule.setContent {
            ModalBottomSheetSlot(slot = slot, onSlotDismissed = { dismissed++ }) { route, child ->
                Text("$route $child")
            }
        }
        shown("a 1").assertExists()
    }

    private fun shown(text: String) = rule.onNodeWithText(text)

    @Test
    fun dialogSlotRendersActiveNodeOnly() {
        rule.setContent {
            DialogSlot(slot = slot) { route, child -> Text("$route $child") }
        }
        shown("a 1").assertDoesNotExist()
        slot = Slot(RouteNode(route = "a", child = 1))
        shown("a 1").assertExists()
        slot = Slot(RouteNode(route = "b", child = 2))
        shown("b 2").assertExists()
        shown("a 1").assertDoesNotExist()
    }

    @Test
    fun sheetShowsActiveNodeAndReplacesItOnRouteSwitch() {
        showSheet()
        slot = Slot(RouteNode(route = "b", child = 2))
        shown("b 2").assertExists()
        shown("a 1").assertDoesNotExist()
    }

    @Test
    fun sheetWithSameRouteKeepsCapturedNode() {
        showSheet()
        slot = Slot(RouteNode(route = "a", child = 2))
        shown("a 1").assertExists()
        shown("a 2").assertDoesNotExist()
    }

    @Test
    fun scrimClickDismissesAndEmptiedSlotDropsSheet() {
        showSheet()
        // Index 1 takes the second root, which this test treats as the sheet's window. A click 5
        // px below its top falls outside the sheet content.
        rule.onAllNodes(isRoot())[1].performTouchInput { click(Offset(centerX, 5f)) }
        rule.waitForIdle()
        assertEquals(1, dismissed)
        slot = Slot(active = null)
        shown("a 1").assertDoesNotExist()
    }

    private fun showStack() = rule.setContent {
        StackChildren(stack = stack) { child ->
            val created = remember { child }
            Text("page $created $child")
        }
    }

    @Test
    fun stackRendersActiveNode() {
        showStack()
        shown("page 1 1").assertExists()
        stack = Stack(RouteNode(route = "b", child = 2))
        shown("page 2 2").assertExists()
        shown("page 1 1").assertDoesNotExist()
    }

    @Test
    fun stackKeepsContentForNewNodeWithSameRoute() {
        showStack()
        stack = Stack(RouteNode(route = "a", child = 2))
        shown("page 1 2").assertExists()
    }
}
