package sdkcore

/**
 * The name SdkComponent and SdkStorageProvider give ServiceFactory: its kinds 0, 6-11 and 26 are the
 * ones they build (preferences store, change publisher, context, notifications, reconnection
 * filter, action dispatcher, server config, team database).
 */
typealias ProviderFactory = app.changeaware.ServiceFactory
