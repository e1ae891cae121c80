/*
 * Adapts a Koin bean definition of any type to an InstanceFactory of Any?, forwarding each of its
 * four calls to a SingleInstanceFactory built from that same definition.
 */
package definitions

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.scope.Scope

/** Koin's single instance factory for a definition: the first lookup builds the one instance. */
@Suppress("UNCHECKED_CAST")
class OtherDefinition(definition: BeanDefinition<*>) : InstanceFactory<Any?>(definition as BeanDefinition<Any?>) {
    /**
     * There is one delegate per wrapper, and the delegate holds the single instance, so every get
     * through this wrapper sees the same object until it is dropped.
     */
    private val factory = SingleInstanceFactory(beanDefinition)

    override fun get(context: ResolutionContext): Any? = factory.get(context)

    override fun isCreated(context: ResolutionContext?): Boolean = factory.isCreated(context)

    override fun drop(scope: Scope?) = factory.drop(scope)

    override fun dropAll() = factory.dropAll()
}
