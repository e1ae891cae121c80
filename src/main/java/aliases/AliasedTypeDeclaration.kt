package aliases

/** A type alias declaration, read for its underlying type. */
typealias AliasedTypeDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
