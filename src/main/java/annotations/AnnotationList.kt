package annotations

/** kotlin-reflect's annotations of a declaration. */
typealias AnnotationList = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
