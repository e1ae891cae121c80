/*
 * Loads specialities for the current request, sorts them by formatted name and hands a Success or
 * Error result to the callback on the main scheduler. A success also replaces cachedSpecialities
 * before the callback runs, and each subscription joins the inherited composite disposable.
 */
package uk.co.lanridor.usecase.users

import com.ixtalia.preferences.UserPreferences
import scheduling.SchedulerProvider
import uk.co.lanridor.data.model.backend.users.SpecialityEntity
import uk.co.lanridor.data.model.ui.SpecialityModel
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.usecase.users.util.getUserCreationToken
import usecase.DisposableUseCase
import io.reactivex.Single as t_2

class LoadSpecialitiesUseCase(
    private val usersRepository: Users,
    private val schedulerProvider: SchedulerProvider,
    private val localPreferences: UserPreferences,
) : DisposableUseCase<LoadSpecialitiesUseCase.Result>() {

    data class Request(val isOnboarding: Boolean)

    /**
     * A null request makes execute throw IllegalArgumentException directly, because requireNotNull
     * runs while the chain is built, outside onErrorReturn.
     */
    var request: Request? = null

    /**
     * Empty until a load succeeds; an Error result leaves it unchanged.
     */
    var cachedSpecialities: List<SpecialityModel> = emptyList()
        private set

    sealed class Result {
        data class Success(val specialities: List<SpecialityModel>) : Result()
        data class Error(val throwable: Throwable) : Result()
    }

    private fun getSpecialities(): t_2<List<SpecialityModel>> {
        return usersRepository
            .getSpecialities(
                getUserCreationToken(
                    isOnboarding = requireNotNull(request).isOnboarding,
                    getUserCreationToken = { localPreferences.userCreationToken }
                )
            )
            .map(::sortSpecialities)
    }

    override fun execute(onResult: (Result) -> Unit) {
        // onErrorReturn turns fetch or mapping failures into Result.Error, so the subscriber gets
        // no error signal.
        val disposable = getSpecialities()
            .map<Result>(Result::Success)
            .onErrorReturn { throwable -> Result.Error(throwable = throwable) }
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.main)
            .subscribe { result ->
                if (result is Result.Success) {
                    cachedSpecialities = result.specialities
                }
                onResult(result)
            }
        compositeDisposable.add(disposable)
    }

    companion object {
        /** The map step of the load over an untyped list (MultiLambda 16). */
        @JvmStatic
        fun mapSpecialities(specialities: List<*>): List<SpecialityModel> =
            sortSpecialities(specialities.filterIsInstance<SpecialityEntity>())

        /**
         * Sorts by specialityFormatted in ascending order after dropping null conversions;
         * sortedBy is stable, so ties keep the server's order.
         */
        private fun sortSpecialities(specialities: List<SpecialityEntity>): List<SpecialityModel> =
            specialities
                .mapNotNull(SpecialityModel.Companion::from)
                .sortedBy(SpecialityModel::specialityFormatted)
    }
}
