package de.halfbit.componental.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import de.halfbit.componental.router.RouteNode

/** The node a modal bottom sheet shows, its sheet state and the composable that shows it. */
@OptIn(ExperimentalMaterial3Api::class)
internal class BottomSheetSlotState<I, C>(
    val component: RouteNode<out I, out C>,
    val sheetState: SheetState,
    val content: @Composable () -> Unit,
)
