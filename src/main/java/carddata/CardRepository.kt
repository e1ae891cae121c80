package carddata

/** Another name of navigation.ContextRouter, as the module registers it. */
typealias CardRepository = navigation.ContextRouter
