package reflection

import java.lang.reflect.Type

/**
 * A value together with the declared type it is passed as.
 */
class TypedValue(val type: Type, val value: Any?)
