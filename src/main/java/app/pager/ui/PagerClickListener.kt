/*
 * Picks its behaviour from which secondary constructor built it. The (message, binding) order sets
 * code 0 and sends the conversation through the message screen's view model. The (binding,
 * message) order sets code 1 and fills the phone field.
 */
package app.pager.ui

import android.view.View
import app.pager.PagerMessageBinding
import com.ixtalia.pagers.view.PagerMessage
import extensions.hideKeyboard
import uk.co.lanridor.R

// Code 0 sends the conversation, code 1 reveals the phone number field filled with the user's number.
class PagerClickListener private constructor(private val messageRequestCode: Int, private val message: PagerMessage, private val binding: PagerMessageBinding): View.OnClickListener {
  constructor(message: PagerMessage, binding: PagerMessageBinding) : this(0, message, binding)
  constructor(binding: PagerMessageBinding, message: PagerMessage): this(1, message, binding)
  override fun onClick(v: View) {
    when(messageRequestCode) {
      0 -> {
        message.viewBinding.subject.hideKeyboard()
        // A blank or whitespace-only phone field sends an empty hint. Otherwise the untrimmed
        // field text is formatted into the prefix string resource.
        val phoneNumberHint = if(binding.phoneNumber.text.toString().trim().isEmpty()) "" else message.getString(R.string.pager_phone_number_prefix, binding.phoneNumber.text.toString())
          message.viewModel.value.sendAPagerConversation(message.pagerUuid, binding.subject.text.toString(), binding.message.text.toString(), phoneNumberHint)
      }
       else -> {
        binding.phoneNumber.run {
        visibility = View.VISIBLE
        // A missing stored number leaves the revealed field empty.
        setText(message.helper.value.userPhoneNumber ?: "")
        requestFocus()
        // Moves the cursor to the end of the filled number. This is skipped when the text is null.
        text?.length?.let { setSelection(it) }
      }
      }
    }
  }

}
