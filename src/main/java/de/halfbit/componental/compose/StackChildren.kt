/*
 * Renders the active child of a stack and animates between active nodes when the stack changes.
 * Nodes are keyed by route, so only a route change starts a transition.
 */
package de.halfbit.componental.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import de.halfbit.componental.router.stack.Stack

@OptIn(ExperimentalAnimationApi::class)
@Composable
inline fun <R, C> StackChildren(
    stack: Stack<out R, out C>,
    crossinline content: @Composable (child: C) -> Unit,
) {
    // The incoming child fades in over 220 ms after a 70 ms delay, while the outgoing child's
    // fadeOut targets alpha 1f, so it stays opaque for its 220 ms.
    AnimatedContent(
        targetState = stack.active,
        transitionSpec = {
            fadeIn(
                animationSpec = tween(
                    durationMillis = 220,
                    delayMillis = 70
                ), initialAlpha = 0f
            ) togetherWith
                    fadeOut(
                        animationSpec = tween(
                            durationMillis = 220,
                        ), targetAlpha = 1f
                    )
        },
        label = "StackChildren",
        contentKey = { it.route },
    ) {
        // Receives the node being animated, so during a transition the old and new children are
        // both composed.
        content(it.child)
    }
}
