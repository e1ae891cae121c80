package app.conversation

import android.view.View
import uk.co.lanridor.R
import uk.co.lanridor.databinding.LayoutGalleryBinding

/** The gallery's send-to-email button, which ConversationAction shows or hides by the access flag. */
val LayoutGalleryBinding.sendToEmailButton: View
    get() = root.findViewById(R.id.send_to_email_button)
