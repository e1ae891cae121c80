/*
 * A fragment that shows a patient's details form (names, identifier, bed, ward, date of birth,
 * gender and assignment) and forwards the user's edits to a PatientProfilePresenter. ButterKnife
 * binds the views in onCreateView and releases them in onDestroyView. The four text watchers are
 * created once per view and attached in onResume, after presenter.onViewReady. They are detached
 * in onPause, which also clears presenter.detailsVisible. The presenter is lateinit and is read in
 * onResume, so it must be assigned before the fragment resumes. Ward and assignment choices come
 * back through onActivityResult, and the date of birth is chosen in a DatePickerFragment instead
 * of being typed.
 */
package uk.co.lanridor.screen.patientprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.Unbinder
import app.camera.callbacks.ClickHandler
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixtalia.api.common.model.enums.Gender
import app.chat.DatePickerFragment
import extras.IntentExtras
import handlers.ErrorActionHandler
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.ui.listeners.DialogDismissListener
import app.ui.listeners.FocusChangeListener
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.settings.SettingsChooseEntryView

class PatientInfoFragment : Fragment() {

    @BindView(R.id.patient_profile_chooser) lateinit var settingsChooseAssignment: SettingsChooseEntryView

    @BindView(R.id.first_name) lateinit var firstNameEditText: EditText
    @BindView(R.id.last_name) lateinit var lastNameEditText: EditText
    @BindView(R.id.patient_identificator) lateinit var patientIdentificatorEditText: EditText
    @BindView(R.id.bed) lateinit var bedEditText: EditText
    @BindView(R.id.dob) lateinit var dobEditText: TextInputEditText

    @BindView(R.id.first_name_input) lateinit var firstNameInput: TextInputLayout
    @BindView(R.id.last_name_input) lateinit var lastNameInput: TextInputLayout
    @BindView(R.id.patient_identificator_input) lateinit var patientIdentificatorInput: TextInputLayout
    @BindView(R.id.bed_input) lateinit var bedInput: TextInputLayout
    @BindView(R.id.ward_input) lateinit var wardInput: TextInputLayout
    @BindView(R.id.dob_input) lateinit var dobInput: TextInputLayout

    @BindView(R.id.gender_label) lateinit var genderLabel: TextView
    @BindView(R.id.gender_switch) lateinit var genderSwitch: SwitchMaterial
    @BindView(R.id.gender_title) lateinit var genderTitle: TextView
    @BindView(R.id.gender_underline) lateinit var genderUnderline: View
    @BindView(R.id.form_layout) lateinit var formLayout: View
    @BindView(R.id.info_progress_bar) lateinit var infoProgressBar: View
    @BindView(R.id.archive_button) lateinit var archiveButton: TextView

    @BindView(R.id.root_view) lateinit var rootView: View

    /**
     * Set in onCreateView and used in onDestroyView to release the bindings of that same view.
     */
    lateinit var unbinder: Unbinder

    lateinit var presenter: PatientProfilePresenter

