/*
 * Localizes specialty codes with an upper-cased lookup and returns the input text unchanged when
 * no key matches.
 */
package app.localization

import app.ui3.StringResources
import resources.StringProvider
import uk.co.lanridor.R

object SpecialtyNames {

    /**
     * Only exact matches after upper-casing count. "Lt Col" becomes "LT COL" and matches, but "Lt.
     * Col" with a period does not and is returned as given. The cast to StringResources happens
     * only on a match.
     */
    fun localizeSpecialty(speciality: String, resources: StringProvider): String {
        var result = speciality
        val entry = speciality.uppercase()
        labels[entry]?.let { resId ->
            resources as StringResources
            result = resources.getString(resId)
        }
        return result
    }

    /**
     * Several spellings share one resource: "1ST LT" and "1STLT" map to specialty_1st_lt, "2NDLT"
     * and "2D LT" to specialty_2ndlt, and "LTCOL" and "LT COL" to specialty_lt_col. A key with a
     * space matches only input with that same spacing.
     */
    private val labels = mapOf(
        "2NDLT" to R.string.specialty_2ndlt,
        "SRA" to R.string.specialty_sra,
        "CAPT" to R.string.specialty_capt,
        "SMSGT" to R.string.specialty_smsgt,
        "MSGT" to R.string.specialty_msgt,
        "MAJ" to R.string.specialty_maj,
        "SSGT" to R.string.specialty_ssgt,
        "COL" to R.string.specialty_col,
        "CMSGT" to R.string.specialty_cmsgt,
        "TSGT" to R.string.specialty_tsgt,
        "LTCOL" to R.string.specialty_lt_col,
        "SGT" to R.string.specialty_sgt,
        "A1C" to R.string.specialty_a1c,
        "1ST LT" to R.string.specialty_1st_lt,
        "1STLT" to R.string.specialty_1st_lt,
        "CIV" to R.string.specialty_civ,
        "2D LT" to R.string.specialty_2ndlt,
        "WO1" to R.string.specialty_wo1,
        "MAJGEN" to R.string.specialty_majgen,
        "SES" to R.string.specialty_ses,
        "CW2" to R.string.specialty_cw2,
        "CMSAF" to R.string.specialty_cmsaf,
        "LT COL" to R.string.specialty_lt_col,
        "BGEN" to R.string.specialty_bgen,
        "SFC" to R.string.specialty_sfc,
        "ST" to R.string.specialty_st,
        "LTGEN" to R.string.specialty_ltgen,
        "SL" to R.string.specialty_sl,
        "HQE" to R.string.specialty_hqe,
        "PO1" to R.string.specialty_po1,
        "GYSGT" to R.string.specialty_gysgt,
        "CW3" to R.string.specialty_cw3,
        "AMN" to R.string.specialty_amn,
        "CMSSF" to R.string.specialty_cmssf,
        "SPC4" to R.string.specialty_spc4,
        "SPC3" to R.string.specialty_spc3,
        "LCDR" to R.string.specialty_lcdr,
    )
}
