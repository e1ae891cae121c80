/*
 * Exposes kotlin-reflect's companion-object check as a static call for Java callers.
 */
package declarationutils

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

object DescriptorChecks {
    @JvmStatic
    fun isCompanion(descriptor: DeclarationDescriptor?): Boolean = DescriptorUtils.isCompanionObject(descriptor)
}
