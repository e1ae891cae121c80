package app.navigation

/** Where the splash's deep link leads (BranchComponent.initSession hands it on). */
typealias NavigatorBase = app.common.ParcelableMarker
