package androidx.compose.runtime

/**
 * Renamed name of Compose's Composer, as compiled composable bodies call it: each member hands on
 * to the real Composer.
 */
@OptIn(InternalComposeApi::class)
class t_2(val composer: Composer) {
    /** startRestartGroup. */
    fun W(key: Int): t_2 {
        composer.startRestartGroup(key)
        return this
    }

    /** endRestartGroup: the scope to set the recompose block on, or null. */
    fun r(): RestartScope? = composer.endRestartGroup()?.let { RestartScope(it) }

    /** startReplaceGroup. */
    fun V(key: Int) = composer.startReplaceGroup(key)

    /** endReplaceGroup. */
    fun p(unused: Boolean) = composer.endReplaceGroup()

    /** Whether the group's body runs: its parameters changed or it cannot be skipped. */
    fun N(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !composer.skipping

    fun h(value: Any?): Boolean = composer.changedInstance(value)

    fun f(value: Any?): Boolean = composer.changed(value)

    fun d(value: Int): Boolean = composer.changed(value)

    fun c(value: Float): Boolean = composer.changed(value)

    /** rememberedValue. */
    fun K(): Any? = composer.rememberedValue()

    /** The compound key of the current group (Compose's currentCompositeKeyHash). */
    val T: Int get() = composer.compoundKeyHash

    /** updateRememberedValue. */
    fun f0(value: Any?) = composer.updateRememberedValue(value)

    fun Q() = composer.skipToGroupEnd()

    fun S() = composer.startDefaults()

    fun x(): Boolean = composer.defaultsInvalid

    fun q() = composer.endDefaults()

    /** The current value of the composition local. */
    fun j(local: CompositionLocal<*>): Any? = composer.consume(local)

    fun l(): CompositionLocalMap = composer.currentCompositionLocalMap

    fun Y() = composer.startReusableNode()

    fun <T> k(factory: () -> T) = composer.createNode(factory)

    fun i0() = composer.useNode()

    /** A group's restart scope: d is the block that recomposes the group. */
    class RestartScope(private val scope: ScopeUpdateScope) {
        var d: Any? = null
            set(value) {
                field = value
                @Suppress("UNCHECKED_CAST")
                scope.updateScope(value as (Composer, Int) -> Unit)
            }
    }
}
