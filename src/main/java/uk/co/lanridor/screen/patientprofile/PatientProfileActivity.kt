/*
 * Hosts the patient profile screen. onCreate reads card, patient, team and user ids plus two flags
 * from the launching intent and builds a PatientProfileView. That view's constructor binds the
 * layout, creates one use case per operation, each with its own session, and hands them all to a
 * PatientProfilePresenter that the overview, info and files fragments share. Lifecycle calls go to
 * that presenter: start on resume, stop on pause and destroy, and the back key instead of the
 * default handling. The new file button opens the camera screen with request code 1337;
 * onActivityResult then stores the photo path on the presenter and switches to the files page.
 * Instance state is never saved, and a restore runs the back handling instead.
 */
package uk.co.lanridor.screen.patientprofile

import app.ui.e0
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.c1_2
import androidx.viewpager.widget.ViewPager
import ixnevio.AdviceUtils
import app.analytics.FirebaseAnalyticsEvents
import applog.AppLog
import base.ActivityLauncher
import app.chat.ui.BaseActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import checks.NullChecks
import codec.MediaCodecHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.api.common.model.patient.PatientModel
import com.ixtalia.preferences.Preferences
import components.AppComponents
import diagnostics.DiagnosticLog
import dialogs.ProgressDialog
import events.EventTracker
import extras.IntentExtras
import app.ui.listeners.OverviewLayoutHolder
import app.ui.listeners.PatientProfileContract
import threading.MessageRepository
import app.di4.SnackbarUtils
import app.search.tabs.SearchTabsAdapter
import tracking.AnalyticsHolder
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.data.source.nps.WootricViewerModule
import uk.co.lanridor.data.source.nps.WootricViewerModule_ProvideViewerFactory
import uk.co.lanridor.screen.camera.activity.TakePhotoActivity
import uk.co.lanridor.usecase.cards.DeleteCardUseCase
import uk.co.lanridor.usecase.cards.ReassignCardUseCase
import uk.co.lanridor.usecase.images.CreateImageUseCase
import uk.co.lanridor.usecase.images.DownloadImageUseCase
import uk.co.lanridor.usecase.images.LoadImagesUseCase
import uk.co.lanridor.usecase.patients.LoadPatientUseCase
import uk.co.lanridor.usecase.patients.SavePatientLocalUseCase
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase

/**
 * Patient profile.
 */

class PatientProfileActivity : BaseActivity() {

    /**
     * Assigned in onCreate, before any of the lifecycle callbacks below read it.
     */
    lateinit var profileView: PatientProfileView

    /**
     * Never assigned in this class; onPause dismisses it only if it is set and currently showing.
     */
    @JvmField
    var loadingDialog: ProgressDialog? = null

    /** The discard / save later / retry dialog shown when an archiving save fails. */
    @JvmField
    var alertDialog: i.g_2? = null

    /**
     * Card and patient ids fall back to -1 when the extras lack them, and cardEmpty falls back to
     * false, while team and user ids go through requireExtra. All six values go straight into the
     * PatientProfileView constructor, so when onCreate returns the views are bound and the
     * presenter exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_patient_profile)

        // extract intent parameters
        profileView = PatientProfileView(
            IntentExtras.getLongOrDefault(intent.extras, "ARG_CARD_ID", -1L),
            IntentExtras.getLongOrDefault(intent.extras, "ARG_PATIENT_ID", -1L),
            IntentExtras.getFlag(intent.extras, "ARG_EDITABLE"),
            IntentExtras.requireExtra(this, "ARG_TEAM_ID", intent.extras) as Long?,
            IntentExtras.requireExtra(this, "ARG_USER_ID", intent.extras) as Long?,
            IntentExtras.getBooleanOrDefault(this, intent.extras, "ARG_CARD_EMPTY", false)
        )
    }

    /**
     * The presenter is stopped before the dialog is dismissed and before super.onPause; the null
     * and isShowing checks let this run when no dialog was ever shown.
     */
    override fun onPause() {
        profileView.presenter!!.stop()
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        super.onPause()
    }

    /**
     * The presenter starts only after super.onResume, mirroring onPause; it is non-null from
     * onCreate until onDestroy clears it.
     */
    override fun onResume() {
        super.onResume()
        profileView.presenter!!.start()
    }

    /**
     * The presenter is stopped once more and then dropped, so any later presenter!! on this view
     * throws. The error helper is unbound before ButterKnife clears the bound views, including the
     * root view it was built with.
     */
    override fun onDestroy() {
        val view = profileView
        view.presenter!!.stop()
        view.presenter = null
        view.errorHelper.unbind()
        view.unbinder.unbind()

        super.onDestroy()
    }

