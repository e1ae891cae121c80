// Short names of kotlin-reflect's function copy builder and the descriptor parts it takes.
package kotlin.reflect.jvm.internal.impl.descriptors

import annotations.AnnotationList
import names.Name
import substitution.Substitution
import types.TypeRef

/** A receiver parameter. */
typealias a0_2 = ReceiverParameterDescriptor

/** A kind of callable member. */
typealias c_2 = CallableMemberDescriptor.Kind

/** The owner a copy is made in. */
typealias l_2 = DeclarationDescriptor

/** A visibility. */
typealias p_2 = DescriptorVisibility

/** A built function. */
interface v_2

/** Builds a copy of a function, each setter giving the builder back. */
interface u_2 {
    fun a(list: List<Any?>?): u_2
    fun b(receiver: a0_2?): u_2
    fun c(): u_2
    fun d(substitution: Substitution?): u_2
    fun j(): u_2
    fun k(): u_2
    fun m(type: TypeRef): u_2
    fun n(): u_2
    fun o(): u_2
    fun r(owner: l_2): u_2
    fun t(visibility: p_2): u_2
    fun u(): u_2
    fun v(kind: c_2): u_2
    fun w(name: Name): u_2
    fun x(additionalAnnotations: AnnotationList): u_2
    fun y(): u_2
    fun build(): v_2
}

/** A function copy builder. */
interface p0_2 : u_2
