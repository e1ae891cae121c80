/*
 * Hosts the card details screen: onCreate reads the card id, an optional focus row and a focused
 * task id from the launch intent and builds the inner CardDetailsView, whose constructor binds the
 * layout, wires the use cases into a CardDetailsPresenter and sets up the two task lists. Menu
 * items and activity results are routed into that presenter. A scan result is matched against the
 * presenter's parsers to fill the card's patient and save it. The patient profile result refreshes
 * the card, closes this screen, or passes an undo token back to this screen's caller. Every
 * callback after onCreate reads detailsView, and onDestroy unbinds the views and drops the
 * presenter.
 */
package uk.co.lanridor.screen.carddetails

import uk.co.lanridor.common.error.showError
import app.ui.base.ItemAdapter
import app.ui.A
import app.ui.e0
import app.ui.z
import app.analytics.FirebaseAnalyticsEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.AppNavigation
import app.chat.ui.BaseActivity
import bundle.BundleExtras
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import callbacks.IndexedCallback
import cardscreen.ItemViewContract
import app.barcode.RowType
import cardutils.CardUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.journeyapps.barcodescanner.CaptureActivity
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.patient.PatientModel
import com.ixtalia.api.common.model.task.TaskModel
import com.ixtalia.preferences.Preferences
import app.dispatch3.j
import app.ui.listeners.DialogDismissListener
import export.CardExportRepository
import app.cards.CardsHandler
import i.f_2
import i.g_2
import identity.ChatIdentity
import network.CardExportApi
import network.ObservableCall
import providers.CardsProvider
import com.ixtalia.files.domain.usecase.SingleUseUrlUseCase
import saver.ValueSupplier
import threading.MessageRepository
import text.StringChecks
import uk.co.lanridor.screen.carddetails.recyclerview.TaskDragCallback as SwitchRunnable
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.patients.Patients
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.data.source.nps.WootricViewerModule
import uk.co.lanridor.data.source.nps.WootricViewerModule_ProvideViewerFactory
import uk.co.lanridor.screen.carddetails.recyclerview.CardDetailsTaskAdapter
import uk.co.lanridor.screen.carddetails.recyclerview.CardDetailsTaskViewHolder
import uk.co.lanridor.screen.patientprofile.PatientProfileActivity
import uk.co.lanridor.usecase.cards.DeleteCardUseCase
import uk.co.lanridor.usecase.cards.LoadCardDetailsUseCase
import uk.co.lanridor.usecase.cards.SaveCardLocalUseCase
import uk.co.lanridor.usecase.cards.UpdateCardUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase
import java.time.Clock
import java.util.concurrent.atomic.AtomicLong

class CardDetailsActivity : BaseActivity() {

