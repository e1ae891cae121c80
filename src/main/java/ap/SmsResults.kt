package ap

/** Renamed name of the outcome of sending an SMS (app.sms's and SendSmsUseCase.Result's). */
interface d_2

/** Renamed holder of the SMS outcomes: b, the message was sent; a, it was rejected. */
object c_2 {
    @JvmField
    val b: d_2 = app.sms.SendSmsSuccess

    @JvmField
    val a: d_2 = object : d_2 {
        override fun toString() = "Rejected"
    }
}
