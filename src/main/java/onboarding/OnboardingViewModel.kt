package onboarding

import app.analytics.FirebaseAnalyticsEvents
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q0_2
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.chat.ui.BaseChatViewModel
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.ui.model.common.DeviceGalleryImageUIM
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase
import com.ixtalia.user.domain.usecases.CreateUserUseCase
import app.pagers.viewmodel.PagerResultHandler
import app.saver.UseCaseExecutor
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.ExperimentalCoroutinesApi
import androidx.lifecycle.asFlow
import androidx.paging.PagingData
import app.affiliation.SuspendBlockContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import org.koin.android.ext.android.getKoin
import mapper.InterestMapper
import app.model2.DomainEntity
import app.model2.UserDM
import resources.StringProvider
import rxutil.observeOnMain
import scheduler.SchedulerProvider
import step.OnboardingStep
import speciality.SpecialityState
import session.SessionManager
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.UploadAvatarState
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.data.model.ui.HospitalModel
import uk.co.lanridor.data.model.ui.InterestModel
import uk.co.lanridor.data.model.ui.MultiSelectModel
import uk.co.lanridor.data.model.ui.RoleModel
import uk.co.lanridor.data.model.ui.SpecialityModel
import uk.co.lanridor.usecase.gallery.CreateBitmapUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalsBeforeLoginUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalsParams
import uk.co.lanridor.usecase.hospital.LoadHospitalsUseCase
import uk.co.lanridor.usecase.users.IsUserADoctorUseCase
import uk.co.lanridor.usecase.users.LoadAffiliationsUseCase
import uk.co.lanridor.usecase.users.LoadInterestsUseCase
import uk.co.lanridor.usecase.users.LoadRolesUseCase
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

