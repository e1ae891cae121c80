package substitution

/** kotlin-reflect's type substitution. */
typealias Substitution = kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
