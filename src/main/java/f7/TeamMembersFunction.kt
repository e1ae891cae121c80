package f7

import com.ixtalia.team.domain.usecase.AddTeamMembersUseCase
import functional.Function2
import registry.ComponentRegistry

/**
 * Turns a failed member addition into its result: a network failure becomes NetworkError,
 * anything else ErrorUnknown with its throwable. The owner is the executor that ran the request.
 */
class TeamMembersFunction(val owner: Any?) : Function2<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        val error = input as Throwable
        return if (ComponentRegistry.isNetworkError(error)) AddTeamMembersUseCase.Result.NetworkError
        else AddTeamMembersUseCase.Result.ErrorUnknown(error)
    }
}
