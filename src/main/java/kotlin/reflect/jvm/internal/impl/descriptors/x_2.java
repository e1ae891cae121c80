package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/** Renamed holder of kotlin-reflect's package fragment helpers (PackageFragmentProviderKt). */
public final class x_2 {
    private x_2() {
    }

    /** The package fragments the provider has for the package. */
    public static List<PackageFragmentDescriptor> i(PackageFragmentProvider provider, FqName fqName) {
        return PackageFragmentProviderKt.packageFragments(provider, fqName);
    }
}
