/*
 * Represents a selectable speciality in a multi-select list, built from a backend entity whose
 * null group or name becomes empty text. The display text is "group: speciality", either plain,
 * with the group and colon in bold, or replaced by a localized name when data mapping is
 * available.
 */
package uk.co.lanridor.data.model.ui

import android.os.Parcelable
import android.text.SpannableString

import app.support2.AppUtils

import com.ixtalia.domain.common.BaseModel

import conversions.IdConversions

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import resources.StringProvider

import app.localization.SpecialtyNames

import uk.co.lanridor.data.model.backend.users.SpecialityEntity

@Parcelize
data class SpecialityModel(
        override val id: Long,
        val group: String,
        val speciality: String,
        override val isSelected: Boolean = false,
) : MultiSelectModel(), Serializable, Parcelable {

    /**
     * Rebuilt on every access. The bold covers the group length plus one so that it takes in the
     * colon: group "Surgery" (7) gives bold over characters 0 to 7, which is "Surgery:".
     */
    val specialitySpannable: SpannableString
        get() {
            val spannable = SpannableString(specialityFormatted)
            AppUtils.applyBoldSpan(spannable, 0, group.length + 1)
            return spannable
        }

    val specialityFormatted: String
        get() = "$group: $speciality"

    companion object {

        @JvmStatic
        fun from(speciality: SpecialityEntity?): SpecialityModel? = speciality?.let {
            // isSelected is left at its default of false, so every mapped speciality starts
            // unselected.
            SpecialityModel(
                    IdConversions.toLongId(speciality.id),
                    speciality.group.orEmpty(),
                    speciality.speciality.orEmpty()
            )
        }
    }

    /**
     * When mapping is available the group is dropped and only the localized speciality name is
     * returned; otherwise the result is the same as specialityFormatted.
     */
    fun specialityFormatted(
            isDataMappingAvailable: Boolean,
            resourceProvider: StringProvider,
    ): String {
        return if (isDataMappingAvailable) {
            return SpecialtyNames.localizeSpecialty(speciality, resourceProvider)
        } else {
            "$group: $speciality"
        }
    }
}
