// Renamed name of OkHttp's certificate pinner (okhttp3.CertificatePinner), as the network module registers it.
package yu

typealias WherebyRequestBuilder = okhttp3.CertificatePinner
