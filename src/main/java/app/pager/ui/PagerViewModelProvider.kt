/*
 * Supplies a view model for PagersFragment as a Function0, using the fragment's view model store,
 * creation extras and the given factory. Code 0 yields OnCallPagersViewModel, and any other code
 * yields UnassignPagerViewModel.
 */
package app.pager.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pagers.viewmodel.OnCallPagersViewModel
import app.pagers.viewmodel.UnassignPagerViewModel
import app.viewmodel.ViewModelFactory

class PagerViewModelProvider<T: ViewModel>(private val pagers: PagersFragment, private val viewModelFactory: ViewModelFactory, private val messageRequestCode: Int): Function0<T> {
    /**
     * The cast to T is unchecked, so a T that does not match the code fails only where the result
     * is used.
     */
    override fun invoke(): T = when(messageRequestCode) {
        0 ->
            ViewModelProvider(pagers.viewModelStore, viewModelFactory, pagers.defaultViewModelCreationExtras).get(OnCallPagersViewModel::class) as T
        else ->
            ViewModelProvider(pagers.viewModelStore, viewModelFactory, pagers.defaultViewModelCreationExtras).get(UnassignPagerViewModel::class) as T
    }
}
