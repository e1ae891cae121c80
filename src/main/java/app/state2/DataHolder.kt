/*
 * Implements ViewBinding as a multi-role holder, where an integer kind decides how four untyped
 * slots are read. getRoot casts the first slot to LinearLayout for kinds 12, 13, 14, 16 and 17,
 * and to RelativeLayout for any other kind. Kind 4 holders wrap a single crypto object and leave
 * the other slots null.
 */
package app.state2

import android.os.Message
import android.security.identity.IdentityCredential
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import viewbinding.ViewBinding
import java.security.Signature
import java.util.ArrayList
import javax.crypto.Cipher
import javax.crypto.Mac

class DataHolder : ViewBinding {
    // Selects which of the roles this instance plays; the slots below are interpreted accordingly.
    @JvmField
    var kind: Int = 0
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    companion object {
        /** Returns the most recent message with the given code, or null if there is none. */
        @JvmStatic
        fun findLatestMessage(holder: DataHolder, messages: ArrayList<*>, what: Int): Message? {
            // Collects each element whose what equals the code. Any element that is not a Message
            // throws ClassCastException at the cast.
            val matching = ArrayList<Any?>()
            for (item in messages) {
                if ((item as Message).what == what) {
                    matching.add(item)
                }
            }
            // Keeps the largest getWhen value. For example, whens 100 and 250 return the 250
            // message. On ties, the earlier element wins, and no match returns null.
            return matching.maxByOrNull { (it as Message).getWhen() } as Message?
        }
    }

    override fun getRoot(): View {
        return when (kind) {
            // The cast throws if first is null or holds another view type.
            12, 13, 14, 16, 17 -> first as LinearLayout
            15 -> first as RelativeLayout
            else -> first as RelativeLayout
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Each crypto type has its own slot: Signature first, Cipher second, Mac third,
     * IdentityCredential fourth.
     */
    constructor(signature: Signature) {
        kind = 4
        first = signature
        second = null
        third = null
        fourth = null
    }

    constructor(cipher: Cipher) {
        kind = 4
        first = null
        second = cipher
        third = null
        fourth = null
    }

    constructor(mac: Mac) {
        kind = 4
        first = null
        second = null
        third = mac
        fourth = null
    }

    constructor(credential: IdentityCredential) {
        kind = 4
        first = null
        second = null
        third = null
        fourth = credential
    }
}
