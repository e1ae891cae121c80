package app.collect

import java.lang.ref.Reference

/** A growable list of references: slots holds them, size how many are in use. */
class RefVector(@JvmField var slots: Array<Reference<*>?>) {
    @JvmField
    var size = 0
}
