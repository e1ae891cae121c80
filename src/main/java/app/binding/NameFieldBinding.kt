package app.binding

import androidx.arch.core.util.Function
import androidx.lifecycle.q0_2

/** A live value mapped from a source (Transformations.map's result): each source value is set through mapper. */
class NameFieldBinding(val mapper: Function<Any?, Any?>) : q0_2<Any?>()
