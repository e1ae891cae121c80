package types

/** kotlin-reflect's type. */
typealias TypeRef = kotlin.reflect.jvm.internal.impl.types.KotlinType
