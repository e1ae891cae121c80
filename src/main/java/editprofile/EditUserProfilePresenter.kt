/*
 * Loads the signed-in user once into userModel, draws the affiliation and interest lists in two
 * Compose views that collapse or expand on tap, and sends either the edited model or a new avatar
 * through two separate use-case executors. EditUserProfileView writes each text edit straight onto
 * userModel, so the model as it stands when acceptActionClicked runs is what gets saved. Save
 * results go to ProfileResultHandler, and upload results are handled inline. The load subscription
 * stays in disposables until onDestroy.
 */
package editprofile

import app.analytics.FirebaseAnalyticsEvents
import app.util4.AppHelpers
import app.collections.CollectionUtils
import com.ixtalia.preferences.UserPreferences
import app.util3.CommonUtils
import compose.ComposeViewStrategies
import disposables.CompositeDisposable
import app.chat.ui.CompletionListener
import app.scheduler.Schedulers
import threading.MessageRepository
import app.logout.CallbackObserver
import profileui.setAffiliationsContent
import profileui.setInterestsContent
import wq.IoSchedulers
import app.settings.ScopeProvider
import strings.StringProvider
import uk.co.lanridor.R
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase
import com.ixtalia.user.domain.usecases.UpdateUserUseCase
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.usecase.gallery.CreateBitmapUseCase
import uk.co.lanridor.usecase.mim.UpdateChatDisplayNameUseCase
import uk.co.lanridor.usecase.users.IsUserADoctorUseCase
import uk.co.lanridor.usecase.users.LoadUserUseCase
import com.ixtalia.files.domain.usecase.SingleUseUrlUseCase
import app.saver.UseCaseExecutor

