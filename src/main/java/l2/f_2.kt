package l2

/** The value providers registered under one key: c saves each provider's current value. */
class f_2(private val providers: List<() -> Any?>) {
    fun c(): List<Any?> = providers.map { it() }
}
