// Renamed name of OkHttp's response body (okhttp3.ResponseBody).
package yu

typealias k0_2 = okhttp3.ResponseBody
