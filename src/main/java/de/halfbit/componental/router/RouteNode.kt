package de.halfbit.componental.router

/** A child of a router, together with the route it was created for. */
class RouteNode<out R, out C>(
    val route: R,
    val child: C,
)
