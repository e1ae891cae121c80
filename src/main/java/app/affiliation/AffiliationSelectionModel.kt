/*
 * Shows affiliations to pick from with search turned off. matchesQuery always returns false, and
 * clearSelection does nothing. The affiliations flow reruns on each query value through state 0 of
 * SuspendBlockContinuation, which loads affiliations for that query and re-emits them.
 */
package app.affiliation

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.asStateFlow
import menu.listeners.SelectionPresenter
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.usecase.users.LoadAffiliationsUseCase

/**
 * Selection presenter for affiliations.
 */
class AffiliationSelectionModel(
    initialSelectedAffiliations: List<AffiliationModel>,
    val affiliationsUseCase: LoadAffiliationsUseCase,
) : SelectionPresenter<AffiliationModel>(initialSelectedAffiliations) {

    override fun getId(affiliation: AffiliationModel): Long = affiliation.id

    override fun isSearchable() = false

    override fun matchesQuery(
        affiliation: AffiliationModel,
        query: String,
    ): Boolean {
        return false
    }

    override fun clearSelection() {
    }

    /**
     * transformLatest cancels the load still running for an earlier query as soon as a new query
     * value arrives, so only the newest query's results keep flowing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val affiliations = query.asStateFlow().transformLatest<String?, Any?> { value ->
        SuspendBlockContinuation(0, this@AffiliationSelectionModel).invoke(this, value)
    }
}
