package onboarding

import app.model2.SpecialityDM
import app.model2.UserDM

/** The profile text the onboarding steps call bio. */
var UserDM.bio: String
    get() = biography
    set(value) {
        biography = value
    }

/** A speciality's group, shown before its name. */
val SpecialityDM.parentValue: String get() = group

val SpecialityDM.displayValue: String get() = speciality
