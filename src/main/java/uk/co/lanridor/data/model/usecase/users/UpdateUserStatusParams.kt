/*
 * Pairs an Availability status with a length in hours, held as a Double.
 */
package uk.co.lanridor.data.model.usecase.users

import uk.co.lanridor.data.model.ui.Availability

data class UpdateUserStatusParams(
    val status: Availability,
    val unavailableDurationHours: Double
)
