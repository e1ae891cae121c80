/*
 * Turns an HttpClientBuilder into an OkHttp client; the builder's disk cache, when set, is the
 * only setting it passes on.
 */
package http;

import okhttp3.OkHttpClient;

/** OkHttp's client, built from an HttpClientBuilder. */
public class HttpClient extends OkHttpClient {
    public HttpClient(HttpClientBuilder builder) {
        super(toOkHttp(builder));
    }

    private static OkHttpClient.Builder toOkHttp(HttpClientBuilder builder) {
        OkHttpClient.Builder okHttp = new OkHttpClient.Builder();
        // A null cache leaves OkHttp's default, which caches no responses.
        if (builder.cache != null) {
            okHttp.cache(builder.cache.cache);
        }
        return okHttp;
    }
}
