/*
 * Checks the profile screen of another user against a stub backend shared by the class. A viewer
 * is signed in through SignedInApp, and a second user is signed up through StubBackendSession.
 * That user gets a phone by a PATCH, and its id is read back. UserProfileActivity is then opened
 * for that id, and the test polls until the content shows. Taps on call, e-mail and direct message
 * are checked through the intents they start, and an availability broadcast in between must change
 * the status icon.
 */
package uk.co.lanridor.screen.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity;
import availability.AvailabilityReceiver;
import com.ixtalia.StubBackendSession;
import java.time.Duration;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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

/** Another user's profile: loaded from the backend, with call, e-mail and direct chat, kept current on status broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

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
    public void showsAUserAndOpensCallEmailAndChat() throws Exception {
        // The app is signed in as a different user from the one the screen shows.
        SignedInApp viewer = SignedInApp.signUp(backend, "viewer" + System.nanoTime() + "@lanridor.test", "Vic");
        StubBackendSession stub = new StubBackendSession(backend);
        String email = "shown" + System.nanoTime() + "@lanridor.test";
        String token = stub.signUp(email, "Sam");
        // The phone is set with the shown user's own token, so the dial intent can be checked
        // against it.
        patch(token, "{\"phone\":\"+44 7700 900456\"}");
        long userId = stub.get(token, "api/v5/users/current").getLong("id");

        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createIntent(RuntimeEnvironment.getApplication(), userId)).setup().get();
        UserProfileActivity.UserProfileView view = activity.userProfileView;
        // Polls up to 200 rounds of 50 ms until mainContainer is visible, which marks the profile
        // as loaded.
        for (int i = 0; i < 200 && view.mainContainer.getVisibility() != View.VISIBLE; i++) {
            idle(50);
        }
        assertEquals(View.VISIBLE, view.mainContainer.getVisibility());
        assertTrue(view.nameView.getText().toString().contains("Sam"));
        assertEquals(email, view.emailView.getText().toString());

        view.callIcon.performClick();
        Intent call = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // getSchemeSpecificPart drops the "tel:" scheme, leaving the number exactly as it was set.
        assertEquals("+44 7700 900456", call.getData().getSchemeSpecificPart());

        idle(50);
        view.emailButton.performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The e-mail tap starts a chooser; the mail intent itself travels inside it as
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(email, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // setPackage keeps the broadcast inside the app, and user_id is the shown user's id as a
        // string, so the screen treats the status as its own user's.
        activity.sendBroadcast(new Intent(AvailabilityReceiver.ACTION).setPackage(activity.getPackageName())
                .putExtra("status", "UNAVAILABLE").putExtra("user_id", String.valueOf(userId)));
        idle(200);
        // getCreatedFromResId tells which drawable resource the status icon was built from.
        assertEquals(R.drawable.ic_unavailable_status,
                Shadows.shadowOf(view.availabilityStatus.getDrawable()).getCreatedFromResId());

        idle(50);
        view.directMessageIcon.performClick();
        Intent chat = null;
        // The chat screen starts asynchronously, so the test polls up to 200 times until a started
        // activity is recorded.
        for (int i = 0; i < 200 && chat == null; i++) {
            idle(50);
            chat = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("a direct chat is opened", chat);
        assertEquals(ChatDirectActivity.class.getName(), chat.getComponent().getClassName());
        // For a direct chat, the conversation id is the other user's id as a string.
        assertEquals(String.valueOf(userId), chat.getStringExtra("CONVERSATION_ID"));
        assertTrue(chat.getStringExtra("CONVERSATION_TITLE").contains("Sam"));
    }

    /** The user's own profile change (PATCH api/v5/users). */
    private static void patch(String token, String json) throws Exception {
        // The response is closed without checking its status; only the stored phone read later
        // shows that the change took effect.
        new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "api/v5/users")
                .header("Authorization", "Bearer " + token)
                .patch(RequestBody.create(json, MediaType.get("application/json"))).build()).execute().close();
    }

    private static void idle(long millis) throws InterruptedException {
        // Advances Robolectric's main looper and also sleeps in real time, so background network
        // work can finish and post back.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }
}
