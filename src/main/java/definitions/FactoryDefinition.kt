/*
 * Adapts a Koin bean definition of any type to an InstanceFactory of Any?, forwarding each of its
 * four calls to a FactoryInstanceFactory built from that same definition.
 */
package definitions

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.ResolutionContext
import org.koin.core.scope.Scope

/** Koin's factory instance factory for a definition: every lookup builds a new instance. */
@Suppress("UNCHECKED_CAST")
class FactoryDefinition(definition: BeanDefinition<*>) : InstanceFactory<Any?>(definition as BeanDefinition<Any?>) {
    /**
     * Built from the superclass's beanDefinition, which is the unchecked cast of the constructor
     * argument, so this wrapper and its delegate describe the same definition.
     */
    private val factory = FactoryInstanceFactory(beanDefinition)

    override fun get(context: ResolutionContext): Any? = factory.get(context)

    override fun isCreated(context: ResolutionContext?): Boolean = factory.isCreated(context)

    override fun drop(scope: Scope?) = factory.drop(scope)

    override fun dropAll() = factory.dropAll()
}
