/*
 * Shows and edits the patient's free-text overview in a single EditText. The views are bound when
 * the view is created, and the text watcher and focus listener are also built then. They are
 * attached only in onResume and removed in onPause, so the text loaded during resume triggers no
 * watcher. The presenter field must be set before the fragment resumes, because onResume and
 * onPause read it and toggle presenter.pendingRefresh.
 */
package uk.co.lanridor.screen.patientprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtalia.api.common.model.patient.PatientModel;

import app.ui.listeners.TextChangeListener;
import uk.co.lanridor.R;

public class PatientOverviewFragment extends Fragment {
  @BindView(R.id.overview) EditText overviewEditText;
  @BindView(R.id.progressBarSmall) View overviewProgressBar;
  @BindView(R.id.content) View rootView;
  public PatientProfilePresenter presenter;
  public OverviewFocusListener overviewFocusListener;
  public TextChangeListener overviewTextWatcher;
  public Unbinder unbinder;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_patient_overview, container, false);
    unbinder = ButterKnife.bind(this, view);
    overviewTextWatcher = new TextChangeListener(0, this);
    overviewFocusListener = new OverviewFocusListener(this);

    return view;
  }

  @Override
  public final void onDestroyView() {
    // Clears the ButterKnife-bound view fields so the destroyed view hierarchy is no longer
    // referenced.
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public final void onPause() {
    overviewEditText.removeTextChangedListener(overviewTextWatcher);
    overviewEditText.setOnFocusChangeListener(null);
    // pendingRefresh is true only between onResume and onPause.
    presenter.pendingRefresh = false;
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    presenter.pendingRefresh = true;
    // The enabled state and text are set through presenter.overviewFragment's field, while the
    // listeners are attached to this fragment's own field.
    PatientOverviewFragment overviewFragment = presenter.overviewFragment;
    // A read-only profile disables the field; nothing here enables it again.
    if (!presenter.editable) {
      overviewFragment.overviewEditText.setEnabled(false);
    }
    PatientModel patient = presenter.patient;
    if (patient != null) {
      overviewFragment.overviewEditText.setText(patient.getOverview());
    }
    // The watcher is added only after setText, so loading the stored overview does not count as a
    // user edit.
    overviewEditText.addTextChangedListener(overviewTextWatcher);
    overviewEditText.setOnFocusChangeListener(overviewFocusListener);
  }
}
