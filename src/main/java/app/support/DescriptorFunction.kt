/*
 * Wraps inputs longer than one character as L…; (a/B becomes La/B;); shorter ones, like I, return
 * unchanged.
 */
package app.support

object DescriptorFunction : (String) -> Any {
    override fun invoke(typeDescriptor: String): Any {
        val length = typeDescriptor.length

        return if (length > 1) {
            "L$typeDescriptor;"
        } else {
            typeDescriptor
        }
    }
}
