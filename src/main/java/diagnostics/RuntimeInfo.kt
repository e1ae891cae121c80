/*
 * Builds a display label from a search result: the result's name, plus a localized detail that
 * names the assignee, or an unassigned text when the assignee string is empty.
 */
package diagnostics

import android.content.Context
import search.model.SearchResultPagerUIM
import uk.co.lanridor.R

class RuntimeInfo {

    val kind: Int
    @JvmField
    val name: String?
    @JvmField
    val detail: String?

    constructor(context: Context, assignee: SearchResultPagerUIM) {
        kind = 1
        name = assignee.name
        if (assignee.assignee.length>0){
            detail = context.getString(R.string.format_string_one_space_assignee_name,assignee.assignee)
        }
        else detail = context.getString(R.string.unassigned)
    }

    /**
     * Only kind 2 gives the bracketed form; the constructor sets kind to 1, so these objects print
     * the default Object form.
     */
    override fun toString(): String =
        when (kind) {
            2 -> "<$name>: $detail"
            else -> super.toString()
        }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        private const val META_DATA_UNITY_VERSION =
            "com.google.firebase.crashlytics.unity_version"
        private const val FLUTTER_ASSET_PATH: String = "flutter_assets"
        private const val FLUTTER_BUILT_PATH: String = "NOTICES.Z"
    }
}
