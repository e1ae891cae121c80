package kotlin.reflect.jvm.internal.impl.descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName

/** Renamed names of kotlin-reflect's package fragments and their provider. */
typealias g0 = PackageFragmentDescriptor
typealias i0_2 = PackageFragmentProvider

object x_2 {
    /** The package fragments the provider has for the package. */
    @JvmStatic
    fun i(provider: i0_2, fqName: FqName): List<g0> = PackageFragmentProviderKt.packageFragments(provider, fqName)
}
