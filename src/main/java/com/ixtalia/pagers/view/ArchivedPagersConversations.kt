/*
 * Shows archived pager conversations in a list. onCreate binds the layout, puts a
 * MultiTypeListAdapter on the RecyclerView and sets up the toolbar with a teal up arrow. It then
 * observes the view model's archivedPagers, so each emitted list goes to adapter.loadChatHeaders.
 * Next it asks the view model to load the archived pagers and keeps the view model's navigator,
 * which the navigator property hands out. The up button only finishes the activity.
 */
package com.ixtalia.pagers.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import binding.BindingUtils
import conversations.CardsFragment
import app.home.conversations.MultiTypeListAdapter
import app.pager.ListScreenBinding
import app.viewmodel.ViewModelFactory
import common.ComponentHolder
import navigation.PagerNavigator
import app.provider.BaseActivity
import uk.co.lanridor.R
import app.pagers.viewmodel.ArchivedPagersViewModel

class ArchivedPagersConversations : BaseActivity(), CardsFragment {
    private lateinit var viewBinding: ListScreenBinding
    private lateinit var adapter: MultiTypeListAdapter
    /**
     * Set at the end of onCreate; reading navigator before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var conversationSource: PagerNavigator
    /** The view model's navigator (app.camera.callbacks.ClickHandler 24 opens a tapped conversation through it). */
    val navigator: PagerNavigator
        get() = conversationSource
    // The factory is built with the activity; the view model itself on first use.
    private val viewModel: ArchivedPagersViewModel by run {
        val factory = ViewModelFactory(ComponentHolder.component.A)
        lazy { ViewModelProvider(this, factory).get(ArchivedPagersViewModel::class.java) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = BindingUtils.setContentView(this, R.layout.archived_pagers_conversation)
        viewBinding.recyclerView.apply {
            // Inside apply, a bare adapter means the RecyclerView's property, so the activity's
            // field must be qualified with this@ArchivedPagersConversations to hold the same
            // instance that later lists are loaded into.
            adapter = MultiTypeListAdapter(this@ArchivedPagersConversations).also { this@ArchivedPagersConversations.adapter = it }
            setHasFixedSize(false)
        }
        setToolbar(viewBinding.toolbar)
        titleBar()?.showHomeAsUp(true)
        titleBar()
                ?.setTitleText(getString(R.string.archive_history_title))
        viewBinding.toolbar.navigationIcon?.setColorFilter(getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP)

        with(viewModel) {
            // The observer is bound to the activity's lifecycle, so lists arrive only while the
            // screen is started and stop once it is destroyed.
            archivedPagers.observe(this@ArchivedPagersConversations) { adapter.loadChatHeaders(it) }
            loadArchivedPagers()
            conversationSource = navigator
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
