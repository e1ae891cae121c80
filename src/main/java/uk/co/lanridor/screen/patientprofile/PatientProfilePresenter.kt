/*
 * Drives a patient profile screen. It loads the patient, then either uploads a photo that was just
 * taken or pages through the patient's files, and it fills the info tab from the loaded model. It
 * also records edits and, on leaving, hands the changes back to the calling screen. Each edit is
 * written both to patient, the shown model, and to editedPatient, whose non-null fields mark what
 * changed; savePending marks changes not yet saved. start() begins the loads, onViewReady() binds
 * the patient if it has already arrived, and onComplete() (also reached through stop()) tears down
 * the subscriptions and then saves if needed. Request results go to observer classes built with
 * this presenter and a kind number.
 */
package uk.co.lanridor.screen.patientprofile

import uk.co.lanridor.data.model.usecase.cards.ReassignCardParams
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.ReassignCardModel
import uk.co.lanridor.screen.select.SelectUserAndTeamActivity
import uk.co.lanridor.screen.selectward.SelectWardActivity
import selection.SelectType
import com.ixtalia.api.common.model.ward.WardModel
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ixtalia.api.common.model.enums.Gender
import com.ixtalia.api.common.model.patient.PatientModel
import com.ixtalia.preferences.Preferences
import com.ixtalia.utils.common.Formatter

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

import app.analytics.FirebaseAnalyticsEvents
import logging.Logs
import app.chat.ui.CompletionListener
import reactive.RxExtensions
import schedulers.Scheduler
import util.AppUtils
import app.ui.listeners.OverviewLayoutHolder
import app.ui.listeners.PatientProfileContract

import cq.a_2

import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.ImageModel
import uk.co.lanridor.data.model.usecase.common.ListLoadingParams
import uk.co.lanridor.data.model.usecase.images.ImageCreationParams
import uk.co.lanridor.data.source.backend.images.PicassoImages
import uk.co.lanridor.usecase.cards.DeleteCardUseCase
import uk.co.lanridor.usecase.cards.ReassignCardUseCase
import uk.co.lanridor.usecase.images.CreateImageUseCase
import uk.co.lanridor.usecase.images.DownloadImageUseCase
import uk.co.lanridor.usecase.images.LoadImagesUseCase
import uk.co.lanridor.usecase.patients.LoadPatientUseCase
import uk.co.lanridor.usecase.patients.SavePatientLocalUseCase
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase

import wq.e_2

/**
 * Acts as the CompletionListener itself, so onComplete is both the listener callback and the
 * screen's teardown path.
 */
