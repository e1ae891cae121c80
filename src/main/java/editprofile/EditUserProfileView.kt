/*
 * Builds the edit-profile screen's collaborators and binds its widgets. The init block pulls
 * dependencies from the application's components, the component registry and the root dependency
 * scope, and creates the presenter with this view. It then wires the toolbar, the click, text and
 * switch listeners, the optional snackbar, the image-picker launcher and the avatar menu. Text
 * edits are written straight onto presenter.userModel, while saving and uploading go through the
 * presenter, which calls back into showLoading, hideLoading and showError. The view must be
 * constructed while the activity can still register for activity results.
 */
package editprofile

import analytics.AnalyticsComponentHolder
import app.di3.resolve
import app.di3.executorConfig
import app.di3.componentProvider
import app.di3.dependency
import app.analytics.FirebaseAnalyticsEvents
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.v1_2
import androidx.room.m_2
import app.util4.AppHelpers
import bottomsheet.BottomSheetMenu
import chat.view.ChatAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences
import com.squareup.picasso.d0_2
import app.util3.CommonUtils
import components.AppComponent as FieldElement
import di.DependencyScope
import dialogactions.ConfirmAction
import dialogbuttons.CancelAction
import domain.DomainComponent
import domainconfig.DomainConfig
import app.tasks2.DatabaseHelper
import imagepicker.ImagePickerContract
import app.changeaware.ServiceFactory
import extras.IntentExtras
import app.ui.listeners2.DialogHolder
import threading.MessageRepository
import org.koin.core.qualifier.StringQualifier
import app.dispatch9.PagerStateHolder
import registry.ComponentRegistry
import app.settings.ScopeProvider
import com.google.android.material.snackbar.Snackbar
import strings.StringProvider
import app.dispatch6.SearchTextWatcher
import tracking.EventTracker
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.ui.SpecialityModel
import uk.co.lanridor.screen.userprofile.edit.EditUserProfileActivity
import uk.co.lanridor.usecase.gallery.CreateBitmapUseCase
import uk.co.lanridor.usecase.mim.UpdateChatDisplayNameUseCase
import uk.co.lanridor.usecase.users.IsUserADoctorUseCase
import uk.co.lanridor.usecase.users.LoadUserUseCase
import users.UsersFactory
import com.ixtalia.files.domain.usecase.SingleUseUrlUseCase
import app.saver.UseCaseExecutor
import java.util.ArrayList

class EditUserProfileView(val activity: EditUserProfileActivity) {

    var menuItem: MenuItem? = null

    var firstRun: Boolean = true

    /**
     * Assigned in init before any listener is registered, so the text callbacks can read it;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: EditUserProfilePresenter

    /**
     * These vals have no initializer, so init must assign each exactly once; rootView is assigned
     * before errorHelper, which takes it.
     */
    val picasso: d0_2

    val rootView: ViewGroup

    val errorHelper: ErrorHelper

    val bottomSheetMenu: BottomSheetMenu

