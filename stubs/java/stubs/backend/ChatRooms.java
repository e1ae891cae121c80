/*
 * The stub backend's side of the chat server (stubs/prosody, MUC Light rooms on muclight.<domain>,
 * stubs/prosody/mod_muclight_lite.lua), as the real backend keeps it in step: it creates each
 * conversation's room (the conversation's mim_id) with its members, changes affiliations when
 * members come and go, and writes the system messages only the backend writes (advice
 * resolutions, pager archives), with the display names the app's own messages carry. It is a chat account of its own (registered in-band, the rooms' owner) that uses
 * Smack's MUC Light client; it reaches the server the app's chat settings name (lanridor.chat.host,
 * .port, .service). With no chat server there, the backend goes on without one (logged).
 */
package stubs.backend;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongFunction;
import java.util.UUID;
import java.util.stream.Collectors;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muclight.MUCLightAffiliation;
import org.jivesoftware.smackx.muclight.MultiUserChatLight;
import org.jivesoftware.smackx.muclight.MultiUserChatLightManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;

final class ChatRooms {

    private final String domain = System.getProperty("lanridor.chat.service", "lanridor.test");
    private XMPPTCPConnection connection;
    /** A user's display name (the sender's, on the messages written here). */
    private final LongFunction<String> displayName;
    /** Each room's name, as created here (the recipient's display name of a group message). */
    private final Map<String, String> names = new ConcurrentHashMap<>();

    ChatRooms(LongFunction<String> displayName) {
        this.displayName = displayName;
    }

    private interface Step {
        void run(XMPPTCPConnection connection) throws Exception;
    }

    /** Creates the room of a conversation with its members (the backend's account is its owner). */
    void create(String mimId, String name, Collection<Long> members) {
        names.put(mimId, name);
        run(c -> room(c, mimId).create(name, members.stream().map(this::user).collect(Collectors.toList())));
    }

    /** Gives the users an affiliation to the room: member when added, none when removed or leaving. */
    void affiliate(String mimId, Collection<Long> users, MUCLightAffiliation affiliation) {
        if (users.isEmpty()) return;
        HashMap<Jid, MUCLightAffiliation> changes = new HashMap<>();
        for (long user : users) changes.put(user(user), affiliation);
        run(c -> room(c, mimId).changeAffiliations(changes));
    }

    /**
     * Writes a message into the room as written by a member (the server takes this from the room's
     * owner addressed to room/member): subject the content type, body the content, as the app
     * writes its messages, with its forward:display-names element (sender and room names).
     */
    void write(String mimId, long sender, String contentType, String body) {
        StandardExtensionElement names = StandardExtensionElement.builder("display-names", "forward:display-names")
                .addAttribute("sender", displayName.apply(sender)).addAttribute("recipient", this.names.getOrDefault(mimId, "")).build();
        run(c -> {
            Message message = StanzaBuilder.buildMessage(UUID.randomUUID().toString())
                    .to(JidCreate.fullFrom(roomJid(mimId), Resourcepart.from(user(sender).toString())))
                    .ofType(Message.Type.groupchat).setSubject(contentType).setBody(body).addExtension(names).build();
            c.sendStanza(message);
        });
    }

    private synchronized void run(Step step) {
        try {
            step.run(connection());
        } catch (Exception e) {
            System.err.println("stub backend: chat server step failed: " + e);
        }
    }

    private XMPPTCPConnection connection() throws Exception {
        if (connection != null && connection.isAuthenticated()) return connection;
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(domain)
                .setHost(System.getProperty("lanridor.chat.host", "127.0.0.1"))
                .setPort(Integer.parseInt(System.getProperty("lanridor.chat.port", "5222")))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        c.connect();
        String login = "stub-backend-" + UUID.randomUUID();
        String password = UUID.randomUUID().toString();
        AccountManager accounts = AccountManager.getInstance(c);
        accounts.sensitiveOperationOverInsecureConnection(true);
        accounts.createAccount(Localpart.from(login), password);
        c.login(login, password);
        connection = c;
        return c;
    }

    private EntityBareJid roomJid(String mimId) throws Exception {
        return JidCreate.entityBareFrom(mimId + "@muclight." + domain);
    }

    private MultiUserChatLight room(XMPPTCPConnection c, String mimId) throws Exception {
        return MultiUserChatLightManager.getInstanceFor(c).getMultiUserChatLight(roomJid(mimId));
    }

    private Jid user(long id) {
        return JidCreate.entityBareFromOrThrowUnchecked(id + "@" + domain);
    }

    synchronized void close() {
        if (connection != null) connection.disconnect();
    }
}
