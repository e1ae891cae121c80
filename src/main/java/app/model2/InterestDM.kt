/*
 * Pairs an interest's text with its numeric id.
 */
package app.model2

data class InterestDM(
    val id: Long,
    val interest: String
)
