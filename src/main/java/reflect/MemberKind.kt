/*
 * Filters callable members: DECLARED accepts members whose kind is real, and INHERITED accepts the
 * rest.
 */
package reflect

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

internal enum class MemberKind {
    DECLARED,
    INHERITED;

    fun accept(member: CallableMemberDescriptor): Boolean = member.kind.isReal == (this == DECLARED)
}
