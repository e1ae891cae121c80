package app.connection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionProviderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ChatServer.start();
    }

    private static XMPPTCPConnection connectAs(String user) throws Exception {
        ConnectionProvider provider = new ConnectionProvider(ChatServer.config());
        InetAddress address = provider.resolveAddress();
        provider.connect(address);
        XMPPTCPConnection connection = provider.getConnection();
        assertNotNull(connection);
        connection.connect();
        AccountManager accounts = AccountManager.getInstance(connection);
        accounts.sensitiveOperationOverInsecureConnection(true);
        accounts.createAccount(Localpart.from(user), "secret");
        connection.login(user, "secret");
        return connection;
    }

    @Test
    public void connectsLogsInAndDeliversAMessage() throws Exception {
        String alice = "a" + UUID.randomUUID().toString().substring(0, 8);
        String bob = "b" + UUID.randomUUID().toString().substring(0, 8);
        XMPPTCPConnection sender = connectAs(alice);
        XMPPTCPConnection recipient = connectAs(bob);
        assertTrue(sender.isAuthenticated());

        BlockingQueue<Message> received = new ArrayBlockingQueue<>(1);
        recipient.addAsyncStanzaListener(s -> received.add((Message) s), s -> s instanceof Message && ((Message) s).getBody() != null);
        Message m = sender.getStanzaFactory().buildMessageStanza()
                .to(JidCreate.entityBareFrom(bob + "@" + ChatServer.SERVICE))
                .ofType(Message.Type.chat)
                .setBody("hello")
                .build();
        sender.sendStanza(m);

        Message got = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("hello", got.getBody());
        sender.disconnect();
        recipient.disconnect();
    }
}
