package app.jce

import javax.crypto.Cipher
import org.bouncycastle.jcajce.util.DefaultJcaJceHelper
import org.bouncycastle.jcajce.util.JcaJceHelper

/** Creates JCE ciphers through a Bouncy Castle JCA helper; splitter is what it hands on to its users. */
class CipherHelper @JvmOverloads constructor(
    private val helper: JcaJceHelper = DefaultJcaJceHelper(),
    @JvmField var splitter: Any? = null
) {
    fun createCipher(name: String): Cipher = helper.createCipher(name)
}
