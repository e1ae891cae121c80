/*
 * Reads a property through a caller that is built on first use and returned by both caller
 * accessors. invoke and get both go through that caller, so invoke(receiver) gives the same result
 * as get(receiver). PUBLICATION mode lets racing threads each build a caller, but only the first
 * value built is published and kept.
 */
package reflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

open class ReflectJavaProperty : PropertyBase, ReflectProperty {

    constructor(components: ReflectionComponents, descriptor: PropertyDescriptor) : super(components, descriptor)

    constructor(components: ReflectionComponents, name: String, signature: String, boundReceiver: Any?) :
            super(components, name, signature, boundReceiver)

    private val callerLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { PropertyCaller(this) }
    // Created together with the caller but never read.
    private val descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { loadDescriptor() }

    override fun getCallerHandle(): CallerHandle = callerLazy.value

    override fun getCallerFunction(): CallerFunction = callerLazy.value

    override operator fun invoke(receiver: Any?): Any? = get(receiver)

    override operator fun get(receiver: Any?): Any? = callerLazy.value.call(receiver)
}
