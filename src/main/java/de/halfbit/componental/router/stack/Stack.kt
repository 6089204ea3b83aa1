package de.halfbit.componental.router.stack

import de.halfbit.componental.router.RouteNode

/** State of a stack router: the node on top of the stack is active. */
class Stack<out R, out C>(
    val active: RouteNode<R, C>,
)
