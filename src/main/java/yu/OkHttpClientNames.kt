// Renamed names of OkHttp's client pieces, as the network module builds them: b0_2 the client
// builder, c0_2 the client, m_2 the certificate pinner, l_2 one pin, x_2 an interceptor, c_2 the
// response cache.
package yu

import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import settings.RuntimeSettings

typealias b0_2 = OkHttpClient.Builder

typealias c0_2 = OkHttpClient

typealias m_2 = CertificatePinner

typealias x_2 = okhttp3.Interceptor

typealias c_2 = okhttp3.Cache

/** One certificate pin: the base64 SHA-256 hash of a certificate's public key ("sha256/..."). */
class l_2(val hash: String)

/**
 * A certificate pinner holding the pins for the host of the REST API the app is set to; a plain
 * http:// URL has no certificate, so nothing is checked there.
 */
fun m_2(pins: Set<l_2>, certificateChainCleaner: Any?): CertificatePinner {
    val host = RuntimeSettings.create().apiUrl.toHttpUrlOrNull()?.host
    val builder = CertificatePinner.Builder()
    if (host != null) {
        for (pin in pins) builder.add(host, pin.hash)
    }
    return builder.build()
}
