/*
 * Declares package-level lookups: an f_2 found by ClassId, whether a package exists given an
 * EventKey, and the classes in a package.
 */
package descriptors.resolution;

import names.ClassId;
import names.EventKey;
import names.PackageFqName;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.f_2;

public interface PackageResolver
{
    f_2 findClassDescriptor(ClassId classId);

    boolean hasPackage(PackageFqName name, EventKey declaredMembers);

    Collection getClassesInPackage(PackageFqName fqName);
}