    /**
     * Back goes to the presenter, not to the default handler. The press is always recorded in
     * backPressed, but nothing else happens while the presenter is busy. Otherwise an active edit
     * is cancelled, and the screen is closed only when no edit is active.
     */
    override fun onBackPressed() {
        val presenter = profileView.presenter!!
        presenter.backPressed = true
        if (!presenter.isBusy) {
            if (presenter.isEditing) {
                presenter.cancelEditing()
            } else {
                presenter.close()
            }
        }
    }

    /**
     * Restoring is not supported: a warning is logged and the back handling runs, which closes the
     * screen or cancels editing depending on presenter state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState != null) {
            val logger = AppLog.logger
            logger.tag("PatientProfileActivity")
            logger.log(5, null, "onRestoreInstanceState: saving state is not " + "supported, just go back")
            onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // state is not saved
    }

    /**
     * Every fragment receives the result first, whatever the request code; after that only 1337,
     * the code used by onNewFileFabClick, is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // forward result to all fragments
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }

        if (requestCode == 1337) {
            if (resultCode == Activity.RESULT_OK) {
                // result is an image path
                val imagePath = IntentExtras.requireString(this@PatientProfileActivity, "RESULT_ARG_PHOTO_PATH", data!!.extras)
                // remember the photo and switch to the files tab
                val view = profileView
                // data!! means an OK result must carry extras with the photo path; the path is
                // stored on the presenter before the page switch.
                val presenter = view.presenter!!
                val filesFragment = view.filesFragment
                presenter.newPhotoPath = imagePath
                // The index is looked up in the same order the pager was built with (overview,
                // info, files), so filesFragment gives page 2.
                view.viewPager!!.currentItem =
                    listOf(view.overviewFragment, view.infoFragment, filesFragment).indexOf(filesFragment)
            } else if (resultCode == 101) {
                // the user rejected camera permission
                SnackbarUtils.show(this@PatientProfileActivity, profileView.rootView!!,
                    R.string.take_photo_camera_permission_rejected)
            } else {
                // the user didn't take a picture
                DiagnosticLog.log("PatientProfileActivity", "handleTakePictureResult: REQUEST_TAKE_PICTURE, resultCode: $resultCode")
            }
        } else {
            // Other request codes are only logged, after the fragments have already received them.
            DiagnosticLog.log("PatientProfileActivity", "onActivityResult: unknown requestCode")
        }
    }

    /**
     * Patient profile view.
     */

