package androidx.room

/** Other name of RoomOpenDelegate.ValidationResult. */
typealias q0_2 = RoomOpenDelegate.ValidationResult

/** A schema check's result as the generated databases write it: (message, valid). */
fun q0_2(expectedFoundMsg: String?, isValid: Boolean): RoomOpenDelegate.ValidationResult =
    RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
