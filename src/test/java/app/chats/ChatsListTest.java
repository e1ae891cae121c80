/*
 * Robolectric tests that drive the home screen's chats tab against one stub backend shared by the
 * whole class. The backend starts before any test, and its base URL goes into the lanridor.api.url
 * system property. Each test then signs up a fresh user and sets up HomeBottomBarActivity. The app
 * finishes its work on other threads and posts results back to the main looper. So the tests call
 * idle() and poll, with a 10 s deadline, until the list, the dialog or the backend shows the
 * expected state.
 */
package app.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import com.ixtalia.preferences.Preferences;
import com.ixtalia.whatsnew.view.WhatsNewActivity;
import androidx.work.WorkManager;
import org.json.JSONObject;
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsTitleModel;
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.screen.common.mutenotifications.MuteNotificationsDialog;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;
import uk.co.lanridor.screen.settings.fragment.SettingsActivity;

/** The chats tab of Home: its sections, the availability switch and its mute dialog, the settings button. */
@RunWith(RobolectricTestRunner.class)
public class ChatsListTest {

    private static StubBackend backend;
    private SignedInApp user;
    private HomeBottomBarActivity home;

    @BeforeClass
    public static void startBackend() {
        backend = StubBackend.start(0);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void openHome() throws Exception {
        // WorkManager.initialize throws if WorkManager is already initialized, so this guard keeps
        // a repeat call in a later set-up from failing.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        // System.nanoTime makes each test's email new, so sign-ups against the shared backend
        // never reuse an address.
        user = SignedInApp.signUp(backend, "chats" + System.nanoTime() + "@example.com", "Chet");
        home = Robolectric.buildActivity(HomeBottomBarActivity.class).setup().get();
        idle();
    }

    /**
     * Twenty rounds of running the main looper's queued work and sleeping 50 ms each, about 1 s in
     * all. The sleeps give background threads time to post results, which the next round then
     * runs.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theListShowsTheTeamAndDirectSections() throws Exception {
        InboxViewModel inbox = home.homeView.chatsFragment.inboxViewModel();
        long end = System.currentTimeMillis() + 10_000;
        // Each idle() takes about 1 s, so this loop gets roughly ten tries before the 10 s
        // deadline.
        while (inbox.getFlatItems().isEmpty() && System.currentTimeMillis() < end) {
            idle();
        }
        // no unread conversations: the team section comes first, then the direct one
        assertEquals(GroupedChatsType.TEAM, ((GroupedChatsTitleModel) inbox.getFlatItems().get(0)).getGroupedChatsType());
        assertEquals(GroupedChatsType.DIRECT, ((GroupedChatsTitleModel) inbox.getFlatItems().get(1)).getGroupedChatsType());
    }

    @Test
    public void goingUnavailableForAnHourSetsTheStatusAtTheBackend() throws Exception {
        View availability = home.findViewById(R.id.switchView);
        availability.performClick();
        idle();
        // The switch only toggles, so the user's starting availability decides whether the first
        // click opens the mute dialog. getLatestDialog may return null, which instanceof also
        // treats as no mute dialog.
        if (!(ShadowDialog.getLatestDialog() instanceof MuteNotificationsDialog)) {
            // the user was unavailable: the first click made them available
            availability.performClick();
            idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MuteNotificationsDialog);
        LinearLayout options = dialog.findViewById(R.id.optionsContainer);
        // The click goes to the row's inner container view, not to the row view returned by
        // getChildAt.
        options.getChildAt(0).findViewById(R.id.container).performClick();

        long end = System.currentTimeMillis() + 10_000;
        String status = null;
        while (System.currentTimeMillis() < end) {
            idle();
            JSONObject me = user.backend.get(user.accessToken, "api/v5/users/current");
            // optString gives an empty string rather than null when status is missing. The loop
            // keeps polling until it reads UNAVAILABLE or the deadline passes, and the assert then
            // reports the last value read.
            status = me.optString("status");
            if ("UNAVAILABLE".equals(status)) {
                break;
            }
        }
        assertEquals("UNAVAILABLE", status);
    }

    @Test
    public void backOnATutorialTheTeamsTitleOpenedDuringOnboardingKeepsHomeOpen() throws Exception {
        Preferences.INSTANCE.setIsOnboarding(true);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            idle();
        }
        // The explicit measure and layout at 1080×1920 makes the RecyclerView bind view holders
        // for its visible positions. findViewHolderForAdapterPosition returns null for a position
        // with no laid-out holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the intent the click started and removes it from the
        // shadow's record.
        Intent tutorial = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WhatsNewActivity.class.getName(), tutorial.getComponent().getClassName());
        // back on the tutorial: cancelled, no data
        Shadows.shadowOf(home).receiveResult(tutorial, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(home.isFinishing());
    }

    @Test
    public void theTitleOpensSettings() throws Exception {
        home.findViewById(R.id.titleText).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
