package speciality

import uk.co.lanridor.data.model.ui.SpecialityModel

/** The specialities to choose from. */
class SpecialityState(val specialities: List<SpecialityModel>)
