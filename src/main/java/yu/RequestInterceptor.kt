// Renamed name of OkHttp's interceptor (okhttp3.Interceptor), as the network module registers them.
package yu

typealias RequestInterceptor = okhttp3.Interceptor
