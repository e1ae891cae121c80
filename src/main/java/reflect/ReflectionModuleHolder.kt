/*
 * Gives subclasses the components' reflection context, fetched on first read through lazySoft.
 */
package reflect

import util.lazySoft

abstract class ReflectionModuleHolder(components: ReflectionComponents) {

    protected val moduleData by lazySoft(null) { components.components.reflectionContext }
}
