package app.connection2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.changeaware.ServerConfig;
import settings.RuntimeSettings;

/**
 * The test chat server: prosody from stubs/prosody, started once (stubs/prosody/start.sh), reached
 * through the app's chat setting (settings.RuntimeSettings).
 */
final class ChatServer {

    private static final RuntimeSettings SETTINGS = RuntimeSettings.create();
    static final String SERVICE = SETTINGS.getChatServiceName();

    private static boolean started;

    private ChatServer() {
    }

    static synchronized void start() throws Exception {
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
}
