/*
 * Type aliases only. Code using these names gets the Play services types unchanged.
 */
package clients

/** Play services' API client parts. */
typealias ClientImpl = com.google.android.gms.common.api.Api.Client
typealias ConnectionCallbacks = com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
typealias ConnectionFailedListener = com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
