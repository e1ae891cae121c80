package navigation

/** Other name of app.navigation.PagerNavigator. */
typealias PagerNavigator = app.navigation.PagerNavigator
