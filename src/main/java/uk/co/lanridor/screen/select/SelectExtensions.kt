package uk.co.lanridor.screen.select

import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.UserModel

/** UserModel's status setter by the name the selection screen calls it. */
fun UserModel.setStatus(availability: Availability) {
    status = availability
}
