/*
 * Enum of four gender values, kept by the shrinker through @Keep.
 */
package com.ixtalia.api.common.model.enums

import androidx.annotation.Keep

@Keep
enum class Gender {
    MALE,
    FEMALE,
    NOT_KNOWN,
    NOT_SPECIFIED,
}
