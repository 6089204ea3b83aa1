/*
 * Builds a desktop window that holds three pieces of Compose state: a stack, a dialog slot and a
 * sheet slot. StackChildren, DialogSlot and ModalBottomSheetSlot show them. The buttons replace
 * the whole Stack or Slot object instead of changing it, and the new state value is what triggers
 * recomposition. A dialog or sheet is closed by writing back a slot whose active node is null.
 */
package de.halfbit.componental.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import de.halfbit.componental.router.RouteNode
import de.halfbit.componental.router.slot.Slot
import de.halfbit.componental.router.stack.Stack

/** Shows the three composables in one window; run it as the README says. */
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Example") {
        var stack by remember { mutableStateOf(Stack(RouteNode(route = 1, child = "Page 1"))) }
        var dialog by remember { mutableStateOf(Slot<String, String>(active = null)) }
        var sheet by remember { mutableStateOf(Slot<String, String>(active = null)) }
        Column(Modifier.padding(16.dp)) {
            StackChildren(stack = stack) { child -> Text(child) }
            // The next route is the current one plus one, so from route 1 a click gives route 2
            // with child "Page 2". The new Stack replaces the old one, and that new node becomes
            // the active node.
            Button(onClick = {
                val next = stack.active.route + 1
                stack = Stack(RouteNode(route = next, child = "Page $next"))
            }) { Text("Push page") }
            Button(onClick = { dialog = Slot(RouteNode(route = "dialog", child = "A dialog")) }) {
                Text("Open dialog")
            }
            Button(onClick = { sheet = Slot(RouteNode(route = "sheet", child = "A sheet")) }) {
                Text("Open sheet")
            }
        }
        DialogSlot(slot = dialog) { _, child ->
            AlertDialog(
                onDismissRequest = { dialog = Slot(active = null) },
                confirmButton = { Button(onClick = { dialog = Slot(active = null) }) { Text("Close") } },
                text = { Text(child) },
            )
        }
        // Dismissing the sheet only calls onSlotDismissed, and emptying the slot there is what
        // removes the sheet.
        ModalBottomSheetSlot(slot = sheet, onSlotDismissed = { sheet = Slot(active = null) }) { _, child ->
            Text(child, Modifier.padding(32.dp))
        }
    }
}
