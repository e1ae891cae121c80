package reflection

import java.lang.reflect.Method

/** Methods looked up once by reflection. */
object ReflectionHolder {
    /** Throwable.addSuppressed, or null where it does not exist. */
    @JvmStatic
    val addSuppressedMethod: Method? = try {
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
    } catch (e: Exception) {
        null
    }
}
