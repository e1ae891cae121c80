package annotations

/** Renders one annotation argument as name=value, as annotation toString lists them. */
class AnnotationEntryRenderer private constructor() : (Map.Entry<*, *>) -> CharSequence {

    override fun invoke(entry: Map.Entry<*, *>): CharSequence = "${entry.key}=${entry.value}"

    companion object {
        @JvmField
        val INSTANCE = AnnotationEntryRenderer()
    }
}
