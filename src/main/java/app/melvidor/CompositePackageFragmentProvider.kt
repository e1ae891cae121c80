/*
 * Presents several package fragment providers as one by forwarding each query to every provider in
 * list order and combining the answers. Fragments are appended to one list owned by the caller,
 * and subpackage names are merged into a set.
 */
package app.melvidor

import java.util.HashSet
import functions.Function1
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.collectPackageFragmentsOptimizedIfPossible
import kotlin.reflect.jvm.internal.impl.descriptors.isEmpty as hasNoPackageFragments
import names.Name
import names.PackageFqName

class CompositePackageFragmentProvider(
    val providers: List<PackageFragmentProvider>,
    val debugName: String,
) : PackageFragmentProvider {
    init {
        // Both sizes are read but not compared.
        providers.size
        providers.toSet().size
    }

    override fun isEmpty(fqName: PackageFqName): Boolean {
        // True only when every provider reports no fragments for the name, so an empty provider
        // list gives true.
        return providers.all { it.hasNoPackageFragments(fqName) }
    }

    override fun collectPackageFragments(fqName: PackageFqName, packageFragments: ArrayList<PackageFragmentDescriptor>) {
        for (provider in providers) {
            // Each provider appends to the same caller-owned list in order, and nothing here
            // removes a fragment that several providers report.
            provider.collectPackageFragmentsOptimizedIfPossible(fqName, packageFragments)
        }
    }

    override fun getSubPackagesOf(fqName: PackageFqName, nameFilter: Function1<Name, Boolean>): Collection<PackageFqName> {
        // The set keeps one copy of a subpackage name reported by more than one provider, and the
        // order of the result is not defined.
        val result = HashSet<PackageFqName>()
        for (provider in providers) {
            result.addAll(provider.getSubPackagesOf(fqName, nameFilter))
        }
        return result
    }

    override fun toString() = debugName
}
