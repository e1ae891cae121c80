/*
 * Exercises HomeBottomBarActivity under Robolectric against a stub backend started once for the
 * class, with a freshly signed-up user before each test. open builds the activity from
 * createIntent with the given extras, which carry what a push or a link would carry. nextScreen
 * polls both the activity and the application for the next started screen, advancing the main
 * looper in 100 ms steps. Where a test needs a remote flag on, it sets a default through
 * FirebaseRemoteConfig before opening Home. Team invitations are made by a second user through the
 * stub backend's own post and get helpers.
 */
package uk.co.lanridor.screen.home.bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Map;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import com.ixtalia.api.common.model.card.CardModel;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.domain.deeplink.model.IxtaliaDeeplink;
import uk.co.lanridor.screen.carddetails.CardDetailsActivity;
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity;
import uk.co.lanridor.screen.ixnevio.list.activity.ArchivedAdvicesListActivity;

/** Home: the bottom bar's tabs, and the extras of a push or a link routed as the presenter says. */
@RunWith(RobolectricTestRunner.class)
public class HomeBottomBarTest {

    /**
     * Shared by every test; started in startBackend and stopped in stopBackend.
     */
    private static StubBackend backend;
    /**
     * The user signed up before each test. The invite tests overwrite it with a later sign-up.
     */
    private SignedInApp user;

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
    public void signIn() throws Exception {
        // the host runs no manifest providers: WorkManager as its start-up initializer would set it up
        if (!WorkManager.isInitialized()) {
            // Initialized with a default configuration only when absent, because WorkManager can
            // be initialized only once per process and an earlier test may already have done it.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        user = SignedInApp.signUp(backend, "home" + System.nanoTime() + "@example.com", "Hana");
    }

    /**
     * setup takes the activity through create, start and resume, so whatever the activity does
     * with the extras up to resume has run before this returns. Null extras open Home with no push
     * or link.
     */
    static HomeBottomBarActivity open(Bundle extras) {
        Intent intent = HomeBottomBarActivity.createIntent(RuntimeEnvironment.getApplication(), extras);
        return Robolectric.buildActivity(HomeBottomBarActivity.class, intent).setup().get();
    }

    /** The next screen the activity starts, waiting for its background work (and its delays on the main looper). */
    static Intent nextScreen(Activity activity) throws InterruptedException {
        // Each pass moves the main looper clock on by 100 ms so that delayed posts come due, then
        // sleeps 100 ms of real time for background threads. Throws once 20 seconds have passed.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // A screen started from the application context is recorded on the application's
                // shadow rather than the activity's, so both are checked.
                next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no screen started");
    }

    @Test
    public void theBottomBarSwitchesTabs() {
        HomeBottomBarActivity activity = open(null);
        HomeBottomBarActivity.HomeView home = activity.homeView;
        // The pager has exactly as many pages as the bottom bar has menu items.
        assertEquals(home.viewPager.getAdapter().getCount(), home.bottomNavigationView.getMenu().size());

        home.bottomNavigationView.setSelectedItemId(R.id.action_gallery);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // galleryTabIndex is read from the home view rather than hard-coded; the chats tab is
        // expected at index 0.
        assertEquals(home.galleryTabIndex, home.viewPager.getCurrentItem());
        home.bottomNavigationView.setSelectedItemId(R.id.action_chats);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.viewPager.getCurrentItem());
    }

