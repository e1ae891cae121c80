// kotlin-reflect's descriptor types under the names the app's descriptor renderer uses, and the
// visitor it implements (one short-named visit method per kind of declaration).
package declarations

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/**
 * Each alias names a kotlin-reflect descriptor type as it stands and adds no members, so an alias
 * and its original can be used in place of each other in any signature.
 */
typealias ClassDeclaration = ClassDescriptor
typealias ConstructorDeclaration = ClassConstructorDescriptor
typealias FunctionDeclaration = FunctionDescriptor
typealias ModuleDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
typealias PackageFragmentDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
typealias PackageViewDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
/**
 * PropertyAccessorDeclaration has no visit method of its own; getters go to k and setters to r.
 */
typealias PropertyAccessorDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
typealias PropertyDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
typealias PropertyGetterDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
typealias PropertySetterDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor
typealias ReceiverParameterDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
typealias TypeAliasDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
typealias TypeParameterDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
typealias ValueParameterDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

/** Visits each kind of declaration with data, giving a result. */
interface DeclarationDescriptorVisitor<R, D> {
    /**
     * The methods have distinct names, one per descriptor kind, so the caller picks which one to
     * call. An implementation must provide all thirteen.
     */
    fun d(descriptor: TypeParameterDeclaration, data: D): R
    fun f(descriptor: PackageViewDeclaration, data: D): R
    fun g(descriptor: TypeAliasDeclaration, data: D): R
    fun j(descriptor: ClassDeclaration, data: D): R
    fun k(descriptor: PropertyGetterDeclaration, data: D): R
    /**
     * A class constructor descriptor is also a function descriptor, so it can be passed to w as
     * well as to l. Which of the two runs is left to the caller.
     */
    fun l(descriptor: ConstructorDeclaration, data: D): R
    fun n(descriptor: ModuleDeclaration, data: D): R
    fun p(descriptor: PackageFragmentDeclaration, data: D): R
    fun q(descriptor: PropertyDeclaration, data: D): R
    fun r(descriptor: PropertySetterDeclaration, data: D): R
    fun s(descriptor: ReceiverParameterDeclaration, data: D): R
    fun u(descriptor: ValueParameterDeclaration, data: D): R
    /**
     * Takes kotlin-reflect's FunctionDescriptor directly rather than the FunctionDeclaration
     * alias; the two are the same type.
     */
    fun w(descriptor: FunctionDescriptor, data: D): R
}

