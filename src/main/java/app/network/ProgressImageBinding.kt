package app.network

/** Another name of OkHttp's client (okhttp3.OkHttpClient), as the service definitions resolve it. */
typealias ProgressImageBinding = okhttp3.OkHttpClient
