// Short name the app's code uses for Compose runtime's state helpers, handing on to the real library.
package androidx.compose.runtime

object b_2 {
    /** mutableStateOf(value) with the structural-equality policy. */
    @JvmStatic
    fun <T> o(value: T): MutableState<T> = mutableStateOf(value)

    /** The changed flags a restarted composable passes on (Compose's updateChangedFlags). */
    @JvmStatic
    fun t(flags: Int): Int = ChangedFlags.update(flags)

    /** SideEffect(effect): runs effect after the composition is applied. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun g(effect: () -> Unit, composer: t_2) = composer.composer.recordSideEffect(effect)
}