    init {
        val app = activity.application as LanriDor
        val mimRepositoryComponent = app.mimRepositoryComponent()
        val backendRepositoryComponent = app.backendRepositoryComponent()
        val sessionComponent = app.sessionComponent()
        app.preferencesComponent()
        // The user component's executor configuration, as the onboarding view model reads it.
        val userDomainModule = app.userDomainComponent.executorConfig as app.dispatch9.ResendConfig

        // Each cast throws ClassCastException if the holder carries another type; the analytics
        // wrapper takes both the Firebase instance and the event tracker from the same holder.
        val analyticsModule = auth.AuthCallback.component.analyticsHolder as FieldElement
        val firebaseAnalyticsEvents = FirebaseAnalyticsEvents(
            analyticsModule.firebaseAnalytics as FirebaseAnalytics,
            analyticsModule.eventTracker as EventTracker
        )
        val messageRepository = MessageRepository.getInstance()

        // settingsCallback is the executor the presenter saves the profile through; it is
        // configured from the registry component, while the avatar executor below uses the user
        // domain component.
        val registryModule = ComponentRegistry.component.executorConfig as app.dispatch9.ResendConfig
        val settingsCallback = UseCaseExecutor(
            (registryModule.componentProvider as app.provider.ComponentProvider).get() as DomainComponent,
            registryModule.dependency as DomainConfig,
            13
        )

        // The same keepSessionUseCase instance backs both the users source and LoadUserUseCase.
        val keepSessionUseCase = sessionComponent.keepSessionUseCase()
        val users = UsersFactory.create(keepSessionUseCase, backendRepositoryComponent)
        val loadUserUseCase = LoadUserUseCase(keepSessionUseCase, users)
        val mimRepository = mimRepositoryComponent.mimRepository
        CommonUtils.requireProvided(mimRepository)
        val updateChatDisplayNameUseCase = UpdateChatDisplayNameUseCase(mimRepository)
        val preferences = Preferences
        CommonUtils.requireInstance(preferences)
        val createBitmapUseCase = CreateBitmapUseCase(LanriDor.instance)
        // The presenter runs avatar uploads through this executor, kept apart from
        // settingsCallback so an upload request never replaces a pending save request.
        val userUpdateCallback = UseCaseExecutor(
            (userDomainModule.componentProvider as app.provider.ComponentProvider).get() as DomainComponent,
            userDomainModule.dependency as DomainConfig,
            14
        )
        val userRepository = SingleUseUrlUseCase(
            (userDomainModule.componentProvider as app.provider.ComponentProvider).get() as DomainComponent,
            userDomainModule.dependency as DomainConfig
        )
        val isUserADoctorUseCase = IsUserADoctorUseCase()
        val appHelpers = AppHelpers()

        // Resolved from the root scope by the applicationDirectoryName qualifier; the presenter
        // sends it with every avatar upload request.
        val directoryQualifier = StringQualifier("applicationDirectoryName")
        val rootScope = DatabaseHelper.koin().scopeRegistry.rootScope as DependencyScope
        val applicationDirectoryName = rootScope.resolve(null, String::class, directoryQualifier) as String
        // Resolved without a qualifier; ProfileResultHandler later casts this scope provider to
        // DefaultScopeProvider, so any other implementation fails with ClassCastException only
        // when a save succeeds.
        val scopeProvider = (DatabaseHelper.koin().scopeRegistry.rootScope as DependencyScope)
            .resolve(null, ScopeProvider::class, null) as ScopeProvider
        val stringProvider = (DatabaseHelper.koin().scopeRegistry.rootScope as DependencyScope)
            .resolve(null, StringProvider::class, null) as StringProvider

        // Passing this view makes presenter.view this same instance, so presenter callbacks land
        // on this screen.
        presenter = EditUserProfilePresenter(
            view = this,
            loadUserUseCase = loadUserUseCase,
            updateChatDisplayNameUseCase = updateChatDisplayNameUseCase,
            preferences = preferences,
            analytics = firebaseAnalyticsEvents,
            messageRepository = messageRepository,
            createBitmapUseCase = createBitmapUseCase,
            userUpdateCallback = userUpdateCallback,
            userRepository = userRepository,
            settingsCallback = settingsCallback,
            isUserADoctorUseCase = isUserADoctorUseCase,
            appHelpers = appHelpers,
            applicationDirectoryName = applicationDirectoryName,
            scopeProvider = scopeProvider,
            stringProvider = stringProvider
        )

        val directQualifier = StringQualifier("direct")
        picasso = (DatabaseHelper.koin().scopeRegistry.rootScope as DependencyScope)
            .resolve(null, d0_2::class, directQualifier) as d0_2

        // The activity's content frame, which is the parent for the snackbar and error messages.
        rootView = activity.findViewById(android.R.id.content)

        errorHelper = ErrorHelper(activity, rootView, AvatarPhotoCallback(this))

        // Title
        activity.setToolbarTitle(R.string.settings_edit_user_profile_title)

        // Toolbar
        activity.setSupportActionBar(activity.viewBinding.nameFieldBinding.toolbar)
        // The binding's toolbar has to be set as the support action bar first; otherwise
        // supportActionBar is null and these safe calls do nothing.
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()

        activity.viewBinding.apply {

            // Each clickable area gets its own ProfileClickListener, told apart only by the index
            // passed with this view.
            mainConstraint.setOnClickListener(ProfileClickListener(this@EditUserProfileView, 0))
            profileImageConstraint.setOnClickListener(ProfileClickListener(this@EditUserProfileView, 1))
            avatarImage.setOnClickListener(ProfileClickListener(this@EditUserProfileView, 2))
            organisationConstraint.setOnClickListener(ProfileClickListener(this@EditUserProfileView, 3))
            rootConstraint.setOnClickListener(ProfileClickListener(this@EditUserProfileView, 4))
            specialityConstraint.setOnClickListener(ProfileClickListener(this@EditUserProfileView, 5))

            // Text changes are forwarded through function references to this view
            firstNameEditText.addTextChangedListener(SearchTextWatcher(m_2(1, this@EditUserProfileView,
                EditUserProfileView::class.java, "onFirstNameTextChanged",
                "onFirstNameTextChanged(Landroid/text/Editable;)V", 0, 6)))
            lastNameEditText.addTextChangedListener(SearchTextWatcher(m_2(1, this@EditUserProfileView,
                EditUserProfileView::class.java, "onLastNameTextChanged",
                "onLastNameTextChanged(Landroid/text/Editable;)V", 0, 7)))
            phoneNumberEditText.addTextChangedListener(SearchTextWatcher(m_2(1, this@EditUserProfileView,
                EditUserProfileView::class.java, "onPhoneNumberTextChanged",
                "onPhoneNumberTextChanged(Landroid/text/Editable;)V", 0, 8)))
            biographyEditText.addTextChangedListener(SearchTextWatcher(m_2(1, this@EditUserProfileView,
                EditUserProfileView::class.java, "onBiographyTextChanged",
                "onBiographyTextChanged(Landroid/text/Editable;)V", 0, 3)))
            notesEditText.addTextChangedListener(SearchTextWatcher(m_2(1, this@EditUserProfileView,
                EditUserProfileView::class.java, "onNotesTextChanged",
                "onNotesTextChanged(Landroid/text/Editable;)V", 0, 4)))
            gmcNumberEditText.addTextChangedListener(SearchTextWatcher(m_2(1, this@EditUserProfileView,
                EditUserProfileView::class.java, "onGmcNumberTextChanged",
                "onGmcNumberTextChanged(Landroid/text/Editable;)V", 0, 5)))

            // The two switches share ProfileCheckedListener and are told apart by the index 0 or
            // 1.
            directorySwitch.setOnCheckedChangeListener(ProfileCheckedListener(this@EditUserProfileView, 0))
            liveSwitch.setOnCheckedChangeListener(ProfileCheckedListener(this@EditUserProfileView, 1))
        }

        // The snackbar appears only when the launching intent sets extraShowMessage to true; a
        // missing extra reads as false.
        if (activity.intent.getBooleanExtra("extraShowMessage", false)) {
            val message: String = activity.getString(R.string.update_profile_snackbar_message)
            val bar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)

            bar.addCallback(DialogHolder(null))
            bar.view.setBackgroundColor(rootView.resources.getColor(R.color.ixtalia_teal_A700))
            bar.show()
        }

