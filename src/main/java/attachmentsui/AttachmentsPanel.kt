package attachmentsui

/** The chat's attachments panel; listener is told when it is dismissed. */
open class AttachmentsPanel {
    @JvmField
    var listener: Listener? = null

    /** Told of the panel's dismissal. */
    fun interface Listener {
        fun onDismiss()
    }
}
