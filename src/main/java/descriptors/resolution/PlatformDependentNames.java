/*
 * Holds one PackageFqName constant built from the string kotlin.internal.PlatformDependent.
 */
package descriptors.resolution;

import names.PackageFqName;

public abstract class PlatformDependentNames
{
    public static final PackageFqName PLATFORM_DEPENDENT_CLASS_ID =
            new PackageFqName("kotlin.internal.PlatformDependent");
}
