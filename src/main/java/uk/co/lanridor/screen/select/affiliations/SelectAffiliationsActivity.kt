/*
 * Lists affiliations page by page through a PagingDataAdapter that it supplies to the shared
 * selection screen as its adapter. Each call to load cancels the previous collection job, then
 * collects the use case's PagingData for the new query and submits it to that adapter. Rows are
 * made and bound through the base screen's createRow and Row.bind, and the DiffUtil callback
 * decides which rows changed between submissions.
 */
package uk.co.lanridor.screen.select.affiliations

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.selection.SelectListActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.usecase.users.LoadAffiliationsUseCase

/**
 * Picks the user's affiliations (several) from the paged, searchable list; returns them as
 * EXTRA_SELECTED_AFFILIATIONS.
 */
class SelectAffiliationsActivity : SelectListActivity<AffiliationModel>() {

    /**
     * The running collection for the latest query; held so the next query can cancel it.
     */
    private var loading: Job? = null
    /**
     * Assigned in createAdapter, so createAdapter must run before load uses it.
     */
    private lateinit var pages: Pages

    override val titleRes = R.string.settings_edit_user_profile_affiliations_hint
    override val resultExtra = "EXTRA_SELECTED_AFFILIATIONS"
    override val multiSelect = true
    override val searchable = true

    override fun label(item: AffiliationModel) = item.name

    override fun idOf(item: AffiliationModel) = item.id

    /**
     * The adapter is kept in pages as well as returned, so load can submit data to it.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> = Pages().also { pages = it }

    /**
     * Called with each search query; pages are pushed to the adapter, not passed to show.
     */
    override fun load(query: String, show: (List<AffiliationModel>) -> Unit) {
        val useCase = KoinJavaComponent.get<LoadAffiliationsUseCase>(LoadAffiliationsUseCase::class.java)
        // Without this cancel, an older query's collection could keep submitting pages after a
        // newer query has started.
        loading?.cancel()
        loading = lifecycleScope.launch {
            // Gives show an empty list because the rows come from the paging adapter.
            show(emptyList())
            // collectLatest drops the handling of a PagingData once a newer one arrives.
            useCase(false, query).collectLatest { pages.submitData(it) }
        }
    }

    /**
     * Row holders come from the base screen, so paged rows look and select like other lists.
     */
    private inner class Pages : PagingDataAdapter<AffiliationModel, SelectListActivity<AffiliationModel>.Row>(Same) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectListActivity<AffiliationModel>.Row = createRow(parent)
        override fun onBindViewHolder(holder: SelectListActivity<AffiliationModel>.Row, position: Int) = holder.bind(getItem(position))
    }

    /**
     * Two entries are the same row when their ids match, and unchanged only when they are equal as
     * a whole.
     */
    private object Same : DiffUtil.ItemCallback<AffiliationModel>() {
        override fun areItemsTheSame(oldItem: AffiliationModel, newItem: AffiliationModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AffiliationModel, newItem: AffiliationModel) = oldItem == newItem
    }
}
