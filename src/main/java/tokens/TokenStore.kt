package tokens

/** Another name of components.ComponentContainer, as the module registers it. */
typealias TokenStore = components.ComponentContainer
