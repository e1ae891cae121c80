/*
 * A bottom sheet that fills its title, body, link and message views from fragment arguments and
 * wires the copy button to a click handler. It then lists every installed app that can receive a
 * plain-text share of the message and link.
 */
package app.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.binding.ActivitiesBaseBinding
import bottomsheet.BaseBottomSheet
import app.core2.SwitchedLambda as IndexedHandler
import listeners.IndexedClickListener
import app.home.conversations.MultiTypeListAdapter
import uk.co.lanridor.R

class ShareLinkSheet : BaseBottomSheet() {
    lateinit var databinding: ActivitiesBaseBinding
    lateinit var adapter: MultiTypeListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        databinding = ActivitiesBaseBinding.inflate(inflater, container, false)
        return databinding.root
    }

    fun setTextFromArgument(
        textView: TextView,
        argName: String,
    ) {
        // A missing argument leaves the view's existing text in place.
        arguments?.getString(argName)?.let { textView.text = it }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTextFromArgument(databinding.title, "title")
        setTextFromArgument(databinding.body, "body")
        setTextFromArgument(databinding.link, "link")
        setTextFromArgument(databinding.message, "message")

        databinding.copyButton.setOnClickListener(IndexedClickListener(1, this))

        val shareIntent =
            Intent(Intent.ACTION_SEND).apply {
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.invite_to_team_link_title),
                )
                // The message and link are joined by a newline; a missing argument appears as the
                // word null.
                putExtra(
                    Intent.EXTRA_TEXT,
                    "${arguments?.getString("message")}\n${arguments?.getString("link")}",
                )
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
                )
                type = "text/plain"
            }

        // The list holds each activity that can handle the ACTION_SEND intent, with no query
        // flags.
        val appList = context?.packageManager?.queryIntentActivities(shareIntent, 0)
        appList?.let { nonNullAppList ->
            adapter =
                MultiTypeListAdapter(
                    IndexedHandler(10, shareIntent, this),
                )
            adapter.setItems(nonNullAppList)
        }

        // The adapter is only created inside the let block, so it is set only when the package
        // manager query returned a list.
        databinding.list.adapter = adapter
    }
}
