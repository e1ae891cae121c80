package app.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import app.connection2.ChatServer;
import com.ixtalia.StubBackendSession;
import java.util.function.BooleanSupplier;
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
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel;
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsTitleModel;
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType;
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;

/** The chats tab with the chat server: a message from another user lists its conversation as unread; tapping it opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatsInboxTest {

    private static StubBackend backend;

    @BeforeClass
    public static void start() throws Exception {
        ChatServer.start();
        backend = StubBackend.start(0);
        ChatServer.freshUserIds(backend);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void aNewMessageListsItsConversationAsUnreadAndTheRowOpensTheChat() throws Exception {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        SignedInApp me = ChatServer.signedInChat(backend, "Ann");
        StubBackendSession session = new StubBackendSession(backend);
        String token = session.signUp("bob-" + System.nanoTime() + "@example.com", "Bob");
        long bobId = session.get(token, "api/v5/users/current").getLong("id");
        XMPPTCPConnection bob = ChatServer.register(String.valueOf(bobId), token);
        bob.sendStanza(bob.getStanzaFactory().buildMessageStanza()
                .to(JidCreate.entityBareFrom(me.userId + "@" + ChatServer.SERVICE))
                .ofType(Message.Type.chat).setBody("hi Ann").build());

        HomeBottomBarActivity home = Robolectric.buildActivity(HomeBottomBarActivity.class).setup().get();
        InboxViewModel inbox = home.homeView.chatsFragment.inboxViewModel();
        waitFor(() -> inbox.getFlatItems().stream().anyMatch(i -> i instanceof DirectConversationModel));
        // the unread section comes first and holds the conversation
        assertEquals(GroupedChatsType.UNREAD, ((GroupedChatsTitleModel) inbox.getFlatItems().get(0)).getGroupedChatsType());
        DirectConversationModel chat = (DirectConversationModel) inbox.getFlatItems().get(1);
        assertEquals(bobId, chat.getParticipantBackendId());
        bob.disconnect();

        RecyclerView list = home.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ChatDirectActivity.class.getName(), next.getComponent().getClassName());
    }
}
