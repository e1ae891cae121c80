package callbacks;

import app.camera2.SessionRegistry;

/** Gives the installation id source of a session's config. */
public interface Callback {
    Object getInstallationId(SessionRegistry config);
}
