/*
 * Localizes role codes with an upper-cased lookup in labels and returns the input unchanged when
 * nothing matches.
 */
package app.localization

import app.ui3.StringResources
import resources.StringProvider
import uk.co.lanridor.R

object RoleNames {

    fun localizeRole(role: String, resources: StringProvider): String {
        var result = role
        val entry = role.uppercase()
        // An unknown role such as "xyz" comes back as "xyz" without touching resources.
        labels[entry]?.let { resId ->
            resources as StringResources
            result = resources.getString(resId)
        }
        return result
    }

    private val labels = mapOf(
        "CIV" to R.string.role_civ,
        "CTR" to R.string.role_ctr,
        "FM" to R.string.role_fm,
        "LN" to R.string.role_ln,
        "MIL" to R.string.role_mil,
        "NAF" to R.string.role_naf,
        "NFG" to R.string.role_nfg,
    )
}
