package io.branch.data

/**
 * One install referrer found for the app: where it came from, its click time, the raw referrer,
 * the install time and whether it was a click-through.
 */
data class InstallReferrerResult(
    val source: String?,
    val referrerTimestamp: Long,
    val installReferrer: String?,
    val installTimestamp: Long,
    val clickId: String?,
    val campaign: String?,
    val isClickThrough: Boolean
) {
    // the referrer's timestamp, compared to pick the latest
    fun b(): Long = referrerTimestamp
}
