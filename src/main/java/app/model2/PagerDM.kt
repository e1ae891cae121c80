/*
 * Describes a pager with its shifts and a TeamDM, and overrides DomainEntity's id.
 */
package app.model2

data class PagerDM(
    override val id: Long,
    val uuid: String?,
    val name: String?,
    val description: String?,
    val createdAt:Long,
    val shifts:List<com.ixtalia.domain.common.PagerShiftDM>,
    val team: TeamDM
):DomainEntity()
