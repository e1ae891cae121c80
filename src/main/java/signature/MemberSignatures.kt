package signature

import app.support.MemberSignature
import jvmsig.FieldSignature

object MemberSignatures {
    // a field's signature is its name and descriptor joined by a colon
    @JvmStatic
    fun fromJvmField(field: FieldSignature): MemberSignature {
        return MemberSignature(field.name + ":" + field.desc)
    }
}
