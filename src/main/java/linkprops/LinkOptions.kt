package linkprops

import io.branch.referral.util.LinkProperties

/** A Branch link's properties: its control parameters (the deep link path the app opens). */
class LinkOptions {
    val controlParameters = HashMap<String, String>()
    val tags = ArrayList<String>()
    var alias: String? = null
    var channel: String? = null
    var feature: String? = null
    var stage: String? = null
    var campaign: String? = null

    /** Branch's own link properties with these values. */
    fun toLinkProperties(): LinkProperties {
        val properties = LinkProperties()
        for ((key, value) in controlParameters) properties.addControlParameter(key, value)
        for (tag in tags) properties.addTag(tag)
        return properties
    }
}
