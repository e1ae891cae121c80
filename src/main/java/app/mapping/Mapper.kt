package app.mapping

import functional.Function2

/** Maps one value to another through apply. */
interface Mapper : Function2<Any?, Any?>
