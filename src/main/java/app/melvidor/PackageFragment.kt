/*
 * Base for package fragment descriptors that are named after the last segment of their package
 * name and carry no annotations or source. Visitors are routed to their package-fragment callback.
 */
package app.melvidor

import annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import names.PackageFqName

abstract class PackageFragment(
    module: ModuleDescriptor,
    val fqName: PackageFqName,
) : MemberListBinding(module, Annotations.EMPTY, fqName.shortName(), SourceElement.NO_SOURCE),
    PackageFragmentDescriptor {
    /**
     * Built once at construction and returned by toString.
     */
    val debugString =
        "package $fqName of $module"

    final override fun <R, D> accept(visitor: DeclarationDescriptorVisitor<R, D>, data: D): R {
        return visitor.visitPackageFragmentDescriptor(this, data)
    }

    override fun getSource(): SourceElement = SourceElement.NO_SOURCE

    /**
     * Narrows the container to the module passed up to the superclass constructor.
     */
    final override fun getContainingDeclaration(): ModuleDescriptor =
        super.getContainingDeclaration() as ModuleDescriptor

    override fun toString() = debugString
}
