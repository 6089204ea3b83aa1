package de.halfbit.componental.router.slot

import de.halfbit.componental.router.RouteNode

/** State of a slot router: at most one active node. */
class Slot<out I, out C>(
    val active: RouteNode<I, C>?,
)
