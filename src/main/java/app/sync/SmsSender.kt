package app.sync

import app.saver.UseCaseErrorMapper
import app.screen.SmsRepository
import scheduling.SchedulerProvider

/**
 * The video call's SMS sender (ChatsViewModel.sendSms): VideoCallClickListener sends through
 * repository on schedulerProvider's io scheduler and keeps the subscription in the composite
 * disposable; ActionDispatcher kind 15 maps its failures.
 */
class SmsSender(
    val repository: SmsRepository,
    val schedulerProvider: SchedulerProvider
) : UseCaseErrorMapper {

    private val compositeDisposable = cq.a_2()

    fun getCompositeDisposable(): cq.a_2 = compositeDisposable

    /** Disposes the sends made so far. */
    fun cancel() {
        compositeDisposable.d()
    }
}
