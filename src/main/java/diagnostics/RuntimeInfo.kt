package diagnostics

import android.content.Context
import android.util.Log
import com.ixtalia.search.data.remote.ContextHolder
import search.model.SearchResultPagerUIM
import org.jsoup.parser.b_2
import resources.ResourceUtils
import uk.co.lanridor.R
import java.io.IOException

/**
 * kind records which constructor built the instance: 0 for the process holder, 1 for an assignee,
 * 2 for a token message.
 */
class RuntimeInfo {

    val kind: Int
    val name: String?
    val detail: String?

    constructor(token: b_2, message: String) {
        kind = 2
        name = token.B0()
        detail = message
    }

    constructor(token: b_2, format: String, args: Array<Any?>) {
        kind = 2
        name = token.B0()
        detail = String.format(format, *args)
    }

    constructor(context: Context, assignee: SearchResultPagerUIM) {
        kind = 1
        name = assignee.resultName
        // An empty assignee name shows the unassigned string instead of a formatted name.
        if (assignee.assigneeName.length>0){
            detail = context.getString(R.string.format_string_one_space_assignee_name,assignee.assigneeName)
        }
        else detail = context.getString(R.string.unassigned)
    }

    constructor(holder: ContextHolder) {
        kind = 0
        val context = (holder.context as Context)
        val unityVersion: Int = ResourceUtils.getResourceId(context, META_DATA_UNITY_VERSION, "string")
        // A zero resource id means no Unity version string, so Flutter is checked next.
        if (unityVersion != 0) {
            name = "Unity"
            detail = context.resources.getString(unityVersion)
            Log.isLoggable(TAG, Log.VERBOSE)
        } else {
            var isFlutter = false
            try {
                val assets = context.assets
                if (assets != null) {
                    // Finding this asset is what marks Flutter. Any IOException on opening it
                    // means not Flutter.
                    val stream = assets.open("$FLUTTER_ASSET_PATH/$FLUTTER_BUILT_PATH")
                    stream?.close()
                    isFlutter = true
                }
            } catch (e: IOException) {
                isFlutter = false
            }
            if (isFlutter) {
                name = "Flutter"
                detail = null
                Log.isLoggable(TAG, Log.VERBOSE)
            } else {
                // Neither framework detected, so both fields stay null.
                name = null
                detail = null
            }
        }

    }

    override fun toString(): String =
        when (kind) {
            // Only kind 2 has a formatted string.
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
