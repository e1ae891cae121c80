package app.pager.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pagers.viewmodel.OnCallPagersViewModel
import app.pagers.viewmodel.UnassignPagerViewModel

/** Makes the pagers screen's view models: kind 0 the unassign one, any other the on-call list's. */
class PagersViewModelInitializer(
    private val fragment: PagersFragment,
    private val factory: ViewModelProvider.Factory,
    private val kind: Int
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val provider = ViewModelProvider(fragment, factory)
        return if (kind == 0) provider.get(UnassignPagerViewModel::class.java) else provider.get(OnCallPagersViewModel::class.java)
    }
}
