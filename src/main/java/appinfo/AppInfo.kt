package appinfo

/** The name SdkComponent gives AppContextProvider. */
typealias AppInfo = app.context.AppContextProvider
