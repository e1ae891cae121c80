/*
 * Bundles a link click's timestamp, title, image, referral and UTM campaign, medium and source
 * into one immutable value.
 */
package app.analytics2

data class BranchAnalyticsParams(
    val clickedBranchLink: Boolean,
    val clickTimestamp: String,
    val linkTitle: String,
    val linkImage: String,
    val linkMarketingTitle: String = "",
    val linkReferral: String,
    val utmCampaign: String,
    val utmMedium: String,
    val utmSource: String
)