    inner class PatientProfileView(
        cardId: Long,
        patientId: Long,
        editable: Boolean,
        teamId: Long?,
        chatUserId: Long?,
        cardEmpty: Boolean
    ) : PatientProfileContract {

        /**
         * Created last in init around the root view; showProgress hides its error, and onDestroy
         * unbinds it.
         */
        @JvmField
        val errorHelper: ErrorHelper
        /**
         * Holds the three pages in overview, info, files order; their titles come from
         * getTabTitles in the same order.
         */
        @JvmField
        val pagerAdapter: SearchTabsAdapter
        /**
         * Provided from a WootricViewerModule built with this activity; surveyHelper refers to the
         * same object.
         */
        @JvmField
        val wootricViewer: WootricViewer
        @JvmField
        val uiHelper: MediaCodecHelper
        /**
         * Returned by ButterKnife.bind at the start of init and released in onDestroy.
         */
        @JvmField
        val unbinder: Unbinder
        /**
         * Set once in init and shared with the three fragments; onDestroy sets it back to null.
         */
        @JvmField
        var presenter: PatientProfilePresenter? = null

        /** The screen this view belongs to. */
        @JvmField
        val activity: PatientProfileActivity = this@PatientProfileActivity
        /**
         * Registered while the view is built during onCreate; androidx requires result launchers
         * to be registered before the activity is started. PatientProfileObserver launches it with
         * DisplayImageContract.Params to open a downloaded image.
         */
        @JvmField
        val takePictureLauncher = registerForActivityResult(c1_2(7), PatientProfileImageResultListener(this))

        /**
         * Each fragment is created once per view and passed to the presenter and to the pager
         * adapter.
         */
        @JvmField
        val overviewFragment = PatientOverviewFragment()
        @JvmField
        val infoFragment = PatientInfoFragment()
        @JvmField
        val filesFragment = OverviewLayoutHolder()

        @BindView(R.id.toolbar)
        internal var toolbar: Toolbar? = null

        @BindView(R.id.tabs)
        var tabLayout: TabLayout? = null

        @BindView(R.id.viewpager)
        var viewPager: ViewPager? = null

        @BindView(R.id.title)
        @JvmField
        var titleView: TextView? = null

        @BindView(R.id.subtitle)
        var subtitleView: TextView? = null

        @BindView(R.id.patientDob)
        @JvmField
        var patientDobView: TextView? = null

        @BindView(R.id.patientOrganisationId)
        @JvmField
        var patientOrganisationIdView: TextView? = null

        @BindView(R.id.progressBar)
        var progressBar: View? = null

        @BindView(R.id.newFileFab)
        @JvmField
        var newFileFab: FloatingActionButton? = null

        /**
         * The activity content frame, used as the snackbar anchor and by the error helper.
         */
        @BindView(android.R.id.content)
        @JvmField
        var rootView: View? = null

        /**
         * Order matters: views are bound before any !! access to them, and the presenter is built
         * before it is injected into the fragments. The fragments get their presenter before the
         * pager adapter is attached.
         */
        init {
            unbinder = ButterKnife.bind(this, window.decorView)
            // setup actionbar
            setToolbarTitle(resources.getString(R.string.patient_profile_title))
            setSupportActionBar(toolbar)
            supportActionBar!!.e0(true)
            // The navigation icon is read with !!, so the toolbar must already have one at this
            // point; it is tinted in place with SRC_ATOP using the teal colour.
            toolbar!!.navigationIcon!!.setColorFilter(resources.getColor(R.color.ixtalia_teal_A700),
                PorterDuff.Mode.SRC_ATOP)
            // inject presenter
            val lanriDor = application as LanriDor
            val component = lanriDor.backendRepositoryComponent()
            lanriDor.remoteConfigurationRepositoryComponent()
            val sessionComponent = lanriDor.sessionComponent()
            val wootricViewerModule = WootricViewerModule(this@PatientProfileActivity)
            val analyticsHolder = AppComponents.INSTANCE.analyticsComponent as AnalyticsHolder
            val firebaseAnalytics = analyticsHolder.firebaseAnalytics as FirebaseAnalytics
            val eventTracker = analyticsHolder.eventTracker as EventTracker
            val analytics = FirebaseAnalyticsEvents(firebaseAnalytics, eventTracker)
            val messageRepository = MessageRepository.getInstance()
            val preferences = Preferences
            val cachePath = cacheDir.absolutePath

            // keepSessionUseCase is requested again for every use case, so none of them shares a
            // session object. Repositories are checked through NullChecks first; the two card use
            // cases skip those checks and get their cards from AdviceUtils.getCards.
            val loadPatientSession = sessionComponent.keepSessionUseCase()
            NullChecks.requireProvided(loadPatientSession)
            val patients = component.patients()
            NullChecks.requireProvided(patients)
            val loadPatientUseCase = LoadPatientUseCase(loadPatientSession, patients)

            val loadImagesSession = sessionComponent.keepSessionUseCase()
            NullChecks.requireProvided(loadImagesSession)
            val loadImagesImages = component.images()
            NullChecks.requireProvided(loadImagesImages)
            val loadImagesUseCase = LoadImagesUseCase(loadImagesSession, loadImagesImages, patientId)

            val createImageSession = sessionComponent.keepSessionUseCase()
            NullChecks.requireProvided(createImageSession)
            val createImageImages = component.images()
            NullChecks.requireProvided(createImageImages)
            val createImageUseCase = CreateImageUseCase(createImageSession, createImageImages)

            val updatePatientSession = sessionComponent.keepSessionUseCase()
            NullChecks.requireProvided(updatePatientSession)
            val updatePatients = component.patients()
            NullChecks.requireProvided(updatePatients)
            val updatePatientUseCase = UpdatePatientUseCase(updatePatientSession, updatePatients)

            val savePatientSession = sessionComponent.keepSessionUseCase()
            NullChecks.requireProvided(savePatientSession)
            NullChecks.requireNonNull(preferences)
            val savePatientLocalUseCase = SavePatientLocalUseCase(savePatientSession, preferences)

            val reassignSession = sessionComponent.keepSessionUseCase()
            val reassignCards = AdviceUtils.getCards(reassignSession, component)
            val reassignCardUseCase = ReassignCardUseCase(reassignSession, reassignCards)

            val deleteSession = sessionComponent.keepSessionUseCase()
            val deleteCards = AdviceUtils.getCards(deleteSession, component)
            val deleteCardUseCase = DeleteCardUseCase(deleteSession, deleteCards)

            val downloadImageSession = sessionComponent.keepSessionUseCase()
            NullChecks.requireProvided(downloadImageSession)
            val downloadImages = component.images()
            NullChecks.requireProvided(downloadImages)
            val downloadImageUseCase = DownloadImageUseCase(downloadImageSession, downloadImages)

            val picassoImages = component.picassoImages()
            NullChecks.requireProvided(picassoImages)

            val undoSession = sessionComponent.keepSessionUseCase()
            NullChecks.requireProvided(undoSession)
            val undo = component.undo()
            NullChecks.requireProvided(undo)
            val undoUseCase = UndoUseCase(undoSession, undo)

            // The presenter receives this view as its contract, followed by the fragments in info,
            // files, overview order, which differs from the pager order.
            presenter = PatientProfilePresenter(
                cardId,
                patientId,
                editable,
                teamId,
                chatUserId,
                cardEmpty,
                this,
                infoFragment,
                filesFragment,
                overviewFragment,
                loadPatientUseCase,
                loadImagesUseCase,
                createImageUseCase,
                updatePatientUseCase,
                savePatientLocalUseCase,
                reassignCardUseCase,
                deleteCardUseCase,
                downloadImageUseCase,
                cachePath,
                picassoImages,
                undoUseCase,
                analytics,
                messageRepository,
                preferences)
            uiHelper = MediaCodecHelper(29)
            wootricViewer = WootricViewerModule_ProvideViewerFactory.provideViewer(wootricViewerModule)

            // The same presenter is given to each fragment, and each injection is logged under its
            // own tag.
            val logger = AppLog.logger
            val overviewPresenter = presenter
            val overviewMessage = "injectPresenter: " + "PatientOverviewFragment"
            logger.tag("PatientOverviewFragment")
            logger.log(4, null, overviewMessage)
            overviewFragment.presenter = overviewPresenter

            val infoPresenter = presenter!!
            val infoMessage = "injectPresenter: " + "PatientInfoFragment"
            logger.tag("PatientInfoFragment")
            logger.log(4, null, infoMessage)
            infoFragment.presenter = infoPresenter

            val filesPresenter = presenter
            val filesMessage = "injectPresenter: " + OverviewLayoutHolder::class.java.simpleName
            logger.tag("ContentValues")
            logger.log(4, null, filesMessage)
            filesFragment.presenter = filesPresenter

            // setup viewpager
            val fragmentManager = supportFragmentManager
            // This order fixes the page indices used elsewhere: 0 overview with the notes title, 1
            // info, 2 files, which onActivityResult relies on.
            val pages = listOf(overviewFragment, infoFragment, filesFragment)
            pagerAdapter = SearchTabsAdapter(fragmentManager, pages,
                getTabTitles(null))
            viewPager!!.adapter = pagerAdapter
            // With three pages, a limit of 2 keeps both other pages alive from whichever page is
            // selected.
            viewPager!!.offscreenPageLimit = 2

            // and tabs
            tabLayout!!.setupWithViewPager(viewPager)

            // The new file button starts hidden.
            newFileFab!!.visibility = View.GONE

            // Created after rootView is bound, with its own PatientProfileImageResultListener for
            // this view.
            errorHelper = ErrorHelper(this@PatientProfileActivity, rootView!!,
                PatientProfileImageResultListener(this))
        }

        /** Shows the survey after an assignment (the NPS viewer). */
        @JvmField
        val surveyHelper: WootricViewer = wootricViewer

        /**
         * Ward and bed are passed on unchanged, nulls included, together with the localised bed
         * label.
         */
        override fun setSubtitle(wardName: String?, bedNumber: String?) {
            subtitleView!!.text = PatientModel.getDisplayWardBed(
                resources.getString(R.string.bed), wardName, bedNumber)
        }

        /**
         * Returns three titles in pager order. A count of null or 0 gives the unknown-files title,
         * and a count of 4 gives the files title formatted with 4. Init passes null, so the files
         * tab starts without a count.
         */
        override fun getTabTitles(filesCount: Int?): List<String> {
            return listOf(
                resources.getString(R.string.patient_profile_notes),
                resources.getString(R.string.patient_profile_info),
                if (filesCount != null && filesCount != 0)
                    resources.getString(R.string.patient_profile_files, filesCount)
                        else
                            resources.getString(R.string.patient_profile_files_unknown)
            )
        }

        /**
         * Any visible error is hidden before the progress bar appears, so the two never show at
         * once.
         */
        override fun showProgress() {
            errorHelper.hideError()
            progressBar!!.visibility = View.VISIBLE
        }

        override fun hideProgress() {
            progressBar!!.visibility = View.GONE
        }

        @OnClick(R.id.newFileFab)
        fun onNewFileFabClick(view: View) {
            val profilePresenter = presenter!!
            val analytics = profilePresenter.analytics
            val bundle = Bundle()
            bundle.putString("item_name", "New Photo on Patient Details")
            analytics.firebaseAnalytics.a(bundle, "fab_click")
            analytics.eventTracker.track(
                FirebaseAnalyticsEvents.paramsOf("item_name", "New Photo on Patient Details"), "fab_click")
            // open the camera screen
            val activity = this@PatientProfileActivity
            ActivityLauncher.startForResult(activity, Intent(activity, TakePhotoActivity::class.java), 1337)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
