/*
 * Robolectric tests of the chat connection classes against the prosody server, without the app's
 * backend. identities(name) builds an IdentityManager whose JidResolver and installation id
 * provider both store in the SharedPreferences file of that name, so each test user keeps separate
 * state. connectAs builds the connection through ConnectionProvider and creates the account on the
 * server. It logs in with the installation id as resource, and only then stores the identity,
 * which getJid needs.
 */
package app.connection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.changeaware.JidResolver;
import app.changeaware.PreferencesStore;
import app.changeaware.ServerConfig;
import app.net.error.NetworkIoException;
import uk.co.lanridor.zaldemex.model.MimIdentity;

@RunWith(RobolectricTestRunner.class)
public class ConnectionProviderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ChatServer.start();
    }

    private static PreferencesStore preferences(String name) {
        Context context = RuntimeEnvironment.getApplication();
        // Each call wraps the same named preferences file, so the two stores made in identities()
        // read and write the same data.
        return new PreferencesStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** Builds the connection the app's way, creates the account on the server and logs in. */
    private static XMPPTCPConnection connectAs(IdentityManager identities, MimIdentity identity) throws Exception {
        ConnectionProvider provider = new ConnectionProvider(identities.getJidResolver().getServerConfig());
        // The provider is handed its own resolved address and then exposes the connection. The
        // test still connects that connection itself before creating the account.
        provider.connect(provider.resolveAddress());
        XMPPTCPConnection connection = provider.getConnection();
        assertNotNull(connection);
        connection.connect();
        AccountManager accounts = AccountManager.getInstance(connection);
        accounts.sensitiveOperationOverInsecureConnection(true);
        // The password is fixed. The login names must be new, because an existing account on the
        // server would make createAccount fail.
        accounts.createAccount(Localpart.from(identity.getLoginName()), "secret");
        String resource = identities.getJidResolver().getInstallationIdProvider().getInstallationId();
        connection.login(identity.getLoginName(), "secret", Resourcepart.from(resource));
        identities.setIdentity(identity);
        return connection;
    }

    private static IdentityManager identities(String name) {
        Context context = RuntimeEnvironment.getApplication();
        ServerConfig config = ChatServer.config();
        UniqueInstallationIdProvider installationIds = new UniqueInstallationIdProvider(context, preferences(name));
        return new IdentityManager(new JidResolver(config, installationIds), preferences(name));
    }

    @Test
    public void connectsLogsInAndDeliversAMessage() throws Exception {
        // Eight characters of a random UUID, prefixed below with 1 or 2, give Alice and Bob
        // distinct, fresh logins.
        String id = UUID.randomUUID().toString().substring(0, 8);
        IdentityManager aliceIds = identities("alice");
        IdentityManager bobIds = identities("bob");
        XMPPTCPConnection sender = connectAs(aliceIds, new MimIdentity("1" + id, "Alice"));
        XMPPTCPConnection recipient = connectAs(bobIds, new MimIdentity("2" + id, "Bob"));
        assertTrue(sender.isAuthenticated());
        // asEntityBareJid drops the installation id resource, so the logged-in address can match
        // the one IdentityManager resolves.
        assertEquals(aliceIds.getJid(), sender.getUser().asEntityBareJid());

        BlockingQueue<Message> received = new ArrayBlockingQueue<>(1);
        // The queue holds one message, and only messages with a body are queued.
        recipient.addAsyncStanzaListener(s -> received.add((Message) s), s -> s instanceof Message && ((Message) s).getBody() != null);
        Message m = sender.getStanzaFactory().buildMessageStanza()
                .to(bobIds.getJid())
                .ofType(Message.Type.chat)
                .setBody("hello")
                .build();
        sender.sendStanza(m);

        Message got = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("hello", got.getBody());
        assertEquals(aliceIds.getJid(), got.getFrom().asBareJid());
        sender.disconnect();
        recipient.disconnect();
    }

    @Test
    public void identityIsRequiredBeforeAJidCanBeResolved() {
        IdentityManager ids = identities("nobody");
        // No identity was ever stored in the preferences file named nobody, so loading one gives
        // null.
        assertNull(ids.loadIdentity());
        // Any Throwable is caught so that the next line can check the type: getJid must fail with
        // NetworkIoException while no identity is set.
        Throwable e = assertThrows(Throwable.class, ids::getJid);
        assertTrue(e instanceof NetworkIoException);
    }
}
