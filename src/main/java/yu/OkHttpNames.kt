// Renamed name of OkHttp's multipart part (okhttp3.MultipartBody.Part).
package yu

typealias z_2 = okhttp3.MultipartBody.Part
