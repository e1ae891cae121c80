/*
 * Wires the patient-info form's views from an inflated layout into PatientInfoFragment's fields
 * and attaches the listeners that send gender toggles and clicks back to that fragment. The
 * constructor looks up each view by id and fails if one is missing or has the wrong class. It
 * keeps the four views that carry listeners in its own fields. unbind reverses this: it nulls the
 * fragment's view fields, then detaches each listener it set, and it can succeed only once per
 * binding.
 */
package uk.co.lanridor.screen.patientprofile;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.listeners.FieldClickListener;
import app.ui.listeners.GenderSwitchListener;
import butterknife.internal.Utils;
import uk.co.lanridor.R;
import uk.co.lanridor.screen.settings.SettingsChooseEntryView;

public class PatientInfoFragment_ViewBinding implements Unbinder {
  public PatientInfoFragment target;

  /**
   * These four fields hold the views that received a listener, kept so unbind can detach each one
   * later.
   */
  public View chooseAssignmentView;

  public View genderSwitchView;

  public View archiveButtonView;

  /**
   * The ward edit text has no field on the fragment, so this reference is the only handle the
   * binding keeps for removing its click listener.
   */
  public View wardEditTextView;

  /**
   * source must be the fragment's inflated root. findRequiredView throws if an id is absent, and
   * castView throws if the view is not of the expected class. The quoted description names the
   * field or method in the error message.
   */
  public PatientInfoFragment_ViewBinding(final PatientInfoFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.content, "field 'rootView'");
    target.infoProgressBar = Utils.findRequiredView(source, R.id.progressBarSmall, "field 'infoProgressBar'");
    target.formLayout = Utils.findRequiredView(source, R.id.formLayout, "field 'formLayout'");
    target.firstNameInput = Utils.castView(Utils.findRequiredView(source, R.id.firstNameInput, "field 'firstNameInput'"), R.id.firstNameInput, "field 'firstNameInput'", TextInputLayout.class);
    target.firstNameEditText = Utils.castView(Utils.findRequiredView(source, R.id.firstNameEditText, "field 'firstNameEditText'"), R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
    target.lastNameInput = Utils.castView(Utils.findRequiredView(source, R.id.lastNameInput, "field 'lastNameInput'"), R.id.lastNameInput, "field 'lastNameInput'", TextInputLayout.class);
    target.lastNameEditText = Utils.castView(Utils.findRequiredView(source, R.id.lastNameEditText, "field 'lastNameEditText'"), R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
    target.dobInput = Utils.castView(Utils.findRequiredView(source, R.id.dobInput, "field 'dobInput'"), R.id.dobInput, "field 'dobInput'", TextInputLayout.class);
    // view is reused for each view that gets both a field and a listener. It is stored, cast and
    // given its listener before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.genderSwitch, "field 'genderSwitch' and method 'onGenderSwitched'");
    target.genderSwitch = Utils.castView(view, R.id.genderSwitch, "field 'genderSwitch'", SwitchMaterial.class);
    genderSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new GenderSwitchListener(target));
    target.genderTitle = Utils.castView(Utils.findRequiredView(source, R.id.genderTitle, "field 'genderTitle'"), R.id.genderTitle, "field 'genderTitle'", TextView.class);
    target.genderUnderline = Utils.findRequiredView(source, R.id.genderUnderline, "field 'genderUnderline'");
    target.genderLabel = Utils.castView(Utils.findRequiredView(source, R.id.genderLabel, "field 'genderLabel'"), R.id.genderLabel, "field 'genderLabel'", TextView.class);
    target.patientIdentificatorInput = Utils.castView(Utils.findRequiredView(source, R.id.patientIdentificatorInput, "field 'patientIdentificatorInput'"), R.id.patientIdentificatorInput, "field 'patientIdentificatorInput'", TextInputLayout.class);
    target.patientIdentificatorEditText = Utils.castView(Utils.findRequiredView(source, R.id.patientIdentificatorEditText, "field 'patientIdentificatorEditText'"), R.id.patientIdentificatorEditText, "field 'patientIdentificatorEditText'", EditText.class);
    target.bedInput = Utils.castView(Utils.findRequiredView(source, R.id.bedInput, "field 'bedInput'"), R.id.bedInput, "field 'bedInput'", TextInputLayout.class);
    target.bedEditText = Utils.castView(Utils.findRequiredView(source, R.id.bedEditText, "field 'bedEditText'"), R.id.bedEditText, "field 'bedEditText'", EditText.class);
    target.wardInput = Utils.castView(Utils.findRequiredView(source, R.id.wardInput, "field 'wardInput'"), R.id.wardInput, "field 'wardInput'", TextInputLayout.class);
    // One FieldClickListener class serves three views, told apart by the index passed to it: 0 for
    // the assignment chooser, 1 for the archive button and 2 for the ward field.
    view = Utils.findRequiredView(source, R.id.settingsChooseAssignmentView, "field 'settingsChooseAssignment' and method 'onChooseAssignmentClick'");
    target.settingsChooseAssignment = Utils.castView(view, R.id.settingsChooseAssignmentView, "field 'settingsChooseAssignment'", SettingsChooseEntryView.class);
    chooseAssignmentView = view;
    view.setOnClickListener(new FieldClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.archiveButton, "field 'archiveButton' and method 'onDeleteCardClicked'");
    target.archiveButton = Utils.castView(view, R.id.archiveButton, "field 'archiveButton'", TextView.class);
    archiveButtonView = view;
    view.setOnClickListener(new FieldClickListener(target, 1));
    target.dobEditText = Utils.castView(Utils.findRequiredView(source, R.id.dobInputEditText, "field 'dobEditText'"), R.id.dobInputEditText, "field 'dobEditText'", TextInputEditText.class);
    // The ward edit text is looked up only to attach its click listener; no fragment field is
    // assigned for it.
    view = Utils.findRequiredView(source, R.id.wardEditText, "method 'onEditWardClicked'");
    wardEditTextView = view;
    view.setOnClickListener(new FieldClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    PatientInfoFragment target = this.target;
    // target is checked on entry and nulled before anything else, so a second call throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view hierarchy
    // while the fragment object itself may live on.
    target.rootView = null;
    target.infoProgressBar = null;
    target.formLayout = null;
    target.firstNameInput = null;
    target.firstNameEditText = null;
    target.lastNameInput = null;
    target.lastNameEditText = null;
    target.dobInput = null;
    target.genderSwitch = null;
    target.genderTitle = null;
    target.genderUnderline = null;
    target.genderLabel = null;
    target.patientIdentificatorInput = null;
    target.patientIdentificatorEditText = null;
    target.bedInput = null;
    target.bedEditText = null;
    target.wardInput = null;
    target.settingsChooseAssignment = null;
    target.archiveButton = null;
    target.dobEditText = null;

    ((CompoundButton) genderSwitchView).setOnCheckedChangeListener(null);
    genderSwitchView = null;
    // Each listener holds the fragment, so it is detached before the reference is dropped. This
    // stops these views from calling into the fragment after unbind, and the reference must still
    // be set for the detach call to work.
    chooseAssignmentView.setOnClickListener(null);
    chooseAssignmentView = null;
    archiveButtonView.setOnClickListener(null);
    archiveButtonView = null;
    wardEditTextView.setOnClickListener(null);
    wardEditTextView = null;
  }
}
