package components

/** Another name of containers.ComponentContainer. */
typealias ComponentContainer = containers.ComponentContainer
