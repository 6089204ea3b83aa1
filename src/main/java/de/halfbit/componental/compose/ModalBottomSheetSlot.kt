/*
 * Shows a slot's active node inside a Material 3 modal bottom sheet, keeping the sheet's state
 * remembered across recompositions. A launched effect keyed on the active node hides and drops the
 * sheet when the slot empties or its route changes, then either re-shows the kept sheet or builds
 * a new one. A user dismissal only calls onSlotDismissed, and the sheet stays until the slot's
 * active node becomes null or changes.
 */
package de.halfbit.componental.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import de.halfbit.componental.router.RouteNode
import de.halfbit.componental.router.slot.Slot

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun <I, C> ModalBottomSheetSlot(
    slot: Slot<out I, out C>,
    onSlotDismissed: () -> Unit,
    content: @Composable (route: I, child: C) -> Unit,
) {
    // Holds the sheet on screen; it stays set until hide() returns, so a cleared slot still lets
    // the sheet animate out.
    var current: BottomSheetSlotState<I, C>? by remember { mutableStateOf(null) }

    val density = LocalDensity.current

    val active = slot.active
    // Reruns whenever the active node changes, and a new run cancels the previous one, including a
    // hide or show still suspended.
    LaunchedEffect(active) {
        if (active == null) {
            current?.let {
                it.sheetState.hide()
                current = null
            }
        } else {
            // Compares routes rather than nodes, so a new node with the same route keeps the
            // existing sheet.
            if (current?.component?.route != active.route) {
                // showing other route
                current?.sheetState?.hide()
                current = null
            }
            // A kept sheet is shown again; otherwise a fresh state is created, starting hidden.
            current?.let {
                it.sheetState.show()
            } ?: run {
                current = createBottomSheetSlotState(active, density, onSlotDismissed, content)
            }
        }
    }

    // Composes the sheet only while current is set, which lags behind the slot during hiding.
    current?.content?.invoke()
}

@ExperimentalMaterial3Api
private fun <I, C> createBottomSheetSlotState(
    active: RouteNode<out I, out C>,
    density: Density,
    onSlotDismissed: () -> Unit,
    content: @Composable (route: I, child: C) -> Unit,
): BottomSheetSlotState<I, C> {
    // skipPartiallyExpanded means the sheet has no half-open stop between hidden and expanded.
    val sheetState = SheetState(
        skipPartiallyExpanded = true,
        density = density,
        initialValue = SheetValue.Hidden
    )
    return BottomSheetSlotState(
        component = active,
        sheetState = sheetState,
        content = {
            val darkTheme = isSystemInDarkTheme()
            ModalBottomSheet(
                onDismissRequest = onSlotDismissed,
                sheetState = sheetState,
                scrimColor = MaterialTheme.colorScheme.scrim.copy(if (darkTheme) 0.62f else 0.86f),
                dragHandle = { BottomSheetDefaults.DragHandle() },
            ) {
                // Uses the node captured at creation, so a later node with the same route still
                // renders this route and child.
                content(active.route, active.child)
            }
        }
    )
}
