/*
 * Maps organisation codes to localized display strings and falls back to the input text when no
 * code matches.
 */
package app.localization

import app.ui3.StringResources
import resources.StringProvider
import uk.co.lanridor.R

object OrganisationNames {

    /**
     * Matching ignores case because the input is upper-cased, so "usaf" and "USAF" both resolve.
     * Unmatched input comes back unchanged, in its original case. The StringResources cast runs
     * only on a match, so the provider must be a StringResources whenever the code is known.
     */
    fun localizeOrganisation(organisation: String, resources: StringProvider): String {
        var result = organisation
        // Kotlin's uppercase() uses the invariant locale, so the key does not change with the
        // device language.
        val entry = organisation.uppercase()
        labels[entry]?.let { resId ->
            resources as StringResources
            result = resources.getString(resId)
        }
        return result
    }

    /**
     * Every key must be upper case, because lookups use the upper-cased input and a lower-case key
     * could never match.
     */
    private val labels = mapOf(
        "AFRICOM" to R.string.org_africom,
        "CENTCOM" to R.string.org_centcom,
        "CPMS" to R.string.org_cpms,
        "DARPA" to R.string.org_darpa,
        "DHA" to R.string.org_dha,
        "DIA" to R.string.org_dia,
        "DISA" to R.string.org_disa,
        "DLA" to R.string.org_dla,
        "DODHRA" to R.string.org_dodhra,
        "DOS" to R.string.org_dos,
        "DPAA" to R.string.org_dpaa,
        "DSCA" to R.string.org_dsca,
        "DOD" to R.string.org_dod,
        "EUCOM" to R.string.org_eucom,
        "INDOPACOM" to R.string.org_indopacom,
        "JFHQ-DODIN" to R.string.org_jfhq_dodin,
        "JS" to R.string.org_js,
        "NATO" to R.string.org_nato,
        "NDU" to R.string.org_ndu,
        "NG" to R.string.org_ng,
        "NORAD-USNC" to R.string.org_norad_usnc,
        "NRO" to R.string.org_nro,
        "OSD" to R.string.org_osd,
        "OTHER" to R.string.org_other,
        "SOCOM" to R.string.org_socom,
        "SOUTHCOM" to R.string.org_southcom,
        "SPOC" to R.string.org_spoc,
        "SSA" to R.string.org_ssa,
        "SSC" to R.string.org_ssc,
        "STARCOM" to R.string.org_starcom,
        "STRATCOM" to R.string.org_stratcom,
        "TRANSCOM" to R.string.org_transcom,
        "USA" to R.string.org_usa,
        "USAF" to R.string.org_usaf,
        "USARMY" to R.string.org_usarmy,
        "USCYBERCOM" to R.string.org_uscybercom,
        "USMC" to R.string.org_usmc,
        "USN" to R.string.org_usn,
        "USSF" to R.string.org_ussf,
        "USSPACECOM" to R.string.org_usspacecom,
    )
}
