/*
 * Keeps the view model's sendingFlag in step with the message form. Code 0 instances watch the
 * message field, and other codes watch the subject field. Each reads the changed text from the
 * Editable and the other field from the binding.
 */
package app.pager.ui

import android.text.Editable
import android.text.TextWatcher
import com.ixtalia.pagers.view.PagerMessage

class PagerTextWatcher(private val pager: PagerMessage, private val messageRequestCode: Int): TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){ /*  nothing to do */ }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){ /*  nothing to do */ }
    override fun afterTextChanged(s: Editable?) = when(messageRequestCode) {
        0 -> {
            with(pager){
                val pagerViewModel = viewModel.value
                val subject = viewBinding.subject.text?.toString()
                val message = s?.toString()
                // The flag is true only when both texts are non-null and non-blank. For example,
                // subject "Help" with message "   " gives false.
                pagerViewModel.sendingFlag.value = !subject.isNullOrBlank() && !message.isNullOrBlank()
            }
        }
        else -> {
            with(pager) {
                val pagerViewModel = viewModel.value
                val subject = s?.toString()
                val message = viewBinding.message.text?.toString()
                pagerViewModel.sendingFlag.value = !subject.isNullOrBlank() && !message.isNullOrBlank()
            }
        }
    }



}
