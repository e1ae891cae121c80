package names

/**
 * The strings a metadata entry refers to by index.
 */
class NameResolver(private val strings: List<String>) {
    fun getString(index: Int): String = strings[index]
}
