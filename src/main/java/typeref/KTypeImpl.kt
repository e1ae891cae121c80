/*
 * Implements KType directly from a classifier, its argument projections and a nullability flag,
 * with no annotations; toString renders the type in Kotlin source form.
 */
package typeref

import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

/**
 * A plain KType: a classifier with its type arguments.
 */
class KTypeImpl(
    override val classifier: KClassifier?,
    override val arguments: List<KTypeProjection>,
    override val isMarkedNullable: Boolean
) : KType {
    override val annotations: List<Annotation>
        get() = emptyList()

    override fun toString(): String {
        // Arguments join as <A, B>; a null classifier prints as the text null.
        return classifier.toString() + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) +
                (if (isMarkedNullable) "?" else "")
    }
}
