package teams

import com.ixtalia.api.common.model.TeamTokenAM
import com.ixtalia.domain.common.TeamTokenDM

/** The team token's map steps; kind 0: the API token to the domain token. */
class TeamTokenFunctions(val kind: Int) : (Any) -> TeamTokenDM {
    override fun invoke(value: Any): TeamTokenDM {
        val token = value as TeamTokenAM
        return TeamTokenDM(token.token, token.expiryDate)
    }
}