class EditUserProfilePresenter(
    val view: EditUserProfileView,
    val loadUserUseCase: LoadUserUseCase,
    val updateChatDisplayNameUseCase: UpdateChatDisplayNameUseCase,
    val preferences: UserPreferences,
    val analytics: FirebaseAnalyticsEvents,
    messageRepository: MessageRepository,
    val createBitmapUseCase: CreateBitmapUseCase,
    val userUpdateCallback: UseCaseExecutor,
    val userRepository: SingleUseUrlUseCase,
    val settingsCallback: UseCaseExecutor,
    val isUserADoctorUseCase: IsUserADoctorUseCase,
    appHelpers: AppHelpers,
    val applicationDirectoryName: String,
    val scopeProvider: ScopeProvider,
    val stringProvider: StringProvider
) : CompletionListener {

    /**
     * Holds the user-load subscription so onDestroy can cancel a load still in flight.
     */
    val disposables = CompositeDisposable()

    // Models
    var userModel: UserModel? = null
    /**
     * Both lists start collapsed and change only through their onExpand handlers, which flip the
     * flag and redraw.
     */
    var affiliationsExpanded: Boolean = false
    var interestsExpanded: Boolean = false

    var loaded: Boolean = false

    // Load user data
    fun loadUser() {
        // Loads at most once per presenter: once the model is set, later calls return here and
        // keep the edits already written onto it.
        if (userModel != null) {
            return
        }

        // Load model
        val userBackendId = preferences.userBackendId!!
        view.showLoading()

        val single = loadUserUseCase.run(userBackendId)
            .subscribeOn(IoSchedulers.io)
            .observeOn(Schedulers.mainScheduler())
        val observer = CallbackObserver(2, this)
        single.subscribe(observer)
        // Added so that onDestroy disposes the observer together with the load.
        disposables.add(observer)
    }

    fun showAffiliations() {

        // Draws nothing while no model or no affiliation list is present.
        userModel?.affiliations?.let {

            // Collapsed keeps the first INITIAL_AFFILIATIONS_COUNT entries, and expanded keeps the
            // whole list. With 4 affiliations, collapsed gives 2 with canExpand true and see more,
            // and after a toggle all 4 show with see less. With 2 or fewer, canExpand is false.
            val affiliations = CollectionUtils.take(it,
                if (affiliationsExpanded) it.size
                else EditUserProfilePresenter.Companion.INITIAL_AFFILIATIONS_COUNT)
            // Taken from the full list, not the trimmed one.
            val isAffiliationsEmpty = it.isEmpty()
            val showAffiliationsResId =
                if (affiliationsExpanded) R.string.user_profile_see_less
                else R.string.user_profile_see_more
            val canExpandAffiliations =
                it.size > EditUserProfilePresenter.Companion.INITIAL_AFFILIATIONS_COUNT
            view.activity.viewBinding.composeView.apply {

                setViewCompositionStrategy(ComposeViewStrategies.disposeOnDetached)
                setAffiliationsContent(
                    CommonUtils.toImmutableList(affiliations),
                    R.string.settings_edit_user_profile_affiliations_hint,
                    isAffiliationsEmpty,
                    showAffiliationsResId,
                    canExpandAffiliations,
                    androidx.compose.ui.focus.e_2(0, view.presenter, EditUserProfilePresenter::class.java, "onExpandAffiliationsClicked", "onExpandAffiliationsClicked()V", 0, 4))
            }
        }
    }

    fun showInterests() {

        userModel?.interests?.let {
            // Same rules as affiliations, with INITIAL_INTERESTS_COUNT: 7 interests show 5
            // collapsed and all 7 expanded, and 5 or fewer give canExpand false.
            val interests = CollectionUtils.take(it,
                if (interestsExpanded) it.size
                else EditUserProfilePresenter.Companion.INITIAL_INTERESTS_COUNT)
            val isInterestsEmpty = it.isEmpty()
            val showInterestsResId = if (interestsExpanded) R.string.user_profile_see_less
            else R.string.user_profile_see_more
            val canExpandInterests =
                it.size > EditUserProfilePresenter.Companion.INITIAL_INTERESTS_COUNT
            view.activity.viewBinding.interestsComposeView.apply {

                setViewCompositionStrategy(ComposeViewStrategies.disposeOnDetached)
                setInterestsContent(
                    CommonUtils.toImmutableList(interests),
                    R.string.settings_edit_user_profile_interests_hint,
                    isInterestsEmpty,
                    showInterestsResId,
                    canExpandInterests,
                    androidx.compose.ui.focus.e_2(0, view.presenter, EditUserProfilePresenter::class.java, "onExpandInterestsClicked", "onExpandInterestsClicked()V", 0, 5))
            }
        }
    }

    fun onDestroy() {
        disposables.dispose()
    }

    // Companion
    companion object {
        const val UNSET_PAGE = 0
        private const val INITIAL_AFFILIATIONS_COUNT = 2
        private const val INITIAL_INTERESTS_COUNT = 5
    }

    /**
     * Read by ProfileResultHandler after a successful save and returned to the caller as the
     * is_organisation_updated extra.
     */
    var organisationUpdated = false

    /** Saves the edited profile (the update-user use case); ProfileResultHandler takes the answer. */
    fun acceptActionClicked() {
        // With no model loaded the click is ignored, and the loader is not shown.
        val user = userModel ?: return
        view.showLoading()
        // The request is stored on the executor before execute, which takes no request, and a
        // later save replaces it. A missing role or speciality is sent as a default RoleDM or
        // SpecialityDM, and a missing hospital as an empty name with the model's hospitalId.
        settingsCallback.request = UpdateUserUseCase.Request(
            app.model2.UserDM(
                id = user.identity,
                role = user.role?.let { app.model2.RoleDM(it.id, it.role, it.description, it.section) } ?: app.model2.RoleDM(),
                email = user.email,
                phone = user.phoneNumber,
                hospital = app.model2.HospitalSummary(user.hospitalId, user.hospital?.name.orEmpty()),
                lastName = user.lastName,
                firstName = user.firstName,
                biography = user.biography,
                notes = user.notes,
                hospitalId = user.hospitalId,
                speciality = user.speciality?.let { app.model2.SpecialityDM(it.id, it.group, it.speciality) } ?: app.model2.SpecialityDM(),
                affiliations = user.affiliations.map {
                    // Full lists are copied, whatever the collapsed state on screen.
                    app.model2.AffiliationDM(it.id, it.name, it.addressLine1, it.addressLine2, it.addressLine3, it.town, it.county, it.postcode)
                },
                gmcNumber = user.gmcNumber,
                interests = user.interests.map { app.model2.InterestDM(it.id, it.name) },
                showEmail = user.showEmail,
                showPhoneNumber = user.showPhoneNumber
            )
        )
        // The result is forced non-null and handed to ProfileResultHandler kind 0, which casts it
        // to UpdateUserResult; a null result throws here.
        settingsCallback.execute { result: Any? -> ProfileResultHandler(this, 0).invoke(result!!) }
    }

    fun onExpandAffiliationsClicked() {
        affiliationsExpanded = !affiliationsExpanded
        showAffiliations()
    }

    fun onExpandInterestsClicked() {
        interestsExpanded = !interestsExpanded
        showInterests()
    }

    /**
     * Uploads the picked picture (its path and file name) as the user's avatar, scaled to the
     * chosen image quality, and shows it once the upload succeeds.
     */
    fun requestUpdateAvatar(photoPath: String, fileName: String) {
        view.showLoading()
        // The bitmap is made before the upload; the same object is sent and, on success, set on
        // avatarImage directly without reloading.
        val bitmap = createBitmapUseCase(photoPath)
        userUpdateCallback.request = UploadAvatarUseCase.Request(
            applicationDirectoryName, fileName, bitmap, preferences.getImageQuality().maxPixels
        )
        userUpdateCallback.execute { result: Any? ->
            view.hideLoading()
            if (result is UploadAvatarUseCase.Result.Success) {
                view.activity.viewBinding.avatarImage.setImageBitmap(bitmap)
            } else {
                // Only ErrorUnknown carries a throwable; any other failure passes null, which
                // showError turns into the generic error message.
                view.showError((result as? UploadAvatarUseCase.Result.ErrorUnknown)?.throwable)
            }
        }
    }
}
