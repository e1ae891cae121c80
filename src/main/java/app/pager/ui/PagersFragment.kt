/*
 * Shows the pager conversations list. It inflates the layout, wires an adapter and
 * pull-to-refresh, and observes UI state and unassign state from two lazily created view models
 * through PagersObserver. Loading starts in onViewCreated with fetchPosts, after onCreateView has
 * registered those observers. Visibility changes schedule or cancel a delayed run through
 * refreshDebouncer. Taps on conversations go to the navigator taken from OnCallPagersViewModel, so
 * onCreateView must run before any tap.
 */
package app.pager.ui

import android.content.Intent
import android.os.Bundle
import com.ixtalia.pagers.view.ArchivedPagersConversations
import com.ixtalia.pagers.view.list.PagerInboundConversationsUIM
import com.ixtalia.pagers.view.list.PagerOutboundConversationsUIM
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.t0_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.camera.callbacks.ClickHandler
import app.changeaware.ServiceFactory
import app.inject.Provider2
import app.home.conversations.PagerConversationsAdapter
import app.pager.PagerListBinding
import app.navigation.PagerNavigator
import app.pagers.viewmodel.OnCallPagersViewModel
import app.pagers.viewmodel.UnassignPagerViewModel
import app.refresh.RefreshHandler
import app.search.viewmodel.TeamStateProvider
import app.util3.CommonUtils
import app.viewmodel.ViewModelFactory
import uk.co.lanridor.R

class PagersFragment : Fragment() {
    lateinit var pagerEvents: PagerNavigator
    lateinit var viewBinding: PagerListBinding
    lateinit var adapter: PagerConversationsAdapter

    var query: String = ""

    val items: ArrayList<Any> = ArrayList()

    /**
     * PagersViewModelInitializer gets index 0 and a factory built from CommonUtils.component.y
     * cast to Provider2. onCreateView reads the result as UnassignPagerViewModel.
     */
    val uiStateViewModelLazy = lazy(
        PagersViewModelInitializer(
            this,
            ViewModelFactory(CommonUtils.component.y as Provider2),
            0
        )
    )

    val viewModelLazy = lazy(
        PagersViewModelInitializer(
            this,
            ViewModelFactory(CommonUtils.component.d as TeamStateProvider),
            1
        )
    )

    /**
     * Every call returns the same cached instance, so onCreateView and onViewCreated work on one
     * view model.
     */
    fun getViewModel(): OnCallPagersViewModel {
        return viewModelLazy.value as OnCallPagersViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.pagers_fragment, container, false)
        arguments?.getLong("currentUserId", -1L)
        viewBinding.pagerInfo.setOnClickListener(ClickHandler(17, this))
        val pagersViewModel = getViewModel()
        pagersViewModel.uiState.observe(
            viewLifecycleOwner,
            PagersObserver(this, 0)
        )
        // The navigator is taken from the view model here. onPagerConversationsTap throws
        // UninitializedPropertyAccessException if it runs before this line.
        pagerEvents = pagersViewModel.navigator
        (uiStateViewModelLazy.value as UnassignPagerViewModel).unassignState.observe(
            viewLifecycleOwner,
            PagersObserver(this, 1)
        )
        adapter = PagerConversationsAdapter(this, this, this, this)
        with(viewBinding.recyclerView) {
            setHasFixedSize(false)
            setAdapter(this@PagersFragment.adapter)
        }

        with(viewBinding.swipeRefresh) {
            setOnRefreshListener(RefreshHandler(3, this@PagersFragment))
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the uiState observer is already registered when
        // fetching begins.
        getViewModel().fetchPosts()
    }

    // Schedules a refresh two seconds after the page becomes visible and cancels it when hidden.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // When visible and d is false, runnable y is removed from handler x and posted again 2000
        // ms later, and then d becomes true. When d is already true, the pending post is left
        // alone, so repeated visible calls do not push the run further back.
        if (isVisibleToUser) {
            val debouncer = refreshDebouncer

            if (!debouncer.d) {
                debouncer.d = false
                (debouncer.x as Handler).removeCallbacks(debouncer.y as Runnable)
                (debouncer.x as Handler).postDelayed(debouncer.y as Runnable, 2000)
                debouncer.d = true
                return
            }

            return
        }

        // When hidden, d is cleared and y is removed from x only if d is true. Hiding with nothing
        // pending does nothing.
        val debouncer = refreshDebouncer
        if (!debouncer.d) {
            return
        }
        debouncer.d = false
        (debouncer.x as Handler).removeCallbacks(debouncer.y as Runnable)
    }

    fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.topNoNetworkLabel.visibility = View.GONE
    }

    fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.swipeRefresh.isRefreshing = false
    }

    val refreshDebouncer = t0_2(this)

    /** While the list loads: the progress shows, the list and the no-network label are hidden. */
    fun showNoNetwork() = showProgress()

    /** A tap on an inbound or outbound conversation opens its pager chat, with its archive button. */
    fun onPagerConversationsTap(conversation: Any) {
        // Only the two conversation types react, and any other object is ignored. Both pass the
        // requestor and holder ids as the participant list and true as the last argument.
        when (conversation) {
            is PagerInboundConversationsUIM -> pagerEvents.startChatPager(
                requireContext(), conversation.pagerUUID, conversation.mimId, conversation.uuid, conversation.subject,
                listOf(conversation.requestorId, conversation.pagerHolderId), true
            )
            is PagerOutboundConversationsUIM -> pagerEvents.startChatPager(
                requireContext(), conversation.pagerUUID, conversation.mimId, conversation.uuid, conversation.subject,
                listOf(conversation.requestorId, conversation.pagerHolderId), true
            )
        }
    }

    /**
     * The plus icon of the outbound header pages someone: search in its outbound mode, where a
     * tapped pager opens PagerInfo (the archive row below the list opens the archived ones).
     */
    fun onArchivedPagerIconTap() {
        startActivity(com.ixtalia.search.view.SearchActivity.getStartIntent(requireContext(), includePagers = false))
    }

}