    /**
     * Assigned in onCreate; every later callback reads it without a check, so a callback running
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var detailsView: CardDetailsView
    /**
     * The delete-confirmation dialog, replaced each time the delete item is chosen and kept so
     * onPause can dismiss it while it is still showing.
     */
    @JvmField
    var dialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Dispatches on request code to the scan branch or the patient profile branch; any other code
     * does nothing beyond the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // scanning barcode
            49374 -> {
                // On RESULT_OK the intent must be non-null or the !! throws; orientation uses
                // Int.MIN_VALUE as its absent marker and maps it to null, while a failed or
                // cancelled scan passes nulls for every field.
                val scanResult = if (resultCode == Activity.RESULT_OK) {
                    val contents = intent!!.getStringExtra("SCAN_RESULT")
                    val format = intent.getStringExtra("SCAN_RESULT_FORMAT")
                    val rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES")
                    val orientationExtra = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Int.MIN_VALUE)
                    val orientation: Int? = if (orientationExtra == Int.MIN_VALUE) null else orientationExtra
                    val ecLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL")
                    val fileName = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH")
                    lj.a_2.let { ng.c_2(contents, format, rawBytes, orientation, ecLevel, fileName, intent, 9) }
                } else {
                    ng.c_2(null, null, null, null, null, null, intent, 9)
                }
                // A null code means the branch only logs and returns, leaving the card untouched.
                val code = scanResult.d as String?
                if (code == null) {
                    val logger = q20.a_2.a
                    logger.d("CardDetailsActivity")
                    logger.b(4, null, "onActivityResult: scanning code cancelled")
                    return
                }
                val message = "onActivityResult: scanned: ".plus(code)
                val logger = q20.a_2.a
                logger.d("CardDetailsActivity")
                logger.b(4, null, message)
                // The presenter must still be alive here; after onDestroy has set it to null, this
                // !! throws.
                val presenter = detailsView.presenter!!
                val view = presenter.view
                // An empty code is rejected with the same no-data message used below when no
                // parser matches.
                if (code.isEmpty()) {
                    val cardView = view as CardDetailsView
                    ErrorHelper.showError("CardDetailsActivity", cardView.rootView,
                            getString(R.string.card_patient_no_data_recognised))
                    return
                }
                var patient: PatientModel? = null
                // Parsers are tried in the order of CardDetailsPresenter.actionItems, and the
                // first non-null PatientModel wins: if the first parser returns null and the
                // second returns a patient, the third is never called. Only the winning parser's
                // class name is logged.
                for (parser in CardDetailsPresenter.actionItems) {
                    patient = parser.parse(code)
                    if (patient == null) {
                        continue
                    }
                    val parserMessage = "updateFromCode: found by parser: ".plus(parser.javaClass.simpleName)
                    val parserLogger = q20.a_2.a
                    parserLogger.d("p")
                    parserLogger.b(4, null, parserMessage)
                    break
                }
                // Reached when every parser returns null or the parser list is empty.
                if (patient == null) {
                    val cardView = view as CardDetailsView
                    ErrorHelper.showError("CardDetailsActivity", cardView.rootView,
                            getString(R.string.card_patient_no_data_recognised))
                    return
                }
                // Only these five identity fields are copied onto the card's existing patient
                // object, so fields such as ward and bed keep their values. card!! requires the
                // presenter to have a loaded card.
                presenter.card!!.patient.run {
                    patientIdentificator = patient.patientIdentificator
                    lastName = patient.lastName
                    firstName = patient.firstName
                    dob = patient.dob
                    gender = patient.gender
                }
                (view as CardDetailsView).showProgress()
                val disposables = presenter.disposables
                // The card's whole patient object, now carrying the scanned fields, is sent
                // through updatePatientUseCase. The observer is also handed to
                // presenter.disposables.
                val update = presenter.updatePatientUseCase.run(presenter.card!!.patient)
                val scheduled = update.h(wq.e_2.c).d(bq.b_2.a())
                val observer = CardDetailsObserver(presenter, 4)
                scheduled.f(observer)
                disposables.a(observer)
                return
            }
            // opening Patient activity
            1624 -> {
                // 301 carries an edited patient, 302 closes this screen, and 303 may carry an
                // assignee undo token; any other result code does nothing.
                when (resultCode) {
                    301 -> {
                        val presenter = detailsView.presenter!!
                        // When either the name flag or the location flag is set, the patient extra
                        // must be present, because patientModel is dereferenced with !! below.
                        val patientModel = BundleExtras.getSerializable(this, "RESULT_ARG_PATIENT_MODEL", intent!!.extras) as PatientModel?
                        val isNameUpdated = BundleExtras.getBoolean(intent.extras, "RESULT_ARG_NAME_CHANGED")
                        val isLocationUpdated = BundleExtras.getBoolean(intent.extras, "RESULT_ARG_LOCATION_CHANGED")
                        val isFilesEmpty = BundleExtras.getBoolean(intent.extras, "RESULT_ARG_FILES_EMPTY")
                        val ward_bed = resources.getString(R.string.bed)

                        // Stored on the presenter even when no card is loaded.
                        presenter.isFilesEmpty = isFilesEmpty
                        val card: CardModel? = presenter.card
                        if (card != null) {
                            card.patient = patientModel
                            if (isNameUpdated) card.title = patientModel!!.displayName
                            // The subtitle is built from the localized bed label, the ward name
                            // (or null when there is no ward) and the bed.
                            if (isLocationUpdated) card.subtitle = PatientModel.getDisplayWardBed(ward_bed,
                                    if (patientModel!!.ward != null) patientModel.ward.name else null, patientModel.bed)
                            // Runs only with a loaded card; without one, the result changes
                            // nothing except isFilesEmpty.
                            presenter.refreshCard()
                        }
                    }

                    302 -> {
                        detailsView.finishScreen()
                        return
                    }

                    303 -> {
                        // When StringChecks.isBlank reports the token blank, nothing is forwarded
                        // and the screen stays open. Otherwise the token is returned to this
                        // screen's caller under result 303 and the screen finishes.
                        val undoToken = BundleExtras.getString(this, "RESULT_ARG_ASSIGNEE_UNDO_TOKEN", intent!!.extras)
                        if (!StringChecks.isBlank(undoToken)) {
                            val resultIntent = Intent()
                            resultIntent.putExtra("RESULT_ARG_ASSIGNEE_UNDO_TOKEN", undoToken)
                            val activity: Activity = this
                            activity.setResult(303, resultIntent)
                            activity.finish()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * The superclass is not called, so whether back leaves the screen depends entirely on the
     * presenter.
     */
    override fun onBackPressed() {
        detailsView.presenter!!.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_details)
        // Missing ids default to -1 and a missing focus row to null; the values are passed on
        // unchanged.
        val cardId = BundleExtras.getLong(intent.extras, "CARD_ID", -1L)
        val focusElement = BundleExtras.getSerializable(this, "CARD_FOCUS_ELEMENT", intent.extras) as RowType?
        val focusedTaskId = BundleExtras.getLong(intent.extras, "CARD_FOCUSED_TASK_ID", -1L)
        // Must follow setContentView, because constructing the view binds layout views and
        // immediately uses them.
        detailsView = CardDetailsView(cardId, focusElement, focusedTaskId)
    }

    /**
     * The items are stored on the view before presenter.updateMenu runs. scanMenuItem,
     * patientProfileMenuItem and emailMenuItem are lateinit and would throw if read before this
     * point.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_card_details, menu)
        detailsView.apply {
            deleteMenuItem = menu.findItem(R.id.delete)
            scanMenuItem = menu.findItem(R.id.scan)
            patientProfileMenuItem = menu.findItem(R.id.patientProfile)
            emailMenuItem = menu.findItem(R.id.email)
            presenter!!.updateMenu()
        }
        return true
    }

    /**
     * After this, presenter is null and the bound views are cleared, so any later callback that
     * uses presenter!! or a bound view with !! would throw.
     */
    override fun onDestroy() {
        detailsView.apply {
            unbinder.unbind()
            errorHelper.destroy()
            presenter = null
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete -> {
                val view = detailsView
                // The remove button goes to CardDetailsDialogClickListener with this view and 0,
                // and keep goes to DialogDismissListener(1). The created dialog is stored in
                // dialog before show so onPause can dismiss it.
                val builder = f_2(this, R.style.RedesignedDialogTheme)
                builder.a(R.string.card_common_remove_dialog_message)
                builder.setPositiveButton(R.string.remove, CardDetailsDialogClickListener(view, 0))
                        .setNegativeButton(R.string.keep, DialogDismissListener(1)).create()
                        .also { dialog = it }
                        .show()
                true
            }

            // Logs patient_export, then requests an export of this card with the device's default
            // time zone id, for example "Europe/London".
            R.id.email -> {
                val view = detailsView
                val presenter = view.presenter!!
                val cardId = view.cardId
                presenter.analytics.logEvent("patient_export")
                val zoneId = Clock.systemDefaultZone().zone.id
                val useCase = presenter.singleUseUrlUseCase
                val resultHandler = ExportResultHandler(presenter)
                val chatIdentity = useCase.chatIdentity as ChatIdentity
                // The API is reached by casting down the use case's handler, target and source
                // chain. That chain must be the CardsHandler, CardExportRepository and
                // ObservableCall built in the view's init, or a cast throws ClassCastException.
                val exportApi = (((useCase.handler as CardsHandler).target as CardExportRepository).source as ObservableCall).api.value as CardExportApi
                val completable = exportApi.exportCard(cardId, zoneId)
                val single = jq.n_2(completable, ValueSupplier(2), null)
                val scheduled = oq.e_2(single, IndexedCallback(17, useCase), 2).h(chatIdentity.scheduler()).d(bq.b_2.a())
                // The result goes to ExportResultHandler through IndexedCallback 18, and the
                // observer is handed to the use case's compositeDisposable.
                val observer = iq.d_2(IndexedCallback(18, resultHandler))
                scheduled.f(observer)
                val compositeDisposable = useCase.compositeDisposable
                compositeDisposable.a(observer)
                true
            }

            R.id.patientProfile -> {
                // Requires a loaded card. CardUtils.isEmpty supplies the card-empty flag passed to
                // the profile screen.
                detailsView.presenter!!.apply {
                    val contract = view
                    (contract as CardDetailsView).openPatientProfile(card!!.id, card!!.patient.id, card!!.editable,
                            card!!.teamId, card!!.userId, CardUtils.isEmpty(card!!))
                }
                true
            }
            // scan bar code to scan patient ID
            R.id.scan -> {
                // Builds the ZXing scan intent by hand, requesting only DATA_MATRIX and QR_CODE
                // plus a wristband prompt extra.
                val integrator = lj.a_2(this)
                val formats = l1.f_2<String>(null)
                formats.add("DATA_MATRIX")
                formats.add("QR_CODE")
                integrator.c = formats
                val prompt = resources.getString(R.string.card_patient_scan_wristband_prompt)
                val moreExtras = integrator.b
                moreExtras.put("PROMPT_MESSAGE", prompt)
                // CaptureActivity is used only when no capture activity was already set.
                if (integrator.d == null) {
                    integrator.d = CaptureActivity::class.java
                }
                val captureActivity = integrator.d
                val source = integrator.a
                val scanIntent = Intent(source, captureActivity)
                scanIntent.action = "com.google.zxing.client.android.SCAN"
                if (integrator.c != null) {
                    // The requested formats are joined with a comma only between entries, so two
                    // formats give one comma and no trailing separator.
                    val builder = StringBuilder()
                    val desiredFormats = integrator.c
                    val iterator = l1.a_2(desiredFormats)
                    while (iterator.hasNext()) {
                        val format = iterator.next() as String
                        if (builder.length > 0) {
                            builder.append(',')
                        }
                        builder.append(format)
                    }
                    scanIntent.putExtra("SCAN_FORMATS", builder.toString())
                }
                scanIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                scanIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                // Extras are copied by runtime type. String arrays keep their type, while other
                // object arrays and any unlisted type are stored as their toString() text.
                for (entry in moreExtras.entries) {
                    val key = entry.key as String
                    val value = entry.value
                    when (value) {
                        is Int -> scanIntent.putExtra(key, value)
                        is Long -> scanIntent.putExtra(key, value)
                        is Boolean -> scanIntent.putExtra(key, value)
                        is Double -> scanIntent.putExtra(key, value)
                        is Float -> scanIntent.putExtra(key, value)
                        is Bundle -> scanIntent.putExtra(key, value)
                        is IntArray -> scanIntent.putExtra(key, value)
                        is LongArray -> scanIntent.putExtra(key, value)
                        is BooleanArray -> scanIntent.putExtra(key, value)
                        is DoubleArray -> scanIntent.putExtra(key, value)
                        is FloatArray -> scanIntent.putExtra(key, value)
                        is Array<*> -> if (value.isArrayOf<String>()) scanIntent.putExtra(key, value as Array<String>) else scanIntent.putExtra(key, value.toString())
                        else -> scanIntent.putExtra(key, value.toString())
                    }
                }
                // The result returns through onActivityResult and is handled there only if this
                // request code matches the scan branch.
                source.startActivityForResult(scanIntent, integrator.e)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The watchers come off before presenter.pause, and onResume adds them back only after
     * presenter.resume, so the watchers do not see title or subtitle text set during either call.
     */
    override fun onPause() {
        detailsView.apply {
            titleView!!.removeTextChangedListener(titleWatcher)
            subtitleView!!.removeTextChangedListener(subtitleWatcher)
            presenter!!.pause()
        }
        dialog?.apply {
            if (isShowing) dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        detailsView.apply {
            presenter!!.resume()
            titleView!!.addTextChangedListener(titleWatcher)
            subtitleView!!.addTextChangedListener(subtitleWatcher)
        }
    }

    /**
     * Implements ItemViewContract for the presenter: it holds the bound views, the two task lists
     * and their adapters, and creates the presenter. Property initializers and init run top to
     * bottom, so binding happens before anything reads a bound view.
     */
    inner class CardDetailsView(
            val cardId: Long,
            var focusElement: RowType?,
            val focusedTaskId: Long) : ItemViewContract {

        /**
         * Filled by ButterKnife.bind through the generated binding and set back to null by unbind
         * in onDestroy.
         */
        @BindView(android.R.id.content) @JvmField var rootView: View? = null
        @BindView(R.id.toolbar) @JvmField var toolbar: Toolbar? = null
        @BindView(R.id.progressBar) @JvmField var progressBar: View? = null
        @BindView(R.id.title) @JvmField var titleView: TextView? = null
        @BindView(R.id.subtitle) @JvmField var subtitleView: TextView? = null
        @BindView(R.id.patientDob) @JvmField var patientDobView: TextView? = null
        @BindView(R.id.patientOrganisationId) @JvmField var patientHospitalIdView: TextView? = null

        @BindView(R.id.newTaskButton) @JvmField var newTaskButton: TextView? = null
        @BindView(R.id.noCompletedTasksCurrentlyLabel) @JvmField var noCompletedTasksCurrentlyLabel: TextView? = null
        @BindView(R.id.uncompletedTasksRecyclerView) @JvmField var uncompletedTasksRecyclerView: RecyclerView? = null
        @BindView(R.id.completedTasksRecyclerView) @JvmField var completedTasksRecyclerView: RecyclerView? = null

        /**
         * All four items are assigned in onCreateOptionsMenu; only deleteMenuItem is nullable.
         */
        var deleteMenuItem: MenuItem? = null
        lateinit var scanMenuItem: MenuItem
        lateinit var patientProfileMenuItem: MenuItem
        lateinit var emailMenuItem: MenuItem

        /**
         * Must stay above errorHelper, because errorHelper dereferences rootView, which is null
         * until bind has run.
         */
        val unbinder: Unbinder = ButterKnife.bind(this, this@CardDetailsActivity)
        val errorHelper = ErrorHelper(this@CardDetailsActivity, rootView!!, CardDetailsTaskListener(this))

        /**
         * Created at the end of init's wiring and set to null in onDestroy; most callers use !!,
         * so it must not be read after destruction.
         */
        @JvmField
        var presenter: CardDetailsPresenter? = null

        /** The presenter, once the view has built it. */
        fun presenter(): CardDetailsPresenter = presenter!!

        /** The screen this view belongs to. */
        @JvmField
        val activity = this@CardDetailsActivity

        /** The observers show load errors through this name. */
        val errorHandler: ErrorHelper
            get() = errorHelper
        /**
         * Set once in init from the provider factory built for this activity.
         */
        @JvmField
        val wootricViewer: WootricViewer

        /**
         * updateTasks and onNewTaskButtonClicked mutate this list in place rather than reassigning
         * it.
         */
        @JvmField
        var uncompletedTasks = ArrayList<TaskModel>()
        @JvmField
        val uncompletedAdapter: CardDetailsTaskAdapter
        val uncompletedTouchHelper: d9.h0_2
        @JvmField
        var completedTasks = ArrayList<TaskModel>()
        @JvmField
        val completedAdapter: ItemAdapter
        /**
         * Attached in onResume and detached in onPause.
         */
        val titleWatcher = CardTitleWatcher(this)
        val subtitleWatcher = CardSubtitleWatcher(this)

        /**
         * Each use case reads appComponent.backendKsuc on its own line, and the load, update and
         * delete use cases each get their own Cards from CardsProvider.
         */
        init {
            A(toolbar)
            z().e0(true)
            // Requires the toolbar to have a navigation icon by now, or the !! throws; the icon is
            // tinted with SRC_ATOP.
            toolbar!!.navigationIcon!!.setColorFilter(resources.getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP)
            val messageRepository = MessageRepository.getInstance()
            val repositoryComponent: BackendRepositoryComponent = (application as LanriDor).backendRepositoryComponent()
            val appComponent = (application as LanriDor).appComponent()
            val wootricViewerModule = WootricViewerModule(this@CardDetailsActivity)
            val retrofit = (application as LanriDor).backendRepositoryComponent().commonRetrofit()
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this@CardDetailsActivity)
            val mixpanel = kk.s_2.c(this@CardDetailsActivity)
            val loadKsuc: KeepSessionUseCase = appComponent.backendKsuc
            val loadCards: Cards = CardsProvider.provideCards(loadKsuc, repositoryComponent)
            val loadCardDetailsUseCase = LoadCardDetailsUseCase(loadKsuc, loadCards)
            val updateKsuc: KeepSessionUseCase = appComponent.backendKsuc
            val updateCards: Cards = CardsProvider.provideCards(updateKsuc, repositoryComponent)
            val updateCardUseCase = UpdateCardUseCase(updateKsuc, updateCards)
            val deleteKsuc: KeepSessionUseCase = appComponent.backendKsuc
            val deleteCards: Cards = CardsProvider.provideCards(deleteKsuc, repositoryComponent)
            val deleteCardUseCase = DeleteCardUseCase(deleteKsuc, deleteCards)
            val saveKsuc: KeepSessionUseCase = appComponent.backendKsuc
            val saveCardLocalUseCase = SaveCardLocalUseCase(saveKsuc, Preferences)
            val patientKsuc: KeepSessionUseCase = appComponent.backendKsuc
            val patients: Patients = repositoryComponent.patients()
            val updatePatientUseCase = UpdatePatientUseCase(patientKsuc, patients)
            // The export use case wraps the common client as ObservableCall, then
            // CardExportRepository, then CardsHandler. The email menu branch casts back through
            // exactly this chain.
            presenter = CardDetailsPresenter(
                    this,
                    cardId,
                    loadCardDetailsUseCase,
                    updateCardUseCase,
                    deleteCardUseCase,
                    saveCardLocalUseCase,
                    updatePatientUseCase,
                    SingleUseUrlUseCase(CardsHandler(CardExportRepository(ObservableCall(retrofit, 0))),
                            ChatIdentity()),
                    messageRepository,
                    FirebaseAnalyticsEvents(firebaseAnalytics, mixpanel))

            wootricViewer = WootricViewerModule_ProvideViewerFactory.provideViewer(wootricViewerModule)

            // No task is focused at first; refreshTask and onNewTaskButtonClicked set
            // focusPosition later.
            uncompletedAdapter = CardDetailsTaskAdapter(CardDetailsTaskFactory(this), uncompletedTasks).apply {
                this.focusPosition = RecyclerView.NO_POSITION
            }
            uncompletedTasksRecyclerView!!.adapter = uncompletedAdapter
            uncompletedTasksRecyclerView!!.run {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                itemAnimator = null
            }
            // The callback is TaskDragCallback, imported under the alias SwitchRunnable, sharing
            // the adapter with a CardDetailsTaskListener.
            uncompletedTouchHelper = d9.h0_2(SwitchRunnable(uncompletedAdapter, CardDetailsTaskListener(this)))
            // attach the swipe helper to the uncompleted tasks list
            val recyclerView = uncompletedTasksRecyclerView
            val helper = uncompletedTouchHelper
            val previous = helper.q
            // Everything below runs only when the helper's q differs from this list, so repeating
            // the attach on the same list does nothing. If q held another list, that list is
            // cleared of the helper's listeners and pending state before q is replaced.
            if (previous !== recyclerView) {
                val touchListener = helper.y
                if (previous != null) {
                    previous.h0(helper)
                    val attached = helper.q
                    attached.K2.remove(touchListener)
                    if (attached.L2 === touchListener) {
                        attached.L2 = null
                    }
                    val childListeners = helper.q.W2
                    childListeners?.remove(helper)
                    val recoverAnimations = helper.p
                    for (index in recoverAnimations.size - 1 downTo 0) {
                        val animation = recoverAnimations[0] as d9.d0_2
                        animation.g.cancel()
                        helper.m.e(animation.e)
                    }
                    recoverAnimations.clear()
                    helper.v = null
                    val velocityTracker = helper.s
                    if (velocityTracker != null) {
                        velocityTracker.recycle()
                        helper.s = null
                    }
                    val gestureListener = helper.x
                    if (gestureListener != null) {
                        gestureListener.c = false
                        helper.x = null
                    }
                    if (helper.w != null) {
                        helper.w = null
                    }
                }
                helper.q = recyclerView
                // With a non-null list, both swipe escape velocities come from dimension
                // resources, touchListener joins the list's K2 collection, and a GestureDetector
                // is built over helper.x.
                if (recyclerView != null) {
                    val recyclerResources = recyclerView.resources
                    helper.f = recyclerResources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity)
                    helper.g = recyclerResources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity)
                    ViewConfiguration.get(helper.q.context).scaledTouchSlop
                    helper.q.i(helper)
                    helper.q.K2.add(touchListener)
                    helper.q.j(helper)
                    helper.x = d9.g0(helper)
                    val helperContext = helper.q.context
                    helper.w = GestureDetector(helperContext, helper.x)
                }
            }

            completedAdapter = ItemAdapter(CardDetailsSimpleTaskFactory(this), completedTasks)
            completedTasksRecyclerView!!.adapter = completedAdapter
            completedTasksRecyclerView!!.run {
                // With reverseLayout, the last completed task is drawn at the top of the list.
                layoutManager = LinearLayoutManager(context).apply { reverseLayout = true }
                isNestedScrollingEnabled = false
            }
        }

        override fun finishScreen() {
            this@CardDetailsActivity.finish()
        }

        override fun hideProgress() {
            progressBar!!.visibility = View.GONE
        }

        /**
         * Sets the focus position, then rebinds only the holder found at that position; when none
         * is found, nothing is rebound.
         */
        fun refreshTask(position: Int) {
            uncompletedAdapter.focusPosition = position
            try {
                val holder = uncompletedTasksRecyclerView!!.K(position) as CardDetailsTaskViewHolder?
                if (holder != null) {
                    uncompletedAdapter.l(holder, position)
                    return
                }
            } catch (e: ClassCastException) {
                // A holder of an unexpected type is caught here instead of crashing the screen,
                // and the error is passed on only when kd.a_2.c is non-null.
                val crashlytics = kd.a_2.c
                if (crashlytics != null) {
                    val core = crashlytics.a.a
                    core.o.a.a(j(core, e))
                }
            }
        }

        /**
         * Request code 1624 is the code onActivityResult handles as the patient profile branch.
         */
        fun openPatientProfile(cardId: Long, patientId: Long, editable: Boolean?, teamId: Long?, userId: Long?, cardEmpty: Boolean) {
            val activity = this@CardDetailsActivity
            AppNavigation.startForResult(activity, Intent(activity, PatientProfileActivity::class.java).apply {
                putExtra("ARG_CARD_ID", cardId)
                putExtra("ARG_PATIENT_ID", patientId)
                putExtra("ARG_EDITABLE", editable)
                putExtra("ARG_TEAM_ID", teamId)
                putExtra("ARG_USER_ID", userId)
                putExtra("ARG_CARD_EMPTY", cardEmpty)
            }, 1624)
        }

        /**
         * Any shown error is dismissed before the progress bar appears.
         */
        override fun showProgress() {
            errorHelper.dismiss()
            progressBar!!.visibility = View.VISIBLE
        }

        /**
         * The list contents are replaced in place before the diff result is applied through
         * CardsHandler(16, uncompletedAdapter).
         */
        fun updateTasks(tasks: MutableList<TaskModel>, diffResult: androidx.recyclerview.widget.DiffUtil.DiffResult) {
            uncompletedTasks.clear()
            uncompletedTasks.addAll(tasks)
            diffResult.b(CardsHandler(16, uncompletedAdapter))
        }

        @OnClick(R.id.newTaskButton)
        fun onNewTaskButtonClicked() {
            val presenter = presenter!!
            val logger = q20.a_2.a
            logger.d("p")
            logger.b(4, null, "addEmptyTask")
            presenter.newTaskAdded = true
            val task = TaskModel()
            task.id = -(presenter.taskIdGenerator.counter as AtomicLong).incrementAndGet()
            presenter.card!!.uncompletedTasks.add(task)
            val view = presenter.view as CardDetailsView
            view.uncompletedTasks.add(task)
            val adapter = view.uncompletedAdapter
            // Focus moves to the new last row: with 4 items after the add, focusPosition becomes
            // 3.
            adapter.focusPosition = adapter.items.size - 1
            view.uncompletedAdapter.d()
            // show the soft keyboard for the new task
            val rootView = this.rootView!!
            val systemService = rootView.context.getSystemService("input_method")
            (systemService as InputMethodManager).showSoftInput(rootView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Sets only CARD_ID, so onCreate falls back to a null focus row and a focused task id of
         * -1.
         */
        fun newIntent(context: Context, cardId: Long): Intent {
            return Intent(context, CardDetailsActivity::class.java).apply {
                putExtra("CARD_ID", cardId)
            }
        }

        /** Push payloads carry the card id as an Int. */
        fun newIntent(context: Context, cardId: Int): Intent = newIntent(context, cardId.toLong())

        /** The name the push service and the archived advice screen call newIntent by. */
        @JvmStatic
        fun createIntent(context: Context, cardId: Long): Intent = newIntent(context, cardId)

        /**
         * Sets no CARD_FOCUSED_TASK_ID, so onCreate reads it as -1.
         */
        @JvmStatic
        fun newIntentWithFocus(context: Context, cardId: Long, focusElement: RowType): Intent {
            return Intent(context, CardDetailsActivity::class.java).apply {
                putExtra("CARD_ID", cardId)
                putExtra("CARD_FOCUS_ELEMENT", focusElement)
            }
        }
    }
}
