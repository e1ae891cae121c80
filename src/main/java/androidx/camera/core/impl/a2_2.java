package androidx.camera.core.impl;

/**
 * The app's XMPP settings holder under this short name: MimClient builds it and ServiceFactory's
 * kind 11 turns it into a ServerConfig (q server URL, c port, d TLS, x service name,
 * y pub-sub service, A MUC-light prefix).
 */
public final class a2_2 {
    public final Object q;
    public final int c;
    public final boolean d;
    public final Object x;
    public final Object y;
    public final Object A;

    public a2_2(String serverUrl, int port, boolean useTls, String serviceName, String pubSubService,
            String mucLightServicePrefix) {
        this.q = serverUrl;
        this.c = port;
        this.d = useTls;
        this.x = serviceName;
        this.y = pubSubService;
        this.A = mucLightServicePrefix;
    }
}
