package forum

import org.bouncycastle.asn1.ASN1ObjectIdentifier

/** Bouncy Castle's ASN1ObjectIdentifier (an OID such as "1.2.840.113549"), under its renamed name. */
class EditForumViewModel(identifier: String) : ASN1ObjectIdentifier(identifier) {
    /** Interns the identifier in Bouncy Castle's OID pool. */
    fun normalize(): EditForumViewModel {
        intern()
        return this
    }
}
