/*
 * Calls content with the active node's route and child; composes nothing while the slot is empty.
 */
package de.halfbit.componental.compose

import androidx.compose.runtime.Composable
import de.halfbit.componental.router.slot.Slot

@Composable
fun <I, C> DialogSlot(
    slot: Slot<out I, out C>,
    content: @Composable (route: I, child: C) -> Unit,
) {
    slot.active?.let {
        content(it.route, it.child)
    }
}
