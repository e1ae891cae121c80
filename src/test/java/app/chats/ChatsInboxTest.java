/*
 * Drives the home screen's chats tab under Robolectric against a shared stub backend and a chat
 * server started once for the class. Tests sign up users, send chat messages from a second user's
 * connection or create teams over HTTP, then build HomeBottomBarActivity and read both the inbox
 * view model's flat items and the bound rows of its RecyclerView. waitFor pumps the main looper
 * between polls, and row forces a measure and layout so row views exist to read. One test swaps
 * RxJava's global error handler and restores it, another sets remote config defaults and clears
 * them, and the last covers the update-profile pop-up.
 */
package app.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import app.connection2.ChatServer;
import com.ixtalia.StubBackendSession;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import io.reactivex.plugins.RxJavaPlugins;
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel;
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel;
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsTitleModel;
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType;
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;
import uk.co.lanridor.screen.userprofile.edit.EditUserProfileActivity;

/** The chats tab with the chat server: a message from another user lists its conversation as unread; tapping it opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatsInboxTest {

    /**
     * Shared by every test and stopped once after all of them.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void start() throws Exception {
        // The chat server starts first, then the backend, and freshUserIds takes that backend, so
        // these steps keep this order; the API URL is published before any activity is built.
        ChatServer.start();
        backend = StubBackend.start(0);
        ChatServer.freshUserIds(backend);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /**
     * Checks the condition before pumping, so an already-true condition returns at once; otherwise
     * idles the main looper and sleeps 100 ms per round, failing after about 20 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static String text(RecyclerView list, int position, int id) {
        // Assumes the row at position has a view holder; for a row not laid out the lookup gives
        // null and this throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The row's text as laid out now (null while the row is not there). */
    private static String row(RecyclerView list, int position, int id) {
        // Measures and lays out the list at a fixed 1080 by 1920 so the adapter's latest items are
        // bound; rows beyond that height get no view holder and yield null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position) == null ? null : text(list, position, id);
    }

    @Test
    public void newMessagesListTheirConversationAsUnreadAndTheRowOpensTheChat() throws Exception {
        // WorkManager.initialize throws if called twice in a process, so it runs only when not yet
        // initialized.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        SignedInApp me = ChatServer.signedInChat(backend, "Ann");
        StubBackendSession session = new StubBackendSession(backend);
        // The second user signs up under a unique address and is registered on the chat server
        // under its backend id.
        String token = session.signUp("bob-" + System.nanoTime() + "@example.com", "Bob");
        long bobId = session.get(token, "api/v5/users/current").getLong("id");
        XMPPTCPConnection bob = ChatServer.register(String.valueOf(bobId), token);
        // Two chat messages addressed to the first user's bare id at the chat service.
        for (String text : new String[] {"hi Ann", "are you there?"}) {
            bob.sendStanza(bob.getStanzaFactory().buildMessageStanza()
                    .to(JidCreate.entityBareFrom(me.userId + "@" + ChatServer.SERVICE))
                    .ofType(Message.Type.chat).setBody(text).build());
        }

        // Ann is in thirty teams (a long inbox)
        for (int i = 1; i <= 30; i++) {
            // Each team lists the signed-in user in user_ids, giving thirty team rows in the
            // inbox.
            me.backend.post(me.accessToken, "api/v4/teams", "{\"name\":\"Ward " + i + "\",\"user_ids\":[" + me.userId + "]}", null);
        }
        HomeBottomBarActivity home = Robolectric.buildActivity(HomeBottomBarActivity.class).setup().get();
        // The view model's flat items are checked for order and types, the on-screen rows for what
        // is shown.
        InboxViewModel inbox = home.homeView.chatsFragment.inboxViewModel();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // the two arrive together (handed over on two threads): the row on screen counts both
        waitFor(() -> "2".equals(row(list, 1, R.id.chatRowUnread)));
        // the unread section comes first and holds the conversation
        assertEquals(GroupedChatsType.UNREAD, ((GroupedChatsTitleModel) inbox.getFlatItems().get(0)).getGroupedChatsType());
        // Position 0 is the Unread title, so position 1 is the conversation, whose participant
        // must be the sender.
        DirectConversationModel chat = (DirectConversationModel) inbox.getFlatItems().get(1);
        assertEquals(bobId, chat.getParticipantBackendId());
        // twelve more arrive together, with Home open (each reloads the inbox while the previous one's diff runs):
        // no Rx error reaches RxJava's global handler (on a phone it ends the app) and the last is the row's last message
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // The current global handler is kept and restored in finally, so later code sees the app's
        // handler again.
        io.reactivex.functions.Consumer<? super Throwable> appHandler = RxJavaPlugins.getErrorHandler();
        // Errors may be reported on any thread, hence the copy-on-write list.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Twelve messages: eleven numbered ward round texts, then a final one.
            for (int i = 1; i <= 12; i++) {
                bob.sendStanza(bob.getStanzaFactory().buildMessageStanza()
                        .to(JidCreate.entityBareFrom(me.userId + "@" + ChatServer.SERVICE))
                        .ofType(Message.Type.chat).setBody(i < 12 ? "ward round " + i : "see you at 5").build());
            }
            // 2 earlier + 12 new = 14 unread, and the row must show the last body.
            waitFor(() -> "see you at 5".equals(row(list, 1, R.id.chatRowMessage)) && "14".equals(row(list, 1, R.id.chatRowUnread)));
            // Two more seconds of pumping let any late error reach the list before it is checked.
            long settled = System.currentTimeMillis() + 2_000;
            waitFor(() -> System.currentTimeMillis() > settled);
        } finally {
            RxJavaPlugins.setErrorHandler(appHandler);
        }
        // List equality compares elements only, so an empty copy-on-write list equals List.of().
        assertEquals(List.of(), errors);
        bob.disconnect();

        // the rows: the sections' names; the chat's last message and its unread count (all fourteen)
        assertEquals("Unread", text(list, 0, R.id.chatRowTitle));
        assertEquals("see you at 5", text(list, 1, R.id.chatRowMessage));
        assertEquals("14", text(list, 1, R.id.chatRowUnread));
        // Position 2 is the Teams title, followed by the thirty teams and a Direct title, so the
        // adapter holds 1 + 1 + 1 + 30 + 1 = 34 items.
        assertEquals("Teams", text(list, 2, R.id.chatRowTitle));
        // and the thirty wards, then the Direct title
        assertEquals(34, list.getAdapter().getItemCount());
        // Tapping the conversation row starts the direct chat screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ChatDirectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aForumTheUserIsInIsListedUnderForumsWithTheAddedEntryAndOpensItsChat() throws Exception {
        // Turns forums on through remote config defaults, then idles the main looper so the
        // asynchronous set completes before Home is built; finally resets the defaults to an empty
        // map.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("forums_enabled", true));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            SignedInApp me = ChatServer.signedInChat(backend, "Cleo");
            // The team is discoverable and auto-accepting, and its mim_id identifies the
            // conversation to look for.
            String mimId = me.backend.post(me.accessToken, "api/v4/teams", "{\"name\":\"Night shift\",\"user_ids\":[" + me.userId
                    + "],\"discoverable\":true,\"auto_accept\":true}", null).getString("mim_id");
            HomeBottomBarActivity home = Robolectric.buildActivity(HomeBottomBarActivity.class).setup().get();
            List<?> items = home.homeView.chatsFragment.inboxViewModel().getFlatItems();
            RecyclerView list = home.findViewById(R.id.recyclerView);
            // Scans items on each call for the conversation with that id, yielding -1 while it is
            // absent.
            IntSupplier at = () -> { for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BaseConversationModel && mimId.equals(((BaseConversationModel) items.get(i)).getMimConversationId())) return i; }
                return -1; };
            // the row of the forum, its last message the entry telling the user they were added, under the Forums title
            waitFor(() -> at.getAsInt() > 0 && "You have been added to this conversation.".equals(row(list, at.getAsInt(), R.id.chatRowMessage)));
            // The match must lie past position 0 so the Forums title can sit just before it, at at
            // - 1.
            assertEquals("Forums", text(list, at.getAsInt() - 1, R.id.chatRowTitle));
            list.findViewHolderForAdapterPosition(at.getAsInt()).itemView.performClick();
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(ChatTeamActivity.class.getName(), next.getComponent().getClassName());
            // The chat screen receives the forum's conversation id as its CONVERSATION_ID extra.
            assertEquals(mimId, next.getStringExtra("CONVERSATION_ID"));
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of());
        }
    }

    @Test
    public void aTeamRowOnHomeOpenedAgainOpensTheChatFromTheNewHome() throws Exception {
        SignedInApp me = ChatServer.signedInChat(backend, "Dora");
        String mimId = me.backend.post(me.accessToken, "api/v4/teams", "{\"name\":\"Ward 7\",\"user_ids\":[" + me.userId + "]}", null)
                .getString("mim_id");
        // Home is opened, left (stopped) and opened again; the team's row is tapped on each
        for (int opened = 0; opened < 2; opened++) {
            // Each of the two rounds builds a new Home controller.
            ActivityController<HomeBottomBarActivity> controller = Robolectric.buildActivity(HomeBottomBarActivity.class).setup();
            HomeBottomBarActivity home = controller.get();
            List<?> items = home.homeView.chatsFragment.inboxViewModel().getFlatItems();
            RecyclerView list = home.findViewById(R.id.recyclerView);
            IntSupplier at = () -> { for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BaseConversationModel && mimId.equals(((BaseConversationModel) items.get(i)).getMimConversationId())) return i; }
                return -1; };
            // Waits until the team's row is both in the items and bound on screen.
            waitFor(() -> at.getAsInt() > 0 && row(list, at.getAsInt(), R.id.chatRowTitle) != null);
            list.findViewHolderForAdapterPosition(at.getAsInt()).itemView.performClick();
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(ChatTeamActivity.class.getName(), next.getComponent().getClassName());
            // started from this Home, not from the one closed before
            assertSame(home, home.homeView.chatsFragment.getTeamChatNavigator().context);
            // Paused and stopped but not destroyed, so in round two the first Home still exists
            // alongside the new one.
            controller.pause().stop();
        }
    }

    @Test
    public void theUpdateProfilePopUpIsAnsweredYesAndNo() throws Exception {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        SignedInApp me = SignedInApp.signUp(backend, "pia-" + System.nanoTime() + "@example.com", "Pia");
        // a user with a role and no speciality, last asked more than half a year ago
        okhttp3.Request role = new okhttp3.Request.Builder().url(backend.baseUrl() + "api/v4/users/" + me.userId)
                .header("Authorization", "Bearer " + me.accessToken)
                .put(okhttp3.RequestBody.create("{\"role\":{\"id\":1,\"role\":\"Consultant\",\"description\":\"Senior doctor\"}}",
                        okhttp3.MediaType.get("application/json"))).build();
        // The PUT gives the user a role whose description is Senior doctor; the response is closed
        // without reading its body.
        new okhttp3.OkHttpClient().newCall(role).execute().close();
        // The first round answers yes, the second no.
        for (boolean yes : new boolean[] {true, false}) {
            // The stored last-asked time is cleared before each round, so the second round starts
            // like the first.
            RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                    .remove("PREF_ASK_UPDATE_PROFILE_LAST_TIME").commit();
            HomeBottomBarActivity home = Robolectric.buildActivity(HomeBottomBarActivity.class).setup().get();
            androidx.viewpager2.widget.ViewPager2 popUps = home.findViewById(R.id.pager);
            // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
            RecyclerView pages = (RecyclerView) popUps.getChildAt(0);
            // Waits until the pager is shown and a page view is attached.
            waitFor(() -> popUps.getVisibility() == View.VISIBLE && pages.getChildCount() > 0);
            View popUp = pages.getChildAt(0);
            // The message must mention the role description set above.
            assertTrue(((TextView) popUp.findViewById(R.id.pop_up_message)).getText().toString().contains("Senior doctor"));
            popUp.findViewById(yes ? R.id.yes_button : R.id.no_button).performClick();
            waitFor(() -> popUps.getVisibility() == View.GONE);
            // Either answer leaves the preference saying not to ask again.
            assertTrue(!com.ixtalia.preferences.Preferences.INSTANCE.shouldAskToUpdateProfile());
            // "No": the profile editor opens
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            // After yes no activity is started, so next is null; after no it is the profile
            // editor.
            assertEquals(yes ? null : EditUserProfileActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        }
    }
}
