package app.status

/**
 * A status that the chat list shows by its name (CertificatePinsKt.animateSizeTransition).
 */
interface StatusType {
    val name: String
}
