package types

/** Kotlin reflection's type under the name the app holds it by. */
typealias KotlinType = kotlin.reflect.jvm.internal.impl.types.KotlinType
