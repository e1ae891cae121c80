package uk.co.lanridor.screen.selectorganisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

/** The organisation picker lists the backend's hospitals and hands the picked one back. */
@RunWith(RobolectricTestRunner.class)
public class OrganisationPickerTest {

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
        String email = "picker" + System.nanoTime() + "@lanridor.test";
        StubBackendSession session = new StubBackendSession(backend);
        session.post(null, "api/v4/auth", "{\"email\":\"" + email + "\"}", null);
        JSONObject validation = session.post(null, "api/v4/auth/validate",
                "{\"authorization_code\":\"" + backend.authorizationCode(email) + "\"}", null);
        Preferences.INSTANCE.setUserCreationToken(validation.getString("user_creation_token"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectOrganisationActivity.class)
                .putExtra("EXTRA_IS_BEFORE_LOGIN", true);
        SelectOrganisationActivity activity = Robolectric.buildActivity(SelectOrganisationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String name = ((TextView) row.itemView.findViewById(R.id.label)).getText().toString();
        assertTrue(name.length() > 0);
        row.itemView.performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        System.out.println("PICKED " + name + " " + Shadows.shadowOf(activity).getResultIntent().getLongExtra("EXTRA_HOSPITAL_ID", -1));
    }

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
