package cardutils

import android.text.TextUtils
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.patient.PatientModel

/** Checks on a card's content. */
object CardUtils {

    /** A card with neither title nor subtitle. */
    @JvmStatic
    fun isEmpty(card: CardModel): Boolean =
        TextUtils.isEmpty(card.title) && TextUtils.isEmpty(card.subtitle)

    /** A patient with no identity field filled and, when noImages, no images either. */
    @JvmStatic
    fun isPatientEmpty(patient: PatientModel?, noImages: Boolean): Boolean =
        patient == null || (TextUtils.isEmpty(patient.patientIdentificator) &&
            TextUtils.isEmpty(patient.firstName) && TextUtils.isEmpty(patient.lastName) &&
            patient.dob == null && patient.gender == null && noImages)
}
