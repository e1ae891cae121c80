package reflection

/** Reads the Kotlin metadata header of a class. */
object ReflectHeaders {
    /** The header, or null for a class that carries none. */
    @JvmStatic
    fun read(c: Class<*>): Metadata? = c.getAnnotation(Metadata::class.java)
}
