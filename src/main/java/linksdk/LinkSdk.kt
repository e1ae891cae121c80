package linksdk

import android.content.Context
import android.util.Log
import io.branch.referral.Branch
import io.branch.referral.BranchShortLinkBuilder
import org.json.JSONObject

/** Branch's error (message and code). */
typealias LinkError = io.branch.referral.BranchError

/** A short link request: the link's values, the listener and whether it is made asynchronously. */
class CreateUrlRequest(
    val context: Context?,
    val alias: String?,
    val type: Int,
    val tags: ArrayList<String>?,
    val channel: String?,
    val feature: String?,
    val stage: String?,
    val campaign: String?,
    val params: JSONObject?,
    val callback: Branch.BranchLinkCreateListener?,
    val async: Boolean
)

/** Branch as the invite flow asks it for short links. */
class LinkClient(val branch: Branch) {

    /** The short URL when made synchronously; null when it goes to the request's listener. */
    fun generateShortLink(request: CreateUrlRequest): String? {
        val builder = BranchShortLinkBuilder(request.context).setType(request.type)
        request.alias?.let { builder.setAlias(it) }
        request.channel?.let { builder.setChannel(it) }
        request.feature?.let { builder.setFeature(it) }
        request.stage?.let { builder.setStage(it) }
        request.campaign?.let { builder.setCampaign(it) }
        request.params?.let { builder.setParameters(it) }
        request.tags?.let { builder.addTags(it) }
        if (request.async && request.callback != null) {
            builder.generateShortUrl(request.callback)
            return null
        }
        return builder.shortUrl
    }
}

/** The link SDK's log. */
object LinkLogger {
    @JvmStatic
    fun warn(message: String) {
        Log.w("BranchSDK", message)
    }
}
