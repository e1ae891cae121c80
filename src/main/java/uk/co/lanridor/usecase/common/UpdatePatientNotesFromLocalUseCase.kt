package uk.co.lanridor.usecase.common

import scheduler.SchedulerProvider
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.patient.PatientModel
import com.ixtalia.preferences.UserPreferences
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase
import uk.co.lanridor.usecase.cards.RemoveCardLocalUseCase
import uk.co.lanridor.usecase.cards.UpdateCardUseCase
import uk.co.lanridor.usecase.patients.RemovePatientLocalUseCase
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase

class UpdatePatientNotesFromLocalUseCase(
    keepSessionUseCase: KeepSessionUseCase,
    private val preferences: UserPreferences,
    private val updatePatientUseCase: UpdatePatientUseCase,
    private val removePatientLocalUseCase: RemovePatientLocalUseCase,
    private val updateCardUseCase: UpdateCardUseCase,
    private val removeCardLocalUseCase: RemoveCardLocalUseCase,
    private val schedulerProvider: SchedulerProvider
) : BaseSessionCompletableUseCase<String>(keepSessionUseCase) {

    /**
     * params is ignored. Stored patients and stored cards are both uploaded, and the Completable
     * fails if either side fails.
     */
    override fun build(params: String): Completable =
        handleSinglePatients()
            .zipWith(handleSinglePatientCards()) { _, _ -> Result(true) }
            .ignoreElement()

    /**
     * success is always true. Failures surface as errors, not as a false Result.
     */
    data class Result(val success: Boolean)

    private fun handleSinglePatientCards(): Single<Result> {
        val patientCardResults = mutableListOf<Single<CardModel>>()

        if (!preferences.isPatientCardStorageEmpty) {

            val cards = preferences.getPatientCards()

            for (card in cards) {

                patientCardResults.add(
                    updateCardUseCase.run(card)
                        .observeOn(schedulerProvider.io())
                        // A card sent to the backend is dropped from local storage
                        .doOnSuccess { removeCardLocalUseCase.run(it) }
                        .doOnError { Timber.tag(TAG).e(it, "Zipped updatePatientCardsTask: error: ") }
                )
            }
        }

        // With nothing stored, emit success at once so the zip in build still completes.
        if (patientCardResults.isEmpty()) return Single.just(Result(true))

        return if (patientCardResults.size == 1)
            patientCardResults[0]
                .map { Result(true) }
        else {
            // Seeded with a ready Single so each stored card adds one zipWith. The first error
            // fails the chain, and cards already sent stay removed.
            var zipped: Single<Result> = Single.just(Result(true))
            for (result in patientCardResults) {
                zipped = zipped.zipWith(result) { _, _ -> Result(true) }
            }
            zipped
        }
    }

    private fun handleSinglePatients(): Single<Result> {
        val patientResults = mutableListOf<Single<PatientModel>>()

        if (!preferences.isPatientStorageEmpty) {

            val patients = preferences.getPatients()

            for (patient in patients) {

                patientResults.add(
                    updatePatientUseCase.run(patient)
                        .observeOn(schedulerProvider.io())
                        // A patient sent to the backend is dropped from local storage
                        .doOnSuccess { removePatientLocalUseCase.run(it) }
                        .doOnError { Timber.tag(TAG).e(it, "Zipped updatePatientTask: error: ") }
                )
            }
        }

        // As for cards, empty storage still yields one success for the zip.
        if (patientResults.isEmpty()) return Single.just(Result(true))

        return if (patientResults.size == 1)
            patientResults[0]
                .map { Result(true) }
        else {
            // Each patient adds one zipWith. One failed update fails all, though patients already
            // sent have been removed.
            var zipped: Single<Result> = Single.just(Result(true))
            for (result in patientResults) {
                zipped = zipped.zipWith(result) { _, _ -> Result(true) }
            }
            zipped
        }
    }

    companion object {

        /** Drops an uploaded patient from local storage, for Java callers (UpdatePatientNotesFunction 0). */
        @JvmStatic
        fun removePatientLocally(useCase: UpdatePatientNotesFromLocalUseCase, patient: PatientModel) =
            useCase.removePatientLocalUseCase.run(patient)

        /** Drops an uploaded card from local storage, for Java callers (UpdatePatientNotesFunction's other operations). */
        @JvmStatic
        fun removeCardLocally(useCase: UpdatePatientNotesFromLocalUseCase, card: CardModel) =
            useCase.removeCardLocalUseCase.run(card)
        private const val TAG = "UpdateNotesZip"

        // The steps of the upload chains, as static functions (app.di3.MultiLambda 10-13).

        /** The error step of the cards chain: logged only. */
        @JvmStatic
        fun handleNotesError(throwable: Throwable) = Timber.tag(TAG).e(throwable, "Zipped updatePatientCardsTask: error: ")

        /** The map step of a single card: success. */
        @JvmStatic
        fun handleCard(card: CardModel): Result = Result(true)

        /** The error step of the patients chain: logged only. */
        @JvmStatic
        fun handleSyncError(throwable: Throwable) = Timber.tag(TAG).e(throwable, "Zipped updatePatientTask: error: ")

        /** The map step of a single patient: success. */
        @JvmStatic
        fun handlePatient(patient: PatientModel): Result = Result(true)

        // The chains' Rx adapters (UseCaseDispatcher): each hands the emitted value to the step's function.

        /** doOnSuccess of an update (kind 2). */
        @JvmStatic
        fun handleUpdateResult(step: app.di3.MultiLambda, value: Any?) {
            step.invoke(value)
        }

        /** doOnSuccess of a stored card or patient: its local removal (kind 4). */
        @JvmStatic
        fun handleNotesResult(step: UpdatePatientNotesFunction, value: Any?) {
            step.invoke(value)
        }

        /** doOnSuccess of a sync step (kind 5). */
        @JvmStatic
        fun handleSyncResult(step: app.di3.MultiLambda, value: Any?) {
            step.invoke(value)
        }

        /** The remaining consumer kinds: the step's function. */
        @JvmStatic
        fun handleNotesError(step: UpdatePatientNotesFunction, value: Any?) {
            step.invoke(value)
        }

        /** map of an update result (kind 3). */
        @JvmStatic
        fun mapUpdateResult(step: app.di3.MultiLambda, value: Any?): Any? = step.invoke(value)

        /** map of a sync result (the remaining function kinds). */
        @JvmStatic
        fun mapSyncResult(step: app.di3.MultiLambda, value: Any?): Any? = step.invoke(value)
    }
}
