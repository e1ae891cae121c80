package params

import java.util.Hashtable

/** Skein parameters as a table of byte arrays by parameter type (0 is the key). */
class SkeinParameters : org.bouncycastle.crypto.CipherParameters {
    @JvmField
    var parameters: Hashtable<Any?, Any?> = Hashtable()
}
