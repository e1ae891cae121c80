package app.sms

/** An SMS that could not be sent for want of a network. */
object SmsSendResultNetworkError : ap.d_2