class OnboardingViewModel(
    private val analyticsTracker: FirebaseAnalyticsEvents,
    private val loadRolesUseCase: LoadRolesUseCase,
    loadHospitalsBeforeLoginUseCase: LoadHospitalsBeforeLoginUseCase,
    loadHospitalsUseCase: LoadHospitalsUseCase,
    private val hospitalsUseCase: UseCaseExecutor,
    private val getInterestsUseCase: LoadCurrentUserUseCase,
    private val schedulersProvider: SchedulerProvider,
    private val userPreferences: UserPreferences,
    private val sessionManager: SessionManager,
    private val loadSpecialitiesUseCase: LoadSpecialitiesUseCase,
    private val loadAffiliationsUseCase: LoadAffiliationsUseCase,
    private val loadInterestsUseCase: LoadInterestsUseCase,
    private val createBitmapUseCase: CreateBitmapUseCase,
    private val interestEntityMapper: InterestMapper,
    val updateUserUseCase: UseCaseExecutor,
    private val uploadAvatarUseCase: UseCaseExecutor,
    private val isUserADoctorUseCase: IsUserADoctorUseCase,
    val resourceProvider: StringProvider,
    private val userId: String,
    val isLoggedIn: Boolean
) : BaseChatViewModel() {

    var interestList: List<InterestModel> = emptyList()
    var roleList: List<RoleModel> = emptyList()
    var hospitalList: List<HospitalModel> = emptyList()
    var specialityList: List<SpecialityModel> = emptyList()

    /** The affiliations load of the onboarding list, as SuspendBlockContinuation runs it (a null query loads as empty). */
    fun loadUseCase(isOnboarding: Boolean, query: String?) = loadAffiliationsUseCase(isOnboarding, query.orEmpty())

    /** Whether the list loads as a signed-in user's (the update-profile route), not with the sign-up creation token. */
    val showAll get() = isLoggedIn

    /** The search text of the onboarding affiliation list (null: no search). */
    val affiliationsQuery = MutableStateFlow<String?>(null)

    /** The affiliations the onboarding list pages through: SuspendBlockContinuation's onboarding-list block, run again for each query. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    val affiliations: Flow<PagingData<AffiliationModel>> = affiliationsQuery.transformLatest<String?, Any?> { query ->
        SuspendBlockContinuation(5, this@OnboardingViewModel).invoke(this, query)
    } as Flow<PagingData<AffiliationModel>>

    private val _roleNames = MutableLiveData<List<String>>()
    val roleNames: MutableLiveData<List<String>> = _roleNames

    private val _hospitals = MutableLiveData<List<String>>()
    val hospitals: MutableLiveData<List<String>> = _hospitals

    private val _showRolesLoading = MutableLiveData<Boolean>()
    val showRolesLoading: MutableLiveData<Boolean> = _showRolesLoading

    private val _showHospitalLoading = MutableLiveData<Boolean>()
    val showHospitalLoading: MutableLiveData<Boolean> = _showHospitalLoading

    private val _errorState = q0_2<ViewState>()
    val errorState: q0_2<ViewState> = _errorState

    private val _showLoadingState = MutableLiveData<Unit>()
    val showLoadingState: MutableLiveData<Unit> = _showLoadingState

    private val _searchHospitalAction = MutableLiveData<Unit>()
    val searchHospitalAction: MutableLiveData<Unit> = _searchHospitalAction

    private val _refreshInterestsAction = MutableLiveData<Unit>()
    val refreshInterestsAction: MutableLiveData<Unit> = _refreshInterestsAction

    private val _actionEventLiveData = MutableLiveData<Unit>()
    val actionEventLiveData: MutableLiveData<Unit> = _actionEventLiveData

    private val _selectedInterestsAction = MutableLiveData<List<InterestModel>>()
    val selectedInterestsAction: MutableLiveData<List<InterestModel>> = _selectedInterestsAction

    private val _selectedSpecialitiesAction = MutableLiveData<List<MultiSelectModel>>()
    val selectedSpecialitiesAction: MutableLiveData<List<MultiSelectModel>> = _selectedSpecialitiesAction

    private val _specialitiesAction = MutableLiveData<List<SpecialityModel>>()
    val specialitiesAction: MutableLiveData<List<SpecialityModel>> = _specialitiesAction

    private val _navigateHomeEvent = MutableLiveData<Unit>()
    val navigateHomeEvent: MutableLiveData<Unit> = _navigateHomeEvent

    private val _navigateToNextEvent = MutableLiveData<Unit>()
    val navigateToNextEvent: MutableLiveData<Unit> = _navigateToNextEvent

    private val _navigateBackEvent = MutableLiveData<Unit>()
    val navigateBackEvent: MutableLiveData<Unit> = _navigateBackEvent

    private val _newPhotoEvent = MutableLiveData<Bitmap>()
    val newPhotoEvent: MutableLiveData<Bitmap> = _newPhotoEvent

    private val _profilePictureLoadEvent = MutableLiveData<Boolean>()
    val profilePictureLoadEvent: MutableLiveData<Boolean> = _profilePictureLoadEvent

    private val _profilePageActionEvent = MutableLiveData<Unit>()
    val profilePageActionEvent: MutableLiveData<Unit> = _profilePageActionEvent

    private val _endOfOnboardingEvent = MutableLiveData<Unit>()
    val endOfOnboardingEvent: MutableLiveData<Unit> = _endOfOnboardingEvent

    private val _callbackPageActionEvent = MutableLiveData<Unit>()
    val callbackPageActionEvent: MutableLiveData<Unit> = _callbackPageActionEvent

    private val _uploadUserPhotoEvent = MutableLiveData<UploadAvatarState>()
    val uploadUserPhotoEvent: MutableLiveData<UploadAvatarState> = _uploadUserPhotoEvent

    val hospitalSearchQuery = MutableStateFlow("")

    /** The specialities the speciality selector offers (null until they are loaded). */
    val specialitiesSource = MutableStateFlow<SpecialityState?>(null)

    val userInfo = UserDM()

    /**
     * Filters the cached hospitalList, which is a plain var, so results only recompute when the
     * query changes. An empty query matches every name, since contains("") is always true.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val searchedHospitals = hospitalSearchQuery
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")
        .filterNotNull()
        .mapLatest { query -> hospitalList.filter { it.name.contains(query, ignoreCase = true) } }

    private val _selectActionLiveEvent = MutableLiveData<MutableSet<AffiliationModel>>()
    val selectActionLiveEvent: MutableLiveData<MutableSet<AffiliationModel>> get() = _selectActionLiveEvent

    val selectActionMultiLiveEvent = _selectActionLiveEvent.map { it.size }

    val selectActionMultiLiveMapEvent = _selectActionLiveEvent.map { it.isNotEmpty() }

    /** The picked affiliations as the affiliation list shows them (a copy each time, null until the first pick). */
    @JvmField
    val affiliationCount: StateFlow<Set<AffiliationModel>?> =
        _selectActionLiveEvent.asFlow().map { it.toSet() }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    var searchText: String? = null

    var selectedImage: DeviceGalleryImageUIM? = null

    init {
        // Only a logged-in user has a current user to load; a success result is ignored and only
        // failures reach errorState.
        if (isLoggedIn) {
            getInterestsUseCase.execute {
                it.either(::handleError) { }
            }
        }

        val roleObserver = RoleObserver()
        loadRolesUseCase
            .run()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe(roleObserver)
        // Holding the observer in subscriptions ties the subscription to the view model's
        // other Rx work.
        subscriptions.add(roleObserver)

        // Logged-in and pre-login sessions use different hospital loaders, called with the same
        // zero and empty arguments.
        val loadHospitalsUseCase = if (isLoggedIn) {
            loadHospitalsUseCase.run(LoadHospitalsParams(0, 0, ""))
        } else {
            loadHospitalsBeforeLoginUseCase.run(0, 0, "")
        }
        val hospitalObserver = HospitalObserver()
        loadHospitalsUseCase.subscribeOn(schedulersProvider.io())
            .observeOnMain(schedulersProvider)
            .subscribe(hospitalObserver)
        subscriptions.add(hospitalObserver)

        // The flag is true before login, telling the use case the user is not authenticated.
        loadSpecialitiesUseCase.request = LoadSpecialitiesUseCase.Request(!isLoggedIn)
        loadSpecialitiesUseCase.execute {
            it.either(::handleError) { model ->
                specialityList = model
                _specialitiesAction.value = specialityList
                specialitiesSource.value = SpecialityState(model)
            }
        }

        val interestsObserver = InterestsObserver()
        // Same pre-login flag as the specialities request.
        loadInterestsUseCase(!isLoggedIn)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe(interestsObserver)
        subscriptions.add(interestsObserver)
    }

    /**
     * Only the executor-based use cases are cancelled here; the Rx loads are tracked through
     * subscriptions.
     */
    override fun onCleared() {
        super.onCleared()
        hospitalsUseCase.cancel()
        getInterestsUseCase.cancel()
        loadSpecialitiesUseCase.cancel()
        createUserUseCase.cancel()
        uploadAvatarUseCase.cancel()
        updateUserUseCase.cancel()
    }

    /**
     * hospitalList is also the source that searchedHospitals filters.
     */
    private fun onHospitalsLoaded(hospitals: List<HospitalModel>) {
        hospitalList = hospitals
        _hospitals.value = hospitals.map { it.name }
    }

    private fun onRolesLoaded(roles: List<RoleModel>) {
        roleList = roles
        // Names keep roleList's order, so a position in this list is a position in roleList.
        _roleNames.value = roles.map { it.description }
    }

    fun handleError(throwable: Throwable) {
        // A throwable without a message yields an error with an empty string.
        _errorState.value = ViewState.Error(throwable.message ?: "")
    }

    fun selectInterest(interestModel: MultiSelectModel) {
        when (interestModel) {
            is AffiliationModel -> {
                // The set held by the LiveData is mutated in place when the add succeeds, then
                // re-posted so observers are notified.
                var selected = _selectActionLiveEvent.value
                if (selected != null) {
                    // selecting an affiliation that is already selected removes it again
                    if (!selected.add(interestModel)) {
                        // add returns false for an element already present, so this builds a new
                        // set without it.
                        selected = (selected - interestModel).toMutableSet()
                    }
                } else {
                    selected = mutableSetOf(interestModel)
                }
                _selectActionLiveEvent.value = selected
            }
            is InterestModel -> {
                val id = interestModel.id
                interestList = interestList.map {
                    if (it.id == id) {
                        it.copy(isSelected = !it.isSelected)
                    } else {
                        it
                    }
                }
                // Re-reads each shown item by id so its toggled isSelected is reflected. first
                // throws if an id here is absent from interestList; both lists come from the same
                // load in InterestsObserver. Stays null until interests have loaded.
                _selectedSpecialitiesAction.value = _selectedSpecialitiesAction.value?.map { selectedInterestModel ->
                    interestList.first { it.id == selectedInterestModel.id }
                }
                _selectedInterestsAction.value = interestList.filter { it.isSelected }
            }
            // A speciality is chosen on its own step, not toggled here.
            is SpecialityModel -> {}
        }
    }

    fun checkNavigation(isFromPreferences: Boolean) {
        // Selection is copied into userInfo only outside the preferences flow. If nothing was ever
        // toggled the LiveData is null and userInfo.interests is left as it was.
        if (!isFromPreferences) {
            _selectedInterestsAction.value?.let { selectedInterests ->
                userInfo.interests = interestEntityMapper.map(selectedInterests)
            }
        }

        // The stored role decides the route: doctors go forward, everyone else goes back.
        if (isUserADoctorUseCase(userInfo.role.name)) {
            _navigateToNextEvent.value = Unit
        } else {
            _navigateBackEvent.value = Unit
        }
    }

    fun updatePhoneNumber(phoneNumber: String) {
        userInfo.phoneNumber = phoneNumber
    }

    fun checkCallBackPageNavigation() {
        if (isLoggedIn) {
            _endOfOnboardingEvent.value = Unit
        } else {
            _profilePageActionEvent.value = Unit
        }
    }

    /**
     * Both the picked file, for its name, and the decoded bitmap are required. If either is
     * missing no request is sent and the common error is shown.
     */
    fun uploadPhoto() {
        val state = _uploadUserPhotoEvent
        val selectedImage = selectedImage
        val lastImage = _newPhotoEvent.value
        if (selectedImage != null && lastImage != null) {
            // Loading is posted before execute so the progress indicator is up before any result
            // arrives.
            state.value = UploadAvatarState.Loading
            uploadAvatarUseCase.request =
                UploadAvatarUseCase.Request(
                    userId,
                    selectedImage.fileName,
                    lastImage,
                    userPreferences.getImageQuality().maxPixels
                )

            uploadAvatarUseCase.execute { it: UploadAvatarUseCase.Result ->
                it.either({ failure -> state.value = UploadAvatarState.Error(failure.message ?: "") }) {
                    state.value = UploadAvatarState.Success
                }
            }
        } else {
            state.value = UploadAvatarState.Error(resourceProvider.getString(R.string.error_common_error))
        }
    }

    /** What the steps have collected, read back when a step is shown again. */
    val formState = OnboardingFormState()

    /** Names shown in the activity's bottom-sheet list: roles, and the (searched) hospitals. */
    val roleNamesSource: MutableLiveData<List<Any>> = MutableLiveData()
    val hospitalNamesSource: MutableLiveData<List<Any>> = MutableLiveData()

    /** One-shot navigation requests the activity carries out on its NavController. */
    val navigationSource: MutableLiveData<NavigationRequest> = MutableLiveData()
    val navigatePictureSource: MutableLiveData<Int> = MutableLiveData()
    val navigateHomeSource: MutableLiveData<Int> = MutableLiveData()

    /** true while the avatar is being prepared or uploaded. */
    val avatarLoadingSource: MutableLiveData<Boolean> = MutableLiveData()
    val affiliationsSource: MutableLiveData<Set<AffiliationModel>?> = MutableLiveData()
    val hospitalsSource: MutableLiveData<String?> = MutableLiveData()
    val hospitalsStatusSource: MutableLiveData<ViewState?> = MutableLiveData()
    val showLoadingSource: MutableLiveData<Boolean> = MutableLiveData()
    val loadingText: MutableLiveData<String> = MutableLiveData()
    val selectedRole: MutableLiveData<String> = MutableLiveData()

    /** The list step the bottom sheet currently serves. */
    val currentOnboardingStep: MutableLiveData<OnboardingStep> = MutableLiveData()

    /** The speciality picked on the speciality step. */
    val specialitiesStatus: MutableLiveData<SpecialityModel> = MutableLiveData()

    fun updateRoleNames(names: List<Any>) {
        roleNamesSource.value = names
    }

    fun updateHospitalNames(names: List<Any>) {
        hospitalNamesSource.value = names
    }

    val phoneNumberError: MutableLiveData<Int?> = MutableLiveData()
    val phoneNumberState = MutableStateFlow("")
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val navigateNext: MutableLiveData<Boolean> = MutableLiveData()

    val interests = _selectedSpecialitiesAction.map { list -> list.filterIsInstance<InterestModel>() }
    val interestsError: MutableLiveData<Boolean> = MutableLiveData()
    val imageSelected: MutableLiveData<String> = MutableLiveData()
    val uploadError: MutableLiveData<Boolean> = MutableLiveData()

    /** The screen each step reports to analytics as it is shown. */
    fun trackField(fieldName: String, fieldType: String) {
        analyticsTracker.logOnboardingScreenView(fieldName, fieldType)
    }

    fun onLastNameComplete(lastName: String) {
        formState.lastName = lastName
    }

    /** Going back to an earlier step forgets what the later steps chose. */
    fun resetFlow() {
        _selectActionLiveEvent.value = mutableSetOf()
        formState.speciality = null
        formState.affiliations = emptyList()
    }

    /** Clears the picked avatar, so the picture step starts empty again. */
    fun reset() {
        selectedImage = null
        _newPhotoEvent.value = null
        avatarLoadingSource.value = false
    }

    fun navigateHome() {
        navigateHomeSource.value = R.id.homeBottomBarActivity
    }

    fun showLoadingWithText(loadingText: String) {
        this.loadingText.value = loadingText
        showLoadingSource.value = false
    }

    /** The search text of the hospital list; the list shows the names that contain it. */
    fun searchHospitals(query: String) {
        hospitalSearchQuery.value = query
        hospitalNamesSource.value = hospitalList.filter { it.name.contains(query, ignoreCase = true) }.map { it.name }
    }

    fun searchTextChanged(query: String, selectedPosition: Int) {
        searchText = query
        searchHospitals(query)
    }

    fun hospitalSelected() {
        hospitalsSource.value = searchText
    }

    fun updateContactNumber(phoneNumber: String) {
        phoneNumberState.value = phoneNumber
        phoneNumberError.value = null
    }

    /** A number may go on to the code step when it is written as a full international number. */
    fun canOpenCodePicker(phoneNumber: String): Boolean =
        phoneNumber.startsWith("+") && phoneNumber.drop(1).all { it.isDigit() || it == ' ' } && phoneNumber.count { it.isDigit() } >= 8

    fun verifyPhoneNumber(phoneNumber: String) {
        if (canOpenCodePicker(phoneNumber)) {
            formState.phone = phoneNumber
            updatePhoneNumber(phoneNumber)
            navigateNext.value = true
        } else {
            phoneNumberError.value = R.string.error_phone_number_invalid
        }
    }

    fun selectInterests(selected: List<InterestModel>) {
        _selectedInterestsAction.value = selected.filter { it.isSelected }
    }

    /** The picked picture: its path is shown at once and its bitmap kept for the upload. */
    fun updateImageUri(uri: android.net.Uri) {
        avatarLoadingSource.value = true
        val path = uri.toString()
        _newPhotoEvent.value = createBitmapUseCase(path)
        imageSelected.value = path
        avatarLoadingSource.value = false
    }

    /** Uploads the picked picture; uploadError tells the step whether it failed. */
    fun uploadProfilePhoto() {
        uploadPhoto()
        _uploadUserPhotoEvent.observeForever(object : androidx.lifecycle.Observer<UploadAvatarState> {
            override fun onChanged(value: UploadAvatarState) {
                when (value) {
                    is UploadAvatarState.Loading -> return
                    is UploadAvatarState.Success -> uploadError.value = false
                    is UploadAvatarState.Error -> uploadError.value = true
                }
                _uploadUserPhotoEvent.removeObserver(this)
            }
        })
    }

    /** The user being onboarded: the steps fill it, and completing onboarding creates it. */
    val createUserDm: UserDM get() = userInfo

    val createUserUseCase = CreateUserUseCase(schedulersProvider)

    val preferences: UserPreferences get() = userPreferences

    /** The session's token store the created account's tokens are saved to. */
    val tracker: SessionManager get() = sessionManager

    /** Loads the current user once the account is created (PagerResultHandler 9 then 10). */
    val interestsTask: LoadCurrentUserUseCase get() = getInterestsUseCase

    /** The screen's state (loading, success, error), as the update-profile screens post it. */
    val viewState: q0_2<ViewState> get() = errorState

    /** The profile as the steps filled it (with the names, phone, speciality and affiliations of the form state, as the creation takes them), sent by the update-profile thank-you screen. */
    val profileUpdate: UserDM
        get() = userInfo.also { user ->
            user.firstName = formState.firstName
            user.lastName = formState.lastName
            user.phone = formState.phone
            formState.speciality?.let { user.speciality = it }
            user.affiliations = formState.affiliations
        }

    val userUpdated = q0_2<Unit>()
    val uploadAvatarState = q0_2<UploadAvatarState>()

    /** The signed-in user, and the role and hospital they already have. */
    val currentUser = q0_2<UserDM>()
    val selectedRoleId = q0_2<Long>()
    val selectedHospitalName = q0_2<String>()

    fun toggleSelection(model: MultiSelectModel) = selectInterest(model)

    /** The failed onboarding the completion screen's contact-support button reports. */
    val errorEvent = q0_2<uk.co.lanridor.screen.onboarding.model.OnboardingError>()

    /** The user whose creation failed. */
    val errorType: UserDM get() = createUserDm

    /** The server's internal error code of the failed creation, if it gave one. */
    var errorMessage: String? = null

    /** The create-user result handler stores the internal error code under this name. */
    var searchQuery: String?
        get() = errorMessage
        set(value) {
            errorMessage = value
        }

    fun onUpdateUserError(throwable: Throwable) = handleError(throwable)

    /** The create-user outcome: on success the tokens are saved and the user loaded, else the error shown. */
    fun onFetchPostResults(result: CreateUserUseCase.Result) {
        PagerResultHandler(9, this).invoke(result)
    }

    /** A navigation destination or action the activity should go to. */
    class NavigationRequest(val resId: Int)

    /** Hands out the activity's view model (built by Koin) to its steps. */
    class Factory(private val fragment: androidx.fragment.app.Fragment) : androidx.lifecycle.ViewModelProvider.Factory {
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return fragment.getKoin().get<OnboardingViewModel>() as T
        }
    }

    /**
     * Results are observed on the UI scheduler, so LiveData.value is set on the main thread as
     * required.
     */
    inner class RoleObserver : DisposableSingleObserver<List<RoleModel>>() {
        override fun onSuccess(t: List<RoleModel>) {
            onRolesLoaded(t)
        }

        override fun onError(e: Throwable) {
            handleError(e)
        }
    }

    inner class HospitalObserver : DisposableSingleObserver<List<HospitalModel>>() {
        override fun onSuccess(t: List<HospitalModel>) {
            onHospitalsLoaded(t)
        }

        override fun onError(e: Throwable) {
            handleError(e)
        }
    }

    inner class InterestsObserver : DisposableSingleObserver<List<InterestModel>>() {
        override fun onSuccess(t: List<InterestModel>) {
            // Both lists get the same items, keeping ids aligned for the lookup in selectInterest.
            interestList = t
            _selectedSpecialitiesAction.value = t
        }

        override fun onError(e: Throwable) {
            handleError(e)
        }
    }
}
