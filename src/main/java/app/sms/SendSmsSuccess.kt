package app.sms

/** The result of an SMS send that the gateway accepted (its status code is 0). */
object SendSmsSuccess : ap.d_2
