/*
 * Keeps one application-wide MimClient in a single enum instance. init copies the connection
 * settings and collaborators into fields and then builds the client at once; getClientUnsafe
 * rebuilds it from those same fields whenever the field is still null. A NetworkException during
 * construction is only logged, so the client field may be null after init. Before init runs,
 * getClient returns null and getClientUnsafe builds a client from null and zero settings.
 */
package app.chat.gson;

import app.conversation.MimClient;
import app.conversation.ReconnectionFilter;
import app.dispatch.ActionDispatcher;
import app.net.error.NetworkException;

import android.app.Application;

import kd.Logger2;
import ra.Notifications;
import session.SessionManager2;

/**
 * Manager for MIM operations
 */
public enum MimManager {
    INSTANCE;

    private static final String TAG = "Mim";

    private MimClient mimClient;

    private Application application;
    private String serverUrl;
    private int port;
    private Boolean security;
    private String serviceName;
    private String mucLightServicePrefix;
    private String pubSubService;
    private ReconnectionFilter onForegroundingReconnectionFilter;
    private Notifications notifications;
    private SessionManager2 sessionManager;

    /**
     * Returns the current client without trying to build one, so it can be null.
     */
    public MimClient getClient() {
        return mimClient;
    }

    /**
     * Every call made while the client is null starts a new construction attempt, and the call
     * returns null again if that attempt also fails.
     */
    public MimClient getClientUnsafe() {
        if (mimClient == null) {
            initInternal();
        }
        return mimClient;
    }

    private void initInternal() {
        try {
            // Each attempt creates a fresh ActionDispatcher bound to the stored session manager.
            this.mimClient = new MimClient(serverUrl, port, security, serviceName, mucLightServicePrefix, pubSubService, application, new ActionDispatcher(2, sessionManager), onForegroundingReconnectionFilter, notifications);
        } catch (NetworkException e) {
            // The assignment above is skipped when the constructor throws, so mimClient keeps its
            // previous value: null on a first attempt, or the old client on a repeated init.
            Logger2.log(TAG, "Could not initialize MimClient");
        }
    }

    public void init(
            Application     application,
            String          serverUrl,
            int             port,
            Boolean         security,
            String          serviceName,
            String          mucLightServicePrefix,
            String          pubSubService,
            ReconnectionFilter onForegroundingReconnectionFilter,
            Notifications notifications,
            SessionManager2 sessionManager
    ) {

        this.application                    = application;
        this.serverUrl                      = serverUrl;
        this.port                           = port;
        this.security                       = security;
        this.serviceName                    = serviceName;
        this.mucLightServicePrefix          = mucLightServicePrefix;
        this.pubSubService                  = pubSubService;
        this.onForegroundingReconnectionFilter = onForegroundingReconnectionFilter;
        this.notifications = notifications;
        this.sessionManager = sessionManager;

        // A second call to init replaces the stored settings and the client; nothing here closes
        // the previous client.
        this.initInternal();
    }
}
