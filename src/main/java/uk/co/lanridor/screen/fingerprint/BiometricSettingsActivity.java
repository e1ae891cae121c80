/*
 * Runs the fingerprint settings screen. The inner view binds the toolbar and switch, copies the
 * stored preference into the switch and forwards each toggle to a BiometricSettingsPresenter. Each
 * resume either re-applies an enabled preference or replaces any earlier dialog with one whose
 * buttons open the security settings or turn the switch off. The view's dialog field is shared by
 * the activity and the presenter.
 */
package uk.co.lanridor.screen.fingerprint;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.ixtalia.preferences.Preferences;

import androidx.appcompat.app.AppCompatDialog;
import i.f_2;
import i.g_2;

import java.util.LinkedHashMap;

import ox.d_2;

import settings.BiometricSettingsContract;

import app.chat.ui.BaseActivity;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;

public class BiometricSettingsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public BiometricSettingsView settingsView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fingerprint_settings);

        // The view is built after setContentView because its constructor binds views from the
        // window's decor view.
        settingsView = new BiometricSettingsView();
    }

    @Override
    public final void onDestroy() {
        settingsView.unbinder.unbind();

        AppCompatDialog openDialog = settingsView.dialog;
        if (openDialog != null) {
            openDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When this check returns 0, an enabled preference goes through onToggle(true), which also
        // dismisses and clears any dialog left from an earlier resume. A disabled preference
        // leaves everything as it is.
        if (d_2.s(this).g() == 0) {
            BiometricSettingsPresenter presenter = settingsView.presenter;
            if (Preferences.INSTANCE.getFingerprintEnabled()) {
                presenter.onToggle(true);
            }
            return;
        }

        // No usable biometrics: offer to open the security settings
        BiometricSettingsView view = settingsView;
        // onResume runs on every return to the screen, for example coming back from the security
        // settings. The old dialog is dismissed before its reference is overwritten.
        AppCompatDialog previousDialog = view.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }

        f_2 builder = new f_2(
                BiometricSettingsActivity.this, R.style.RedesignedDialogTheme);
        builder.a(R.string.settings_fingerprint_no_biometrics_enrolled);
        f_2 dialogBuilder = builder
                .setPositiveButton(R.string.settings_fingerprint_move_to_settings, new BiometricDialogClickListener(view, 0))
                .setNegativeButton(R.string.settings_fingerprint_dont_set, new BiometricDialogClickListener(view, 1));
        dialogBuilder.a.m = false;
        view.dialog = dialogBuilder.create();

        view.dialog.show();
    }

    /**
     * As an inner class, it calls getApplication, getWindow and the action bar methods on the
     * enclosing activity.
     */
    public class BiometricSettingsView implements BiometricSettingsContract {

        @BindView(R.id.toolbar)
        Toolbar toolbar;

        @BindView(R.id.fingerprintSwitch)
        SwitchCompat fingerprintSwitch;

        public final Unbinder unbinder;

        public final BiometricSettingsPresenter presenter;

        public g_2 dialog;

        public BiometricSettingsView() {
            ((LanriDor) getApplication()).getCommonInstancesComponent();
            // The presenter is created before binding because the binding installs the
            // checked-change listener, and the setChecked call below can already reach
            // presenter.onToggle.
            presenter = new BiometricSettingsPresenter(this);
            unbinder = ButterKnife.bind(this, getWindow().getDecorView());
            int defaultValue = DEFAULT_VALUE;

            setTitleResource(R.string.settings_fingerprint_title);
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable back = toolbar.getNavigationIcon();
            back.setColorFilter(getResources().getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP);

            boolean fingerprintEnabled = Preferences.INSTANCE.getFingerprintEnabled();
            fingerprintSwitch.setChecked(fingerprintEnabled);
        }

        BiometricSettingsActivity getActivity() {
            return BiometricSettingsActivity.this;
        }

        @OnCheckedChanged(R.id.fingerprintSwitch)
        public void onFingerprintToggle(boolean on) {
            presenter.onToggle(on);
        }
    }
}
