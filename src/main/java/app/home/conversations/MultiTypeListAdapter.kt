/*
 * RecyclerView adapter that works in one of three fixed modes, chosen by its constructor: archived
 * pager conversations, launcher entries from ResolveInfo, or pop-up cards. The mode is stored in
 * viewType along with a source object. It decides which layout h inflates, how f binds a row and
 * which comparator goes to the base class. Rows arrive through setItems or loadChatHeaders. The
 * source acts as the rows' listener, and in pop-up mode it also receives the row count from j.
 */
package app.home.conversations

import android.content.ComponentName
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.camera2.SessionRegistry
import app.chat.CardItemHolder
import app.chat.binding.AbstractNameImageBinding
import app.chats.ChatsFragmentFunction
import app.core2.SwitchedLambda
import app.pager.PagerInfoBinding
import app.popup.PopUpClickListener
import app.popup.PopUpDiffCallback
import app.popup.PopUpViewHolder
import app.ui.listeners2.ClickActionListener
import com.google.android.material.button.MaterialButton
import com.ixtalia.pagers.view.ArchivedPagersConversations
import com.ixtalia.pagers.view.list.ArchivedPagerConversationUIM
import d9.c_2
import d9.p0_2
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.PopUpModel

class MultiTypeListAdapter private constructor(
    val viewType: Int,
    val source: Any,
    diffCallback: c_2<Any>
) : p0_2<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Launcher mode uses ConversationDiffCallback(4), whose kind falls into that class's
     * ResolveInfo branch; mode 1 here and kind 1 there are unrelated.
     */
    constructor(source: ArchivedPagersConversations) : this(0, source, ConversationDiffCallback(0))
    constructor(source: SwitchedLambda) : this(1, source, ConversationDiffCallback(4))
    /**
     * PopUpDiffCallback.INSTANCE is cast to a comparator of Any so it fits the shared base type.
     */
    constructor(source: ChatsFragmentFunction) : this(2, source, PopUpDiffCallback.INSTANCE as c_2<Any>)

    override fun h(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The mode field is read, not the viewType parameter, so every row of one adapter gets the
        // same holder type.
        return when (this.viewType) {
            0 -> {
                // The source is cast to ArchivedPagersConversations, so this mode needs an adapter
                // built from one.
                val binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.archived_pager_conversations_vh, parent, false) as PagerInfoBinding
                ArchivedConversationViewHolder(binding, source as ArchivedPagersConversations)
            }
            1 -> {
                val binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_launcher, parent, false) as AbstractNameImageBinding
                CardItemHolder(this, binding)
            }
            else -> {
                // The pop-up binding is built by hand: each required child is looked up in turn,
                // and the first missing one stops the chain.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pop_up, parent, false)
                // Tracks the view id that is currently being looked up, for the error message
                var resourceId = R.id.image_end_guideline
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image_end_guideline) as Guideline? != null) {
                    resourceId = R.id.no_button
                    val button = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.no_button) as MaterialButton?
                    if (button != null) {
                        resourceId = R.id.pop_up_hello_user_text
                        val view3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pop_up_hello_user_text) as TextView?
                        if (view3 != null) {
                            resourceId = R.id.pop_up_icon
                            val view4 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pop_up_icon) as ImageView?
                            if (view4 != null) {
                                resourceId = R.id.pop_up_message
                                val view5 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pop_up_message) as TextView?
                                if (view5 != null) {
                                    resourceId = R.id.yes_button
                                    val button2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.yes_button) as MaterialButton?
                                    if (button2 != null) {
                                        // The inflated root must itself be a ConstraintLayout, or
                                        // this cast throws ClassCastException.
                                        val constraintLayout = view as ConstraintLayout
                                        val binding = SessionRegistry(constraintLayout, button, view3, view4, view5, button2, 11)
                                        return PopUpViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // resourceId still holds the id that failed; for example, if pop_up_icon is absent
                // the message names pop_up_icon, because the later ids were never reached.
                val resourceName = view.resources.getResourceName(resourceId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun f(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as ArchivedConversationViewHolder
                // Each item is cast to the mode's model type, so a row of another type throws
                // ClassCastException.
                val item = i(position)
                item as ArchivedPagerConversationUIM
                holder.bind(item)
            }
            1 -> {
                holder as CardItemHolder
                val item = i(position)
                item as ResolveInfo
                val binding = holder.settings
                // Icon and label are loaded from the package manager of the row's own context on
                // every bind.
                val packageManager = binding.A.context.packageManager
                binding.imageView.setImageDrawable(item.loadIcon(packageManager))
                binding.nameView.setText(item.loadLabel(packageManager))
                // The click listener captures this row's ResolveInfo and the holder's model.
                binding.A.setOnClickListener(ClickActionListener(14, item, holder.model))
            }
            else -> {
                holder as PopUpViewHolder
                val item = i(position)
                item as PopUpModel
                val binding = holder.binding
                val constraintLayout = binding.layout as ConstraintLayout
                // Every string and drawable below is resolved through the card root's context.
                val context = constraintLayout.context
                val messageText = item.getMessageSpannable(context)
                (binding.messageView as TextView).setText(messageText)
                (binding.helloUserText as TextView).setText(context.getString(R.string.update_profile_hello_message, *arrayOf(item.userFirstName)))
                (binding.iconView as ImageView).setImageDrawable(context.getDrawable(item.popUpIconResId))
                (binding.noButton as MaterialButton).setOnClickListener(PopUpClickListener(item, 0))
                (binding.yesButton as MaterialButton).setOnClickListener(PopUpClickListener(item, 1))
            }
        }
    }

    override fun j(previousList: List<Any>, currentList: List<Any>) {
        // Only pop-up mode reacts: it passes the new list's size to the source function, so three
        // cards give invoke(3); the other modes ignore the call.
        when (viewType) {
            2 -> {
                (source as ChatsFragmentFunction).invoke(currentList.size)
            }
        }
    }

    /** Shows the given rows (the list is diffed against the current one). */
    fun setItems(items: List<Any>) = submitList(items)

    /** Shows the archived pager conversations. */
    fun loadChatHeaders(conversations: List<Any>) = submitList(conversations)

    /** A share target was picked (launcher rows): the source shares to that app's component. */
    fun onTargetSelected(component: ComponentName) {
        (source as (Any?) -> Any?).invoke(component)
    }
}