class PatientProfilePresenter(
    @JvmField
    val userId: Long,
    val patientId: Long,
    @JvmField
    val readOnly: Boolean,
    val assigneeFilter: Long?,
    val reassignTarget: Long?,
    val canAssign: Boolean,
    @JvmField
    val view: PatientProfileContract,
    val infoFragment: PatientInfoFragment,
    val overviewView: OverviewLayoutHolder,
    @JvmField
    val overviewFragment: PatientOverviewFragment,
    val loadPatientUseCase: LoadPatientUseCase,
    val loadImagesUseCase: LoadImagesUseCase,
    val createImageUseCase: CreateImageUseCase,
    val updatePatientUseCase: UpdatePatientUseCase,
    val savePatientLocalUseCase: SavePatientLocalUseCase,
    val reassignCardUseCase: ReassignCardUseCase,
    @JvmField
    val deleteCardUseCase: DeleteCardUseCase,
    @JvmField
    val downloadImageUseCase: DownloadImageUseCase,
    @JvmField
    val patientKey: String,
    val imageLoader: PicassoImages,
    val undoUseCase: UndoUseCase,
    val analytics: FirebaseAnalyticsEvents,
    val scheduler: Scheduler,
    val preferences: Preferences
) : CompletionListener {

    /**
     * Stays null until the load started in start() delivers. The change handlers return early
     * while it is null, and bindPatient and savePatient use !! on it.
     */
    @JvmField
    var patient: PatientModel? = null
    /**
     * Every load, file-page and reassign observer is passed to its a(); onComplete calls its d().
     */
    @JvmField
    val disposables = a_2()
    /** The running save; PatientProfileDialogClickListener's local save takes its place too. */
    @JvmField
    var saveDisposable: cq.b_2? = null
    /**
     * Alias of saveDisposable. savePatient disposes the previous value before storing the new save
     * observer, so only one save observer is held at a time.
     */
    var fetchDisposable: cq.b_2?
        get() = saveDisposable
        set(value) {
            saveDisposable = value
        }
    @JvmField
    val editedPatient = PatientModel().apply { overview = null }

    @JvmField
    var files: ArrayList<ImageModel>? = null
    /**
     * Once true, loadFiles returns without making a request.
     */
    @JvmField
    var allFilesLoaded = false

    /** The files' total from the last page loaded; null until files have loaded. */
    @JvmField
    var totalFilesCount: Int? = null
    /**
     * Alias of totalFilesCount. It feeds the tab titles and RESULT_ARG_FILES_EMPTY, where null
     * counts the same as zero.
     */
    var fileCount: Int?
        get() = totalFilesCount
        set(value) {
            totalFilesCount = value
        }

    /**
     * Set to true in start() and back to false in onComplete().
     */
    @JvmField
    var attached = false
    @JvmField
    var pendingRefresh = false
    @JvmField
    var detailsVisible = false
    /** The files tab is started (OverviewLayoutHolder), so file loads show there. */
    @JvmField
    var filesViewAttached = false
    /**
     * Alias of filesViewAttached; while true, file loads and uploads show the files tab's progress
     * bar.
     */
    var showProgress: Boolean
        get() = filesViewAttached
        set(value) {
            filesViewAttached = value
        }

    /** The files tab, the fragment the pager shows. */
    @JvmField
    val filesFragment = overviewView

    /** The profile may be edited (the activity's ARG_EDITABLE, handed in as readOnly). */
    @JvmField
    val editable = readOnly

    @JvmField
    val savePatientLocallyUseCase = savePatientLocalUseCase

    @JvmField
    val undoAssignUseCase = undoUseCase

    /**
     * Backing field of newPhotoPath; start() takes it and clears it.
     */
    var pendingImagePath: String? = null

    /**
     * Set only by the change handlers, and only after a patient has loaded, so the save that
     * onComplete triggers always has a patient to send.
     */
    @JvmField
    var savePending = false
    /**
     * Set in savePatient. While it is true, start() keeps the progress showing and onComplete does
     * not start a second save.
     */
    @JvmField
    var saving = false

    /**
     * Only read here through isBusy.
     */
    @JvmField
    var archiving = false

    /** Set by a back press; while busy, the running save or archive decides what happens next. */
    var backPressed = false

    /** Whether the screen is showing (between start and stop). */
    val isAttached: Boolean
        get() = attached

    /** A save or an archive is running. */
    val isBusy: Boolean
        get() = saving || archiving

    /** The patient form is open. */
    val isEditing: Boolean
        get() = infoFragment.formLayout.visibility == View.VISIBLE

    /** The photo just taken, uploaded by the next start(). */
    var newPhotoPath: String?
        get() = pendingImagePath
        set(value) {
            pendingImagePath = value
        }

    /** Closes the open patient form; its edits stay and are saved as usual. */
    fun cancelEditing() {
        AppUtils.collapseView(infoFragment.formLayout)
    }

    /** Leaves the profile, reporting the patient's changes to the card screen. */
    fun close() = finishWithResult()

    /**
     * Same teardown as onComplete: subscriptions end and any pending edit is saved.
     */
    fun stop() = onComplete()

    /**
     * Does nothing before the patient loads or when the gender is unchanged; otherwise both models
     * take the new value, so the screen and the change record stay in step.
     */
    fun genderChanged(gender: Gender) {
        val patient = patient ?: return
        if (patient.gender != gender) {
            savePending = true
            patient.gender = gender
            editedPatient.gender = gender
        }
    }

    /** The ward picked on the ward screen; a null id leaves the patient's ward as it is. */
    fun wardChanged(wardId: Long?, wardName: String?) {
        // Example: the patient is on ward 5. Picking 7 sets savePending and moves both models to
        // ward 7, while picking 5 again changes nothing.
        val patient = patient ?: return
        if (wardId != null && wardId != patient.wardId) {
            savePending = true
            // Builds the ward from the picked id and name; the third argument is passed as 0.
            val ward = WardModel(wardId, wardName, 0)
            patient.wardId = wardId
            patient.ward = ward
            editedPatient.wardId = wardId
            editedPatient.ward = ward
        }
    }

    /** Opens the ward picker for the patient's hospital; the pick comes back to the info tab (1623). */
    fun requestAddWard() {
        // Assumes view is PatientProfileActivity.PatientProfileView; any other contract
        // implementation fails this cast. The hospital id falls back to -1 while the patient is
        // unloaded.
        val activity = (view as PatientProfileActivity.PatientProfileView).activity
        val intent = Intent(activity, SelectWardActivity::class.java)
            .putExtra("EXTRA_HOSPITAL_ID", patient?.hospitalId ?: -1L)
            .putExtra("EXTRA_TITLE", activity.getString(R.string.patient_profile_select_ward_title))
        // Started from the fragment, so Android delivers the pick to infoFragment's result
        // callback rather than the activity's.
        infoFragment.startActivityForResult(intent, 1623)
    }

    /** Opens the user and team picker for the card's assignment; the pick comes back to the info tab (1624). */
    fun requestAssignmentScreen() {
        val activity = (view as PatientProfileActivity.PatientProfileView).activity
        val intent = Intent(activity, SelectUserAndTeamActivity::class.java)
            .putExtra("EXTRA_MODELS_TO_SHOW", SelectType.USERS_AND_TEAMS_FOR_PATIENT)
            .putExtra("EXTRA_CARD_ID", userId)
            .putExtra("EXTRA_TEAM_ID", assigneeFilter)
            .putExtra("EXTRA_TITLE", activity.getString(R.string.patient_profile_assign_title))
        infoFragment.startActivityForResult(intent, 1624)
    }

    /** Reassigns the card (userId holds the card id) to the picked users and teams. */
    fun assignmentSelected(users: List<*>?, teams: List<*>?) {
        (view as PatientProfileActivity.PatientProfileView).showProgress()
        // A null list becomes empty, and filterIsInstance drops any element that is not the
        // expected model type, nulls included.
        val model = ReassignCardModel(
            teams.orEmpty().filterIsInstance<TeamModel>(),
            users.orEmpty().filterIsInstance<UserModel>()
        )
        // Request kind 3 is the reassign branch of PatientProfileRequestObserver.
        val observer = PatientProfileRequestObserver(this, 3)
        reassignCardUseCase
            .run(ReassignCardParams(userId, model))
            .h(e_2.c)
            .d(bq.b_2.a())
            .f(observer)
        // Keeps the reassign observer with the others, so the onComplete teardown covers it.
        disposables.a(observer)
    }

    fun start() {
        attached = true

        if (patient == null) {
            if (patient == null) {
                (view as PatientProfileActivity.PatientProfileView).showProgress()
                // Kind 1 marks this as the patient load request for the observer.
                val observer = PatientProfileRequestObserver(this, 1)
                loadPatientUseCase
                    .run(patientId)
                    .h(e_2.c)
                    .d(bq.b_2.a())
                    .f(observer)
                disposables.a(observer)
            }
        } else if (saving) {
            (view as PatientProfileActivity.PatientProfileView).showProgress()
        } else {
            (view as PatientProfileActivity.PatientProfileView).hideProgress()
        }

        // Clearing the path before the upload means a later start() does not upload the same photo
        // twice.
        if (pendingImagePath != null) {
            val imagePath = pendingImagePath!!
            pendingImagePath = null

            if (showProgress) overviewView.progressBar.visibility = View.VISIBLE
            // When the patient has not loaded yet, the upload falls back to the constructor's
            // patientId; preferences set the pixel limit. In this branch the file list is not
            // loaded during the same start().
            createImageUseCase
                .run(ImageCreationParams(imagePath, patient?.id ?: patientId, preferences.imageQuality.maxPixels))
                .h(e_2.c)
                .d(bq.b_2.a())
                .f(PatientProfileObserver(this, imagePath, 1))
        } else {
            // No pending image to upload, load the file list
            loadFiles(0)
        }

        if (!readOnly) {
            // Lock the patient header and hide the new file button
            with(view as PatientProfileActivity.PatientProfileView) {
                titleView!!.isEnabled = false
                subtitleView!!.isEnabled = false
                patientDobView!!.isEnabled = false
                patientOrganisationIdView!!.isEnabled = false
                newFileFab!!.visibility = View.GONE
            }

        }
    }

    /**
     * Pages are 40 items long and offset is the starting position; for example, the second page is
     * requested with offset 40.
     */
    fun loadFiles(offset: Int) {
        val message = "loadFiles: $offset, allFilesLoaded: $allFilesLoaded"
        val logger = Logs.logger
        logger.tag("PatientProfilePresenter")
        logger.log(4, null, message)

        // Checked after logging, so a skipped call still shows up in the log.
        if (allFilesLoaded) return

        if (showProgress) overviewView.progressBar.visibility = View.VISIBLE

        // The observer is given the offset so it knows which page the results belong to.
        val observer = PatientFilesLoadObserver(this, offset)
        RxExtensions
            .observeOnMain(scheduler, loadImagesUseCase.run(ListLoadingParams(offset, 40)).h(e_2.c))
            .f(observer)
        disposables.a(observer)
    }

    /** Reloads the files from the first page (the files tab's retry). */
    fun loadFiles() = loadFiles(0)

    /** The files tab title shows the new count. */
    fun updateFilesCount() {
        // Rebuilds the tab titles from totalFilesCount, which is still null before the first page
        // arrives.
        with(view as PatientProfileActivity.PatientProfileView) {
            pagerAdapter.changeDataSet(getTabTitles(totalFilesCount))
        }
    }

    /**
     * Binds right away only when the patient is already loaded.
     */
    fun onViewReady() {
        detailsVisible = true

        if (!readOnly) {
            AppUtils.collapseView(infoFragment.formLayout)
            infoFragment.archiveButton.visibility = View.GONE
        }

        if (patient != null) bindPatient()
    }

    fun setupTabs() {
        val count = fileCount
        with(view as PatientProfileActivity.PatientProfileView) {
            pagerAdapter.changeDataSet(getTabTitles(count))
            tabLayout!!.setupWithViewPager(viewPager)
        }
    }

    /** The overview as the user types it; finishWithResult counts it as changed once set. */
    fun overviewTextChanged(text: String) {
        // As PatientFieldWatcher does for the other fields: a changed text is saved on leaving, and
        // the shown patient and the edits both take it.
        if (patient != null && patient?.overview != text) savePending = true
        patient?.overview = text
        editedPatient.overview = text
    }

    /**
     * Without a loaded patient, the activity just finishes and sets no result. Otherwise, each
     * non-null field of editedPatient counts as an edit for analytics and for the result flags.
     */
    fun finishWithResult() {
        val patient = this.patient ?: kotlin.run {
            (view as PatientProfileActivity.PatientProfileView).activity.finish()
            return
        }

        // The name flag covers first and last name, and the location flag covers ward and bed;
        // gender, date of birth and hospital number go only to analytics.
        val changedFirstName = editedPatient.firstName != null
        val changedLastName = editedPatient.lastName != null
        val changedWard = editedPatient.ward != null
        val changedBed = editedPatient.bed != null
        val changedOverview = editedPatient.overview != null

        val firstName = editedPatient.firstName != null
        val lastName = editedPatient.lastName != null
        val dob = editedPatient.dob != null
        val gender = editedPatient.gender != null
        val identificator = editedPatient.patientIdentificator != null
        val ward = editedPatient.ward != null
        val bed = editedPatient.bed != null

        val analytics = analytics
        if (changedOverview) {
            // Read from patient rather than editedPatient; overviewTextChanged writes both, so
            // they hold the same text.
            val notesLength = patient.overview.length
            val eventType = "edit_patient_profile"
            val itemName = "Notes"
            Bundle().run {
                putString("item_name", itemName)
                putInt("notes_length", notesLength)
                analytics.firebaseAnalytics.logEvent(eventType, this)
            }
            HashMap<String, Any>().run {
                put("item_name", itemName)
                put("notes_length", notesLength)
                analytics.tracker.trackEvent(JSONObject(this), eventType)
            }
        }

        // Example: if only the bed was edited, only "Bed" is logged, RESULT_ARG_LOCATION_CHANGED
        // is true and RESULT_ARG_NAME_CHANGED is false.
        if (firstName) analytics.logEditPatientProfile("First Name")
        if (lastName) analytics.logEditPatientProfile("Last Name")
        if (dob) analytics.logEditPatientProfile("DOB")
        if (gender) analytics.logEditPatientProfile("Gender")
        if (identificator) analytics.logEditPatientProfile("Hospital Number")
        if (ward) analytics.logEditPatientProfile("Ward")
        if (bed) analytics.logEditPatientProfile("Bed")

        val result = patient
        val changedName = changedFirstName || changedLastName
        val changedLocation = changedWard || changedBed
        // True when files never loaded (count null) or when the last page reported zero.
        val noFiles = fileCount == null || fileCount == 0

        with((view as PatientProfileActivity.PatientProfileView).activity) {
            val data = Intent().apply {
                putExtra("RESULT_ARG_PATIENT_MODEL", result)
                putExtra("RESULT_ARG_NAME_CHANGED", changedName)
                putExtra("RESULT_ARG_LOCATION_CHANGED", changedLocation)
                putExtra("RESULT_ARG_FILES_EMPTY", noFiles)
            }
            // Result code 301 carries the patient and the flags back to the caller.
            setResult(301, data)
            finish()
        }
    }

    /**
     * Requires a loaded patient. Only non-null fields are written into the inputs, so a missing
     * value leaves the input's current text as it is.
     */
    fun bindPatient() {
        val firstName = patient!!.firstName
        val lastName = patient!!.lastName
        val dob = patient!!.dob
        val orgId = patient!!.patientIdentificator
        val bedNumber = patient!!.bed
        val gender = patient!!.gender
        val wardName = if (patient!!.ward != null) patient!!.ward.name else null

        if (assigneeFilter != null) patient!!.assignee
        if (reassignTarget != null) patient!!.assignee

        if (firstName != null) infoFragment.firstNameInput.editText!!.setText(firstName)
        if (lastName != null) infoFragment.lastNameInput.editText!!.setText(lastName)

        if (dob != null) infoFragment.dobInput.editText!!.setText(Formatter.formatPatientDob(dob))

        if (orgId != null) infoFragment.patientIdentificatorInput.editText!!.setText(orgId)

        if (bedNumber != null) infoFragment.bedInput.editText!!.setText(bedNumber)

        if (gender != null) {
            // The switch is selected only for FEMALE, and any gender other than MALE gets the
            // female label.
            infoFragment.genderSwitch.isSelected = gender == Gender.FEMALE
            infoFragment.genderLabel.setText(
                if (gender == Gender.MALE) R.string.gender_male else R.string.gender_female
            )
        }

        if (wardName != null) infoFragment.wardInput.editText!!.setText(wardName)
    }

    /**
     * Sends patient, the shown model with all edits applied, not editedPatient. The observer is
     * stored in fetchDisposable and not added to disposables.
     */
    fun savePatient() {
        fetchDisposable?.dispose()
        saving = true
        (view as PatientProfileActivity.PatientProfileView).showProgress()
        // Kind 2 marks this as the save request.
        val observer = PatientProfileRequestObserver(this, 2)
        RxExtensions
            .observeOnMain(scheduler, updatePatientUseCase.run(patient!!).h(e_2.c))
            .f(observer)
        fetchDisposable = observer
    }

    /**
     * The teardown comes first, so a save started below is not among the observers handed to
     * disposables.
     */
    override fun onComplete() {
        val logger = Logs.logger
        logger.tag("PatientProfilePresenter")
        logger.log(4, null, "unsubscribe")

        attached = false
        disposables.d()

        // Example: the user changes the gender and leaves, so savePending is true and saving is
        // false, and a save starts. If a save is already running, no second save starts.
        if (savePending && !saving) savePatient()
    }
}