    /**
     * Each watcher is built with this fragment and a distinct index from 0 to 3, in the order
     * first name, last name, identifier, bed.
     */
    lateinit var firstNameWatcher: PatientFieldWatcher
    lateinit var lastNameWatcher: PatientFieldWatcher
    lateinit var patientIdentificatorWatcher: PatientFieldWatcher
    lateinit var bedWatcher: PatientFieldWatcher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_patient_info, container, false)

        // Binding has to come before the next line, because rootView is lateinit and reading it
        // unbound would throw.
        unbinder = ButterKnife.bind(this, view)

        ErrorHelper(context, rootView, ErrorActionHandler(2, this))

        firstNameWatcher = PatientFieldWatcher(this, 0)
        lastNameWatcher = PatientFieldWatcher(this, 1)
        patientIdentificatorWatcher =
            PatientFieldWatcher(this, 2)
        bedWatcher = PatientFieldWatcher(this, 3)

        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, and so are unknown request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Ward selection: the returned name is written into the ward field, then both the
                // id and the name go to the presenter.
                1623 -> {
                    val wardId = IntentExtras.readLong(context, "EXTRA_WARD_ID", data!!.extras) as Long?
                    val wardName = IntentExtras.readString(context, "EXTRA_WARD_FIRST_NAME", data.extras)
                    wardInput.editText!!.setText(wardName)
                    presenter.wardChanged(wardId, wardName)
                }
                // Assignment selection: the selected users and teams arrive as serialized lists,
                // and either may be null. Both are passed to the presenter in one call.
                1624 -> {
                    val users = data!!.getSerializableExtra("EXTRA_SELECTED_USER_MODELS") as List<*>?
                    val teams = data.getSerializableExtra("EXTRA_SELECTED_TEAM_MODELS") as List<*>?
                    presenter.assignmentSelected(users, teams)
                }
            }
        }
    }

    @OnClick(R.id.delete_card)
    fun onDeleteCardClicked() {
        val builder = i.f_2(context, R.style.RedesignedDialogTheme)
        builder.a(R.string.card_common_remove_dialog_message)
        // Confirming removal goes to PatientProfileDialogClickListener with code 3; the negative
        // button gets a DialogDismissListener with code 0.
        builder.setPositiveButton(R.string.remove, PatientProfileDialogClickListener(3, this))
                .setNegativeButton(R.string.keep, DialogDismissListener(0))
                .create()
                .show()
    }

    override fun onDestroyView() {
        // Unbinding before super releases the bound views while the fragment still holds them. Any
        // view field read after this would be stale.
        unbinder.unbind()
        super.onDestroyView()
    }

    @OnClick(R.id.ward_input) fun onEditWardClicked() {
        presenter.requestAddWard()
    }

    /**
     * Removing the watchers here pairs with adding them in onResume. Adding on every resume
     * without removing would register the same watcher on a field more than once, so each edit
     * would be reported repeatedly.
     */
    override fun onPause() {
        firstNameEditText.removeTextChangedListener(firstNameWatcher)
        lastNameEditText.removeTextChangedListener(lastNameWatcher)
        patientIdentificatorEditText.removeTextChangedListener(patientIdentificatorWatcher)
        bedEditText.removeTextChangedListener(bedWatcher)
        presenter.detailsVisible = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This runs before the watchers are attached, so any text the presenter puts into the
        // fields during this call is not reported to them.
        presenter.onViewReady()
        firstNameEditText.addTextChangedListener(firstNameWatcher)
        lastNameEditText.addTextChangedListener(lastNameWatcher)
        patientIdentificatorEditText.addTextChangedListener(
            patientIdentificatorWatcher
        )
        bedEditText.addTextChangedListener(bedWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dobEditTextView = dobInput.editText!!
        // TYPE_NULL, together with the null key listener below, keeps the keyboard from editing
        // the date. Click and focus events go to handlers built with this fragment.
        dobEditTextView.inputType = InputType.TYPE_NULL
        dobEditTextView.setOnClickListener(ClickHandler(1, this))
        dobEditTextView.onFocusChangeListener = FocusChangeListener(0, this)
        dobEditText.keyListener = null
    }

    fun showDatePicker() {
        // The current field text is parsed so that the picker can open on the date already
        // entered.
        val dobEditTextString: String = dobInput.editText!!.text.toString()
        val patientInfoUpdater = PatientInfoUpdater(this)
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.listener = patientInfoUpdater
        datePickerFragment.limitToToday = true
        datePickerFragment.calendar = Calendar.getInstance()

        // For example, "03.07.1990" parses to 3 July 1990 and becomes the picker's date. An empty
        // field or any other format throws ParseException, which is swallowed, so the calendar
        // stays at the current time.
        var dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        try {
            val date = dateFormat.parse(dobEditTextString)
            datePickerFragment.calendar.time = date
        } catch (ignored: ParseException) {}
        datePickerFragment.show(activity!!.supportFragmentManager, "date_picker")
    }

    @OnCheckedChanged(R.id.gender_switch)
    fun onGenderSwitched() {
        // Checked maps to FEMALE and unchecked to MALE, so this switch has no third or unset
        // value.
        presenter.genderChanged(if (genderSwitch.isChecked) Gender.FEMALE else Gender.MALE)
    }

    @OnClick(R.id.patient_profile_chooser) fun onChooseAssignmentClick() {
        presenter.requestAssignmentScreen()
    }
}
