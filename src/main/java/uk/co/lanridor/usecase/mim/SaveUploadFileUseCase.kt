package uk.co.lanridor.usecase.mim

import base.UseCase
import com.ixtalia.files.domain.usecase.UploadFileUseCase.Request
import jq.f_2
import or.k
import scheduler.SchedulerProvider
import uk.co.lanridor.data.source.mim.MimDataSource
import zp.b_2

class SaveUploadFileUseCase(
        private val mimRepository: MimDataSource,
        private val schedulerProvider: SchedulerProvider
) : UseCase() {

    /**
     * The runnable in execute saves the value this property holds when execute is called, so a
     * later change does not alter what gets saved.
     */
    var request: Request? = null

    fun execute(onResult: k) {
        // Completable that saves the upload file message when subscribed
        val currentRequest = request
        val completable: b_2 = f_2(4, Runnable { mimRepository.saveUploadFileMessage(currentRequest) })
        val disposable = completable
                .j(schedulerProvider.io())
                .g()
        compositeDisposable.add(disposable)
    }

    /** Sets the request and saves its upload file message, as execute does. */
    fun run(request: Request?) {
        this.request = request
        execute(object : k {
            override fun invoke(p1: Any?): Any? = Unit
        })
    }
}
