package app.dispatch4

import com.ixtalia.team.domain.usecase.RemoveTeamMembersUseCase
import com.ixtalia.team.domain.usecase.UpdateTeamUseCase
import functional.Function2
import registry.ComponentRegistry

/**
 * The team use cases' result steps, by kind: 2 turns a failed member removal into its result,
 * 3 applies the mapper in target to a value, 4 turns a failed team update into its result.
 * A network failure becomes NetworkError, anything else ErrorUnknown with its throwable.
 */
class TeamFunction(val kind: Int, val target: Any?) : Function2<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? = when (kind) {
        2 -> {
            val t = input as Throwable
            if (ComponentRegistry.isNetworkError(t)) RemoveTeamMembersUseCase.Result.NetworkError
            else RemoveTeamMembersUseCase.Result.ErrorUnknown(t)
        }
        3 -> (target as (Any?) -> Any?)(input)
        else -> {
            val t = input as Throwable
            if (ComponentRegistry.isNetworkError(t)) UpdateTeamUseCase.Result.NetworkError
            else UpdateTeamUseCase.Result.ErrorUnknown(t)
        }
    }
}
