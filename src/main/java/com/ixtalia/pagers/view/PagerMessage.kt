/*
 * Screen for writing and sending a message to one pager. onCreate reads the pager's UUID from the
 * flow payload and sets up the toolbar. It wires the message and subject fields to
 * PagerTextWatcher instances and two hint views to PagerClickListener instances, each built with
 * this activity. The view model's sendState and isSending are observed through PagerObserver in
 * modes 0 and 1, and the view model's navigator is kept in messageState.
 */
package com.ixtalia.pagers.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.database.DependencyProvider
import com.ixtalia.preferences.UserPreferences
import binding.BindingUtils
import app.pager.PagerMessageBinding
import extras.getFlowPayload
import app.viewmodel.ViewModelFactory
import common.ComponentHolder
import app.pager.ui.PagerClickListener
import app.pager.ui.PagerObserver
import app.pager.ui.PagerTextWatcher
import navigation.PagerNavigator
import app.provider.BaseActivity
import uk.co.lanridor.R
import app.pagers.viewmodel.SendPagerConversationViewModel

class PagerMessage : BaseActivity() {

    private lateinit var messageState: PagerNavigator
    /**
     * Empty until onCreate reads it under the pagerUUID key that PagerInfo supplies.
     */
    var pagerUuid : String = ""
    lateinit var viewBinding: PagerMessageBinding
    // The factory is built with the activity; the view model itself on first use.
    val viewModel: SendPagerConversationViewModel by run {
        val factory = ViewModelFactory(ComponentHolder.component.x)
        lazy { ViewModelProvider(this, factory).get(SendPagerConversationViewModel::class.java) }
    }
    val helper: Lazy<UserPreferences> = di()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = BindingUtils.setContentView(this, R.layout.pager_message)
        pagerUuid = getFlowPayload("pagerUUID", this)
        val pagerName = getFlowPayload("pagerName", this)

        setToolbar(viewBinding.toolbar)
        titleBar()?.showHomeAsUp(true)
        titleBar()?.setTitleText(getString(R.string.send_message_title))
        viewBinding.toolbar.navigationIcon?.setColorFilter(getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP)

        // The two watchers differ only in their mode number: 0 on the message field, 1 on the
        // subject field.
        viewBinding.message.addTextChangedListener(PagerTextWatcher(this, 0))
        viewBinding.subject.addTextChangedListener(PagerTextWatcher(this, 1))
        viewBinding.phoneNumberHintTV.setOnClickListener(PagerClickListener(this, viewBinding))
        // The two click listeners take the same two arguments in opposite orders.
        viewBinding.subjectTV.setOnClickListener(PagerClickListener(viewBinding, this))

        with(viewModel) {
            // Both observers are bound to the lifecycle, so send updates reach the screen only
            // while it is started.
            sendState.observe(this@PagerMessage, PagerObserver(this@PagerMessage, 0))
            isSending.observe(this@PagerMessage, PagerObserver(this@PagerMessage, 1))
            messageState = viewModel.navigator
        }
    }

    /**
     * Up closes the screen without sending.
     */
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
