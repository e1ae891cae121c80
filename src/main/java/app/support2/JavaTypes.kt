/*
 * Implements the java.lang.reflect interfaces for parameterized, generic array, wildcard and type
 * variable types, so Kotlin types can be handed to code that expects Java reflection types. The
 * first three classes compare by interface contents, so they can equal any object implementing the
 * same interface. TypeVariableImpl equals only its own kind. Names are built recursively through
 * the typeName extension from AppUtils.
 */
package app.support2

import java.lang.reflect.GenericArrayType
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.KTypeParameter
import app.support2.AppUtils.Companion.typeName

/**
 * java.lang.reflect types built from Kotlin types by AppUtils.computeJavaType.
 */
class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type>
) : ParameterizedType {
    /**
     * Copied into an array once; getActualTypeArguments hands out a clone so that callers cannot
     * change this array.
     */
    private val typeArguments = typeArguments.toTypedArray()

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = ownerType

    override fun getActualTypeArguments(): Array<Type> = typeArguments.clone()

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && rawType == other.rawType && ownerType == other.ownerType &&
                typeArguments.contentEquals(other.actualTypeArguments)

    /**
     * ownerType may be null, in which case Kotlin's nullable hashCode contributes 0.
     */
    override fun hashCode(): Int = rawType.hashCode() xor ownerType.hashCode() xor typeArguments.contentHashCode()

    override fun getTypeName(): String {
        // With an owner, the name is the owner's name, then $, then the raw class's simple name.
        // Type arguments are appended in angle brackets only when there are any.
        val prefix = if (ownerType != null) ownerType.typeName() + "$" + rawType.simpleName else rawType.typeName()
        return if (typeArguments.isEmpty()) prefix else typeArguments.joinToString(", ", "$prefix<", ">") { it.typeName() }
    }

    override fun toString(): String = getTypeName()
}

class GenericArrayTypeImpl(private val elementType: Type) : GenericArrayType {
    override fun getGenericComponentType(): Type = elementType

    override fun equals(other: Any?): Boolean = other is GenericArrayType && elementType == other.genericComponentType

    override fun hashCode(): Int = elementType.hashCode()

    /**
     * The element type's name followed by one [] per array level.
     */
    override fun getTypeName(): String = elementType.typeName() + "[]"

    override fun toString(): String = getTypeName()
}

/**
 * A null upperBound means Object; a lowerBound makes it "? super lowerBound".
 */
class WildcardTypeImpl(private val upperBound: Type?, private val lowerBound: Type?) : WildcardType {
    /**
     * A fresh array is built on each call; with no upper bound it holds Object.
     */
    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun getLowerBounds(): Array<Type> = if (lowerBound == null) emptyArray() else arrayOf(lowerBound)

    override fun equals(other: Any?): Boolean =
        other is WildcardType && upperBounds.contentEquals(other.upperBounds) && lowerBounds.contentEquals(other.lowerBounds)

    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()

    override fun getTypeName(): String = when {
        lowerBound != null -> "? super " + lowerBound.typeName()
        // An Object upper bound prints as a bare ?, the same as having no bound.
        upperBound != null && upperBound != Any::class.java -> "? extends " + upperBound.typeName()
        else -> "?"
    }

    override fun toString(): String = getTypeName()

    companion object {
        // The unbounded wildcard, which prints as ? and reports Object as its upper bound.
        @JvmField
        val STAR = WildcardTypeImpl(null, null)
    }
}

class TypeVariableImpl(private val typeParameter: KTypeParameter) : TypeVariable<GenericDeclaration> {
    override fun getName(): String = typeParameter.name

    /**
     * A Kotlin type parameter gives this class no Java declaration to return, so this always
     * throws.
     */
    override fun getGenericDeclaration(): GenericDeclaration =
        throw UnsupportedOperationException("getGenericDeclaration is not supported for $typeParameter")

    /**
     * Each bound is converted again on every call through computeJavaType, with true as its second
     * argument.
     */
    override fun getBounds(): Array<Type> =
        typeParameter.upperBounds.map { AppUtils.computeJavaType(it, true) }.toTypedArray()

    override fun getAnnotatedBounds(): Array<java.lang.reflect.AnnotatedType> = emptyArray()

    override fun <T : Annotation?> getAnnotation(annotationClass: Class<T>): T? = null

    override fun getAnnotations(): Array<Annotation> = emptyArray()

    override fun getDeclaredAnnotations(): Array<Annotation> = emptyArray()

    /**
     * Equal only to another TypeVariableImpl over an equal Kotlin type parameter, never to a type
     * variable the JVM supplies.
     */
    override fun equals(other: Any?): Boolean = other is TypeVariableImpl && typeParameter == other.typeParameter

    override fun hashCode(): Int = typeParameter.hashCode()

    override fun getTypeName(): String = name

    override fun toString(): String = name
}
