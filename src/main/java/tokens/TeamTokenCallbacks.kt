package tokens

import com.ixtalia.team.domain.usecase.LoadTeamTokenUseCase
import functional.Function2
import io.reactivex.functions.Consumer

/**
 * The team token request's handlers: kind 0 turns an error into LoadTeamTokenUseCase's
 * ErrorUnknown (target: the use case); kind 1 hands the result to the callback (target).
 */
class TeamTokenCallbacks(val kind: Int, val target: Any) : Function2<Any?, Any?>, Consumer<Any?> {

    override fun apply(transform: Any?): Any? = LoadTeamTokenUseCase.Result.ErrorUnknown(transform as Throwable)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }
}
