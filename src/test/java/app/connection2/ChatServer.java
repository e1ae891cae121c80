package app.connection2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.changeaware.ServerConfig;

/**
 * The test chat server: prosody from stubs/prosody, started once (stubs/prosody/start.sh), reached
 * through the chat setting (lanridor.mim.host, lanridor.mim.port, lanridor.mim.service).
 */
final class ChatServer {

    static final String HOST = System.getProperty("lanridor.mim.host", "127.0.0.1");
    static final int PORT = Integer.parseInt(System.getProperty("lanridor.mim.port", "5222"));
    static final String SERVICE = System.getProperty("lanridor.mim.service", "lanridor.test");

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
        return new ServerConfig(HOST, PORT, false, SERVICE, "pubsub", "muclight");
    }
}
