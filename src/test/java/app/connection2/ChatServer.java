package app.connection2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.StubBackend;
import uk.co.lanridor.LanriDor;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase;
import uk.co.lanridor.usecase.mim.ChatConnectUseCase;
import uk.co.lanridor.zaldemex.model.MimIdentity;

import app.changeaware.ServerConfig;
import settings.RuntimeSettings;

/**
 * The test chat server: prosody from stubs/prosody, started once (stubs/prosody/start.sh), reached
 * through the app's chat setting (settings.RuntimeSettings).
 */
public final class ChatServer {

    private static final RuntimeSettings SETTINGS = RuntimeSettings.create();
    public static final String SERVICE = SETTINGS.getChatServiceName();

    private static boolean started;

    private ChatServer() {
    }

    public static synchronized void start() throws Exception {
        if (started) return;
        androidca.AndroidCAStoreProvider.install();
        Process p = new ProcessBuilder("bash", "stubs/prosody/start.sh")
                .directory(new File(System.getProperty("user.dir")))
                .inheritIO()
                .start();
        if (!p.waitFor(30, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IllegalStateException("chat server did not start");
        }
        started = true;
    }

    static ServerConfig config() {
        return new ServerConfig(SETTINGS.getChatHost(), SETTINGS.getChatPort(), false, SERVICE, "pubsub", "muclight");
    }

    /**
     * The chat account the backend provisions for a user (login: the backend user id, password: the
     * access token), created on the server and logged in, as a plain Smack client (a second chat user).
     */
    public static XMPPTCPConnection register(String login, String password) throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(SERVICE).setHost(SETTINGS.getChatHost()).setPort(SETTINGS.getChatPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        connection.connect();
        AccountManager accounts = AccountManager.getInstance(connection);
        accounts.sensitiveOperationOverInsecureConnection(true);
        accounts.createAccount(Localpart.from(login), password);
        connection.login(login, password);
        return connection;
    }

    /**
     * The chat server keeps its accounts between runs while each stub backend numbers its users
     * from 1: this backend numbers them from a base of this run, so their chat logins are new.
     */
    @SuppressWarnings("unchecked")
    public static void freshUserIds(StubBackend backend) throws Exception {
        Field field = StubBackend.class.getDeclaredField("nextIds");
        field.setAccessible(true);
        ((Map<String, Long>) field.get(backend)).put("users", (System.currentTimeMillis() % 100_000_000L) * 1000L);
    }

    /**
     * Signs a new user up (SignedInApp), provisions their chat account and connects the app's chat
     * as the splash does (connect, then authenticate with the access token).
     */
    public static SignedInApp signedInChat(StubBackend backend, String name) throws Exception {
        // the host runs no manifest providers: WorkManager as its start-up initializer would set it up
        if (!androidx.work.WorkManager.isInitialized()) {
            androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
        }
        SignedInApp user = SignedInApp.signUp(backend, name + "-" + java.util.UUID.randomUUID() + "@example.com", name);
        register(String.valueOf(user.userId), user.accessToken).disconnect();
        MimDataSource repository = ((LanriDor) RuntimeEnvironment.getApplication()).mimRepositoryComponent.getMimRepository();
        new ChatConnectUseCase(repository).run().blockingAwait();
        if (!new ChatAuthenticateUseCase(repository).run(new MimIdentity(String.valueOf(user.userId), user.displayName), user.accessToken).blockingGet()) {
            throw new IllegalStateException("chat sign-in failed");
        }
        return user;
    }

    /**
     * Ends a test's chat: the app's connection closes and what it already handed to the main
     * thread runs now, so no frame of this test's screens runs in the next test's set-up.
     */
    public static void signOff() throws Exception {
        ((LanriDor) RuntimeEnvironment.getApplication()).mimRepositoryComponent.getMimRepository().disconnect().blockingAwait();
        for (int i = 0; i < 5; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
