package callbacks

import app.editteam.EditTeamViewModel
import app.editteam.k
import com.ixtalia.team.domain.usecase.LoadTeamTokenUseCase
import uk.co.lanridor.data.model.states.DataViewState

/** A use case result for a view model; kind 21: the team token becomes the edit team screen's share-link state. */
class ViewModelCallback(val kind: Int, val viewModel: Any) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val model = viewModel as EditTeamViewModel
        when (result) {
            is LoadTeamTokenUseCase.Result.Success -> model.shareLinkState.k(DataViewState.Success(result.teamTokenData))
            is LoadTeamTokenUseCase.Result.ErrorUnknown ->
                model.shareLinkState.k(DataViewState.Error(result.throwable.message ?: model.resourceProvider.getString(uk.co.lanridor.R.string.error_common_error_later)))
        }
    }
}
