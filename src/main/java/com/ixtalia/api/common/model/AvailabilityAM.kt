/*
 * Lists availability states, each tied to a string resource id for its display label.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.JsonClass
import uk.co.lanridor.R

@JsonClass(generateAdapter = false)
enum class AvailabilityAM(val availabilityResId: Int) {
    UNAVAILABLE(R.string.availability_unavailable),
    ON_CALL(R.string.availability_on_call),
    AVAILABLE(R.string.availability_available)
}
