package mapper

import app.model2.InterestDM
import uk.co.lanridor.data.model.ui.InterestModel

/** Maps the interests picked on screen to the domain interests sent with the user. */
class InterestMapper {

    fun map(interests: List<InterestModel>): List<InterestDM> = interests.map { InterestDM(it.id, it.name) }
}
