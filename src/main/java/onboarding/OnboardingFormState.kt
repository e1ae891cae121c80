package onboarding

import app.model2.AffiliationDM
import app.model2.SpecialityDM

/** What the onboarding steps have collected so far; each step fills its own fields. */
class OnboardingFormState {
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var gmcNumber: String = ""
    var phone: String = ""
    var speciality: SpecialityDM? = null
    var affiliations: List<AffiliationDM> = emptyList()
}
