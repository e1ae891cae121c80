/*
 * Smack manager for inbox queries on a connection. Its static block runs once when the class loads
 * and registers a connection-creation listener, the parser for count IQs and the parser for result
 * extensions in the inbox namespace. Instances are obtained through a shared Pool by passing the
 * connection.
 */
package app.xmpp.inbox;

import java.util.WeakHashMap;

import org.jivesoftware.smack.Manager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.provider.ProviderManager;

import app.util.Pool;

public final class InboxManager extends Manager {
	public static final Pool pool = new Pool(17);
	public static final WeakHashMap weakCache;
	static {
		// Because this runs at class load, connections created before the class is first touched
		// are not seen by this listener.
		XMPPConnectionRegistry.addConnectionCreationListener(new InboxConnectionListener());
		ProviderManager.addIQProvider("count", "erlang-solutions.com:xmpp:inbox:0", new CountIqProvider());
		ProviderManager.addExtensionProvider("result", "erlang-solutions.com:xmpp:inbox:0", new InboxResultProvider());
		weakCache = new WeakHashMap<>();
	}

	public InboxManager(final XMPPConnection connection) {
		super(connection);
	}

	/** The connection's inbox manager, kept in the pool. */
	public static InboxManager getInstanceFor(final XMPPConnection connection) {
		// The cast requires the pool to hand back an InboxManager; any other object throws
		// ClassCastException here.
		return (InboxManager) pool.register(connection);
	}

	/** The manager's connection when it is authenticated (Manager's own check), for the inbox query. */
	public XMPPConnection authenticatedConnectionOrThrow() throws SmackException.NotLoggedInException {
		return getAuthenticatedConnectionOrThrow();
	}
}
