package linking

import android.content.Context
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import linkprops.LinkOptions
import linksdk.LinkClient
import org.json.JSONObject

/** The content a Branch link points at (Branch's universal object): its title and its short link builder. */
class LinkContent {

    val universalObject = BranchUniversalObject()

    var title: String?
        get() = universalObject.title
        set(value) {
            universalObject.setTitle(value ?: "")
        }

    /** The values a short link to this content is requested with, and the client (null while Branch is not set up). */
    fun createLinkBuilder(context: Context, options: LinkOptions): LinkBuilder {
        val params = JSONObject()
        title?.let { params.put("\$og_title", it) }
        for ((key, value) in options.controlParameters) params.put(key, value)
        val branch = try {
            Branch.getInstance()
        } catch (e: RuntimeException) {
            null
        }
        return LinkBuilder(
            branch?.let { LinkClient(it) }, context, options.alias, 0, ArrayList(options.tags),
            options.channel, options.feature, options.stage, options.campaign, params
        )
    }
}

/** A short link's request values (Branch's URL builder fields). */
class LinkBuilder(
    @JvmField val client: Any?,
    @JvmField val context: Any?,
    @JvmField val alias: Any?,
    @JvmField val type: Int,
    @JvmField val tags: Any?,
    @JvmField val channel: Any?,
    @JvmField val feature: Any?,
    @JvmField val stage: Any?,
    @JvmField val campaign: Any?,
    @JvmField val params: Any?
)

/** The edit team screen's link generator: the content and properties of the invite link being made. */
class LinkGenerator {
    var branchUniversalObject = LinkContent()
    var linkProperties = LinkOptions()
}
