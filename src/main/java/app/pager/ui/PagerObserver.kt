/*
 * Observes live data on the PagerMessage screen, with messageRequestCode choosing the expected
 * value. Code 0 takes a Resource holding the created conversation. Loading shows a spinner,
 * success opens the chat with the conversation's ids and closes this screen, and errors show a
 * snackbar. Any other code takes a Boolean that enables or disables the phone number hint.
 */
package app.pager.ui

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.ixtalia.core.presentation.Resource
import com.ixtalia.pagers.view.PagerMessage
import com.ixtalia.pagers.view.model.ui.PagerConversationUIM
import numbers.orZero
import status.ResourceError
import status.ResourceLoading
import status.ResourceSuccess
import uk.co.lanridor.R

class PagerObserver(private val pager: PagerMessage, private val messageRequestCode: Int): Observer<Any> {
  override fun onChanged(data: Any) {
    when(messageRequestCode) {
      0 ->{
        data as Resource<PagerConversationUIM>
         val binding = pager.viewBinding
          when(data.state) {
          is ResourceLoading -> binding.loading.visibility = View.VISIBLE
          is ResourceSuccess -> {
            binding.loading.visibility = View.GONE
            val uiData = data.data
            val navigator = pager.navigator
            // Missing string fields default to empty strings and ids default to zero, so
            // navigation still happens with a null payload.
            val pagerConversationUUID = uiData?.pagerUUID ?: ""
            val id = uiData?.mimId ?: ""
            val uuid = uiData?.uuid ?: ""
            val subject = uiData?.subject ?: ""
            val requestorId = uiData?.requestor?.id.orZero()
            // A null or empty list gives a null id, which becomes zero below.
            val secondPartyId = uiData?.onCallUsers?.firstOrNull()?.id
            // Participants are passed as the requestor id followed by the first on-call user id.
            // For example, requestor 12 with no on-call users gives [12, 0].
            navigator.pagerMessageToChat(pager, pagerConversationUUID, id, uuid, subject, listOf(requestorId, secondPartyId.orZero()))
            pager.finish()
          }
          is ResourceError -> {
            val errorMessage = data.message
            binding.loading.visibility = View.GONE
            if(errorMessage == "connection_error")
              Snackbar.make(pager.viewBinding.root, pager.getString(R.string.pager_connection_error), Snackbar.LENGTH_LONG).show()
              else Snackbar.make(pager.viewBinding.root, pager.getString(R.string.pager_generic_error), Snackbar.LENGTH_LONG).show()
          }
        }
      }
      else -> {
        data as Boolean
        with(pager.viewBinding) {
          phoneNumberHintTV.isEnabled = data
          phoneNumberHintTV.isClickable = data
        }
      }
    }
  }
}