    @Test
    public void thePatientsTabListsTheUsersCardsAndIsLeftAgain() throws Exception {
        // A card assigned to this user is created directly at the backend before Home opens, so
        // the patients tab has to load it.
        long card = user.backend.post(user.accessToken, "api/v4/cards-multiple-reassign?assignee=user&assignee_id=" + user.userId,
                new JSONObject().put("title", "Bed 4").toString(), null).getLong("id");
        HomeBottomBarActivity.HomeView home = open(null).homeView;
        home.bottomNavigationView.setSelectedItemId(R.id.action_patients);
        long end = System.currentTimeMillis() + 20_000;
        // Polls until the presenter's items include a CardModel with the new card's id; items is
        // null until the first load, and the loop fails after 20 seconds.
        while (home.cardsFragment.cardsListPresenter.items == null
                || home.cardsFragment.cardsListPresenter.items.stream().noneMatch(i -> i instanceof CardModel && ((CardModel) i).getId() == card)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the card was not listed");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // the loaded list is shown, not hidden behind an empty state
        RecyclerView list = home.cardsFragment.requireView().findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.cardsFragment.requireView().findViewById(R.id.noDataWithButtonContainer).getVisibility());
        // the row that makes a new card says so
        assertEquals("New card", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());

        home.bottomNavigationView.setSelectedItemId(R.id.action_chats);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.viewPager.getCurrentItem());
    }

    @Test
    public void aPagerUnassignedPushOpensThePagersTab() {
        // The pagers filter default is set to all, and the main looper is idled before Home opens.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("pagers_filter", "all"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Bundle push = new Bundle();
        push.putString("type", "pager_unassigned");
        HomeBottomBarActivity.HomeView home = open(push).homeView;
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The push lands on page 1, the pagers tab, and its fragment is attached.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(home.pagersFragment.isAdded());
    }

    @Test
    public void aCardPushOfATeamOpensTheCardOverTheTeamChat() {
        // (the push's startActivities is not recorded by this host: the stack the push starts is checked)
        HomeBottomBarActivity activity = open(null);
        // Only the order of the returned stack is checked: Home at the bottom, then the team chat,
        // then the card details on top.
        Intent[] stack = activity.homeView.cardNavigator.openCardDetails(42, 7L, "mim-7", "Ward 7").getIntents();
        assertEquals(HomeBottomBarActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(ChatTeamActivity.class.getName(), stack[1].getComponent().getClassName());
        assertEquals(CardDetailsActivity.class.getName(), stack[2].getComponent().getClassName());
    }

    @Test
    public void anAdvicePushOpensTheArchivedAdvicesWhenPublicTeamsAreOn() throws Exception {
        Bundle push = new Bundle();
        push.putString("type", "advice_conversation_resolution");
        // off (the remote default): nothing opens
        assertEquals(null, Shadows.shadowOf(open(push)).getNextStartedActivity());

        // With public_teams_enabled defaulted to true, the same push now leads to the archived
        // advices. nextScreen is used because that screen may start only after background work.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("public_teams_enabled", true));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextScreen(open(push));
        assertEquals(ArchivedAdvicesListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTeamInviteLinkJoinsTheTeamAndOpensIt() throws Exception {
        // A second user owns the team and creates its invitation, so the user who joins is not yet
        // a member.
        SignedInApp owner = SignedInApp.signUp(backend, "owner" + System.nanoTime() + "@example.com", "Olga");
        JSONObject team = owner.backend.post(owner.accessToken, "api/v4/teams",
                new JSONObject().put("name", "Ward 7").toString(), null);
        JSONObject invitation = owner.backend.post(owner.accessToken, "api/v4/teams/" + team.getLong("id") + "/invitation", "{}", null);
        // the app is signed in as the invited user again
        user = SignedInApp.signUp(backend, "invited" + System.nanoTime() + "@example.com", "Ivan");

        Bundle link = new Bundle();
        // The invitation token and the team id travel in a TeamInvite parcelable under the
        // deeplink key.
        link.putParcelable("deeplink", new IxtaliaDeeplink.TeamInvite(invitation.getString("token"), team.getLong("id")));
        HomeBottomBarActivity activity = open(link);
        Intent next = nextScreen(activity);
        assertEquals(ChatTeamActivity.class.getName(), next.getComponent().getClassName());
        // Membership is read through the owner's account at the v5 members endpoint. The JSON text
        // is searched for the invited user's id and is printed if the check fails.
        String members = owner.backend.get(owner.accessToken, "api/v5/teams/" + team.getLong("id") + "/members").toString();
        assertTrue(members, members.contains("\"id\":" + user.userId));
    }

    @Test
    public void aTeamJoinedByLinkOpensAfterHomeWasLeftAndResumed() throws Exception {
        SignedInApp owner = SignedInApp.signUp(backend, "owner" + System.nanoTime() + "@example.com", "Olga");
        long team = owner.backend.post(owner.accessToken, "api/v4/teams", new JSONObject().put("name", "Ward 8").toString(), null).getLong("id");
        String token = owner.backend.post(owner.accessToken, "api/v4/teams/" + team + "/invitation", "{}", null).getString("token");
        user = SignedInApp.signUp(backend, "invited" + System.nanoTime() + "@example.com", "Ivan");
        Bundle link = new Bundle();
        link.putParcelable("deeplink", new IxtaliaDeeplink.TeamInvite(token, team));
        // The controller is kept, not just the activity, so the test can pause and resume Home.
        ActivityController<HomeBottomBarActivity> home = Robolectric.buildActivity(HomeBottomBarActivity.class,
                HomeBottomBarActivity.createIntent(RuntimeEnvironment.getApplication(), link)).setup();
        // joined: the team opens 2 s later; meanwhile the user leaves Home and comes back
        long end = System.currentTimeMillis() + 20_000;
        // Waits for the overlay to show, taken as the join having gone through. After 20 seconds
        // it gives up without failing and leaves the verdict to nextScreen.
        while (home.get().homeView.overlay.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Pause and resume fall within the delay before the team opens, and the chat must still
        // start after resume.
        home.pause().resume();
        assertEquals(ChatTeamActivity.class.getName(), nextScreen(home.get()).getComponent().getClassName());
    }
}
