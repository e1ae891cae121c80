package formatting

/** Another name of app.common.CommonHelper, as the module registers it. */
typealias DateFormatter = app.common.CommonHelper
