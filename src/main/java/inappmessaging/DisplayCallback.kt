package inappmessaging

/** Asked to refresh the message on display (reporting its impression). */
fun interface DisplayCallback {
    fun refreshDisplay()
}
