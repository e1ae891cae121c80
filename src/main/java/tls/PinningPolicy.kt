package tls

import java.security.cert.Certificate

/** Certificate pinning, with the cleaner that reduces a server's chain to the trusted path. */
class PinningPolicy(val chainCleaner: ChainCleaner?) {

    fun interface ChainCleaner {
        fun clean(hostname: String, chain: List<Certificate>): List<Certificate>
    }
}
