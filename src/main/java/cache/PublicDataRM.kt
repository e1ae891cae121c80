/*
 * Keywords, tips and enabled flag, with an embedded HospitalRM, response statistics and a stored
 * timestamp.
 */
package cache

data class PublicDataRM(
    val id: Long,
    val keywordsInput: String,
    val tips: String,
    val isEnabled: Boolean,
    val hospital: HospitalRM,
    val resolvedIssues: Int,
    val averageResponseTime: Long,
    val storedTimestamp: Long
)