        // AndroidX throws IllegalStateException if registerForActivityResult runs after the
        // activity has reached STARTED, so this view must be built before then. Picked images go
        // to AvatarPhotoCallback.
        activity.resultLauncher = activity
            .registerForActivityResult(ImagePickerContract(false), AvatarPhotoCallback(this))

        // Initialize the bottom sheet menu for the user photo region.
        val menuItems = ArrayList<ChatAction>()
        // The menu holds exactly two entries, edit picture and then delete picture, and it is
        // built once per view.
        menuItems.add(ChatAction(R.string.edit_profile_picture_label, v1_2(4, activity, this), null))
        menuItems.add(ChatAction(R.string.delete_profile_picture_label, ProfileMenuAction(this, 0), null))
        bottomSheetMenu = BottomSheetMenu(R.string.bottom_sheet_menu_actions, menuItems, true)
    }

    fun showDiscardConfirmation() {
        // The keyboard is hidden first so it is not left open under the confirmation dialog.
        IntentExtras.hideKeyboard(rootView)
        // presenter.view is this view, so hostActivity is the same activity as activity.
        val hostActivity = presenter.view.activity
        DatabaseHelper.showConfirmationDialog(hostActivity,
            R.string.confirmation_title,
            R.string.confirmation_message,
            R.string.confirmation_continue,
            R.string.cancel,
            ConfirmAction(15, hostActivity),
            CancelAction(3)
        )
    }

    fun setSpeciality(model: SpecialityModel?) {
        val textView = activity.viewBinding.specialityTextView
        // A chosen speciality is shown in the highlight style with its spannable text; null falls
        // back to the secondary style and the hint, so clearing the speciality restores the empty
        // look.
        if (model != null) {
            textView.setTextAppearance(
                R.style.TextAppearance_Body1_Highlight)
            textView.text = model.specialitySpannable
        } else {
            textView.setTextAppearance(
                R.style.TextAppearance_Body1_Secondary)
            textView.text = activity.getText(R.string.settings_edit_user_profile_speciality_hint)
        }
    }

    fun setGmcNumberVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden GMC group takes no space in the layout.
        activity.viewBinding.gmcNumberGroup.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun showLoading() {
        // The loader is a single visibility flag with no counter: one hideLoading undoes any
        // number of showLoading calls.
        activity.viewBinding.toggleBinding.root.visibility = View.VISIBLE
    }

    fun hideLoading() {
        activity.viewBinding.toggleBinding.root.visibility = View.GONE
    }

    fun showError(e: Throwable?) {
        // With a throwable, ErrorHelper builds the message from it; with null, the generic common
        // error string is shown. Both calls use the activity name as tag.
        if (e != null) {
            ErrorHelper.showError("EditUserProfileActivity", rootView, activity, e)
        } else {
            ErrorHelper.showErrorMessage("EditUserProfileActivity", rootView,
                activity.getString(R.string.error_common_error))
        }
    }

    // Each edit is kept on the loaded user model, which is sent when the profile is saved.

    fun onFirstNameTextChanged(text: Editable) {
        // The safe call drops edits made before the user model has loaded, and the value stored is
        // the whole current text.
        presenter.userModel?.firstName = text.toString()
    }

    fun onLastNameTextChanged(text: Editable) {
        presenter.userModel?.lastName = text.toString()
    }

    fun onPhoneNumberTextChanged(text: Editable) {
        presenter.userModel?.phoneNumber = text.toString()
    }

    fun onBiographyTextChanged(text: Editable) {
        presenter.userModel?.biography = text.toString()
    }

    fun onNotesTextChanged(text: Editable) {
        presenter.userModel?.notes = text.toString()
    }

    fun onGmcNumberTextChanged(text: Editable) {
        // Stored as typed, with no trimming, so an emptied field stores an empty string rather
        // than null.
        presenter.userModel?.gmcNumber = text.toString()
    }

    /** The screen's inline error panel. */
    val errorHandler: ErrorHelper
        get() = errorHelper

    /** The image loader the avatar is shown with. */
    val picassoClient: d0_2
        get() = picasso

    /**
     * Delegates to setSpeciality, so a null model shows the hint.
     */
    fun showSpeciality(model: SpecialityModel?) = setSpeciality(model)

    /** Doctors also fill in their GMC number. */
    fun setDoctorFieldsVisible(visible: Boolean) = setGmcNumberVisible(visible)
}
