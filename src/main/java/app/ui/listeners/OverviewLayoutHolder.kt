package app.ui.listeners

import app.render.RenderingAdapter
import app.ui.base.ItemBinder
import uk.co.lanridor.screen.patientprofile.TabBaseFragment

/**
 * The patient profile's files tab: the patient's images, newest first, paged from the presenter.
 * Rows are built by RenderingAdapter kind 5 (the file row layout).
 */
class OverviewLayoutHolder : TabBaseFragment<uk.co.lanridor.data.model.ui.ImageModel>() {

    override fun createDataSource(): ItemBinder = RenderingAdapter(5, this)

    /** Shows the files the presenter holds. */
    override fun refreshData() {
        val files = presenter.files ?: return
        items.clear()
        items.addAll(files)
        adapter.notifyDataSetChanged()
    }

    override fun onTabSelected(tabPosition: Int) {
    }

    /** While the tab is started, file loads show their progress and results here. */
    override fun startLoading() {
        presenter.showProgress = true
        refreshData()
    }

    override fun stopLoading() {
        presenter.showProgress = false
    }
}
