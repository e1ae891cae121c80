/*
 * Robolectric tests of the organisation and ward pickers against a stub backend started once per
 * class. pick opens a picker with the given extras, waits until its adapter has the wanted row,
 * and gives the list a fixed layout so that row has a view holder. It then clicks the row and
 * returns the result intent, after checking that the picker finished with RESULT_OK. Each test
 * compares the returned ids with the same list fetched straight from the backend, sorted by name.
 * One case runs before login with only a user creation token; the other runs as a signed-in user
 * and goes on to the chosen hospital's wards.
 */
package uk.co.lanridor.screen.selectorganisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtalia.StubBackendSession;
import com.ixtalia.preferences.Preferences;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.screen.selectward.SelectWardActivity;

/** The organisation and ward pickers list what the backend holds and hand the picked one back. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Shared by both tests from startBackend until stopBackend.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubBackend.start(0);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void beforeLoginListsHospitalsAndHandsThePickBack() throws Exception {
        // nanoTime makes the email unique across runs against the shared backend.
        String email = "picker" + System.nanoTime() + "@lanridor.test";
        StubBackendSession session = new StubBackendSession(backend);
        session.post(null, "api/v4/auth", "{\"email\":\"" + email + "\"}", null);
        JSONObject validation = session.post(null, "api/v4/auth/validate",
                "{\"authorization_code\":\"" + backend.authorizationCode(email) + "\"}", null);
        // Storing the creation token sets up the pre-login state: validated by email but without
        // an account.
        Preferences.INSTANCE.setUserCreationToken(validation.getString("user_creation_token"));

        Intent picked = pick(0, SelectOrganisationActivity.class, new Intent().putExtra("EXTRA_IS_BEFORE_LOGIN", true));
        JSONObject hospital;
        // The hospital list is read without authentication, using the same offset, limit and sort,
        // so its first entry should match the picker's first row. try-with-resources closes the
        // response.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(backend.baseUrl() + "api/v4/hospitals?offset=0&limit=100&sort=name").build()).execute()) {
            hospital = new JSONObject(response.body().string()).getJSONArray("results").getJSONObject(0);
        }
        // -1 is the fallback when the extra is missing, so a missing id fails the comparison.
        assertEquals(hospital.getLong("id"), picked.getLongExtra("EXTRA_HOSPITAL_ID", -1));
    }

    @Test
    public void signedInListsHospitalsAndAHospitalsWards() throws Exception {
        SignedInApp user = SignedInApp.signUp(backend, "wards" + System.nanoTime() + "@lanridor.test", "Ann");
        Intent hospital = pick(0, SelectOrganisationActivity.class, new Intent().putExtra("EXTRA_IS_BEFORE_LOGIN", false));
        long hospitalId = hospital.getLongExtra("EXTRA_HOSPITAL_ID", -1);
        // A positive id shows that the signed-in variant handed back a real hospital.
        assertTrue(hospitalId > 0);

        // Row 0 is the "no ward" entry.
        Intent ward = pick(1, SelectWardActivity.class, new Intent().putExtra("EXTRA_HOSPITAL_ID", hospitalId).putExtra("EXTRA_TITLE", "Ward"));
        // Fetched with the same paging and sort as the picker, so the backend's first ward should
        // match picker row 1.
        JSONObject first = user.backend.get(user.accessToken, "api/v4/hospitals/" + hospitalId + "/wards?offset=0&limit=100&sort=name")
                .getJSONArray("results").getJSONObject(0);
        assertEquals(first.getLong("id"), ward.getLongExtra("EXTRA_WARD_ID", -1));
        assertEquals(first.getString("name"), ward.getStringExtra("EXTRA_WARD_FIRST_NAME"));
    }

    /** Opens the picker, waits for its list and taps a row: gives the result it hands back. */
    private static Intent pick(int position, Class<? extends Activity> picker, Intent extras) throws Exception {
        // putExtras copies every extra from the caller's bare intent onto an intent aimed at the
        // picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), picker).putExtras(extras);
        Activity activity = Robolectric.buildActivity(picker, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row at index position needs more than position items. For example, position 1 needs
        // at least two.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        // Without a measured and laid-out size, no rows are bound and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // The tapped row must show a non-empty label, so the test cannot pass by clicking an empty
        // placeholder.
        assertTrue(((TextView) row.itemView.findViewById(R.id.label)).getText().length() > 0);
        row.itemView.performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // A picker that only set a result but stayed open would fail here.
        assertTrue(activity.isFinishing());
        return Shadows.shadowOf(activity).getResultIntent();
    }

    /**
     * Gives 10 seconds with 50 ms sleeps. The deadline is checked only after the condition fails,
     * and a timeout raises AssertionError.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
