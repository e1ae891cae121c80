/*
 * Shows a Compose conversation search and links two view models: a PagerViewModel shared with the
 * activity supplies the query, and a ConversationSearchViewModel owned by this fragment runs the
 * search and emits conversations. onCreateView must run before onViewCreated, because it assigns
 * searchQueryViewModel, which the observers read. SearchQueryOrConversationHandler turns query
 * changes into new searches and emitted conversations into chat screens.
 */
package app.compose.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import common.ComponentHolder
import app.pager2.ConversationSearchViewModel
import app.pager2.PagerViewModel
import app.viewmodel.ViewModelFactory
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SearchFragment3 : Fragment() {

    lateinit var searchQueryViewModel: PagerViewModel

    /**
     * Provider mode 1 returns this fragment, so the cast makes the fragment the view model's store
     * owner; NONE means the first access takes no lock.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ConversationSearchViewModel>(
            ownerProducer = LazyServiceOrFragmentProvider(
                this,
                1
            ) as () -> ViewModelStoreOwner
        )
    }
    /**
     * Mode 0 resolves ChatNavigator from the fragment's Koin scope on first use; the handler casts
     * it to PagerNavigator.
     */
    val navigatorLazy = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LazyServiceOrFragmentProvider(
            this,
            0
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keyed to the activity, so every request for PagerViewModel from that activity gets this
        // same instance.
        searchQueryViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(
                ComponentHolder.component.pagerComponent
            )
        )[PagerViewModel::class]
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifetime instead of the fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(
                composableLambdaInstance(
                    -920223120,
                    true,
                    EditForumViewModel(
                        this@SearchFragment3,
                        0
                    )
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchQueryViewModel.pagerState.observe(
            viewLifecycleOwner,
            Observer(
                SearchQueryOrConversationHandler(
                    this,
                    0
                )
            )
        )
        viewModelLazy.value.results.observe(
            viewLifecycleOwner,
            Observer(
                SearchQueryOrConversationHandler(
                    this,
                    1
                )
            )
        )
        // This first search takes no arguments; later ones come from the query observer with query
        // and filter.
        viewModelLazy.value.search()
    }
}
