/*
 * Holds the printer's settings as Option objects, each a mutable box that also works as a Kotlin
 * property delegate. Callers read an option by calling getValue on its Option field, passing any
 * KProperty, and the Option returns its stored value whichever property it is given. debugMode is
 * a plain field instead, also readable through getDebugMode.
 */
package renderer

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The options of a DescriptorPrinter; each option is read with getValue(options, PROPERTIES[index]). */
class RendererOptions {

    /** One option value. */
    class Option(private var value: Any?) : ReadWriteProperty<RendererOptions, Any?> {
        override fun getValue(thisRef: RendererOptions, property: KProperty<*>): Any? = value
        override fun setValue(thisRef: RendererOptions, property: KProperty<*>, value: Any?) {
            this.value = value
        }
    }

    /**
     * Each Option starts with the value passed here, and setValue replaces it for every later
     * read.
     */
    @JvmField val startFromName = Option(false)
    @JvmField val startFromDeclarationKeyword = Option(false)
    @JvmField val renderPrimaryConstructor = Option(false)
    @JvmField val unitReturnType = Option(true)
    @JvmField val withoutReturnType = Option(false)
    @JvmField val sealedConstructorVisibility = Option(false)
    @JvmField val renderConstructorDelegation = Option(false)
    @JvmField val withoutSuperTypes = Option(false)
    @JvmField val renderConstructorWithName = Option(false)
    @JvmField val renderCompanionObjectName = Option(false)
    @JvmField val accessorRenderingPolicy = Option(AccessorRenderingPolicy.DEBUG)
    @JvmField val alwaysRenderModifiers = Option(false)
    @JvmField val renderConstructorKeyword = Option(true)
    @JvmField val fullModifiers = Option(true)
    @JvmField val verbose = Option(false)
    /**
     * By default every RendererModifier is in the set, so each modifier check in DescriptorPrinter
     * passes until a smaller set is stored here.
     */
    @JvmField val modifiers = Option(RendererModifier.ALL)

    @JvmField var debugMode = false

    fun getDebugMode(): Boolean = debugMode

    companion object {
        /** The option slots by index; an Option ignores which one it is read through. */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = Array(44) { RendererOptions::debugMode }
    }
}
