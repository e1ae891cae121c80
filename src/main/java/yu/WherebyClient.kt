// Renamed name of OkHttp's client (okhttp3.OkHttpClient), as the network module registers it.
package yu

typealias WherebyClient = okhttp3.OkHttpClient
