/*
 * Declares lookups that return untyped collections of functions, properties, nested classes, and
 * supertype members chosen by an EventKey, each for an f_2 argument.
 */
package descriptors.resolution;

import names.EventKey;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.f_2;

public interface DeclaredMembersProvider
{
    Collection getFunctions(f_2 clazz);

    Collection getProperties(f_2 clazz);

    Collection getSupertypeMembers(EventKey kind, f_2 curr);

    Collection getNestedClasses(f_2 clazz);
}
