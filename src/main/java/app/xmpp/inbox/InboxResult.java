/*
 * Extension element for an inbox result that holds a query id, an unread value and a forwarded
 * stanza, and writes them back out as XML.
 */
package app.xmpp.inbox;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.jivesoftware.smackx.forward.packet.Forwarded;

public final class InboxResult implements ExtensionElement {
	public final String queryId;
	public final String unread;
	public final Forwarded forwarded;

	public InboxResult(final String queryId, final String unread, final Forwarded forwarded) {
		this.queryId = queryId;
		this.unread = unread;
		this.forwarded = forwarded;
	}

	@Override
	public final String getElementName() {
		return "result";
	}

	@Override
	public final String getNamespace() {
		return "erlang-solutions.com:xmpp:inbox:0";
	}

	@Override
	public final CharSequence toXML(XmlEnvironment environment) {
		final XmlStringBuilder result = new XmlStringBuilder();
		// Writes the opening tag without closing it, so the attributes below can be added before
		// rightAngleBracket.
		result.halfOpenElement(this);
		result.xmlnsAttribute("erlang-solutions.com:xmpp:inbox:0");
		// optAttribute leaves out an attribute whose value is null, so a missing queryid or unread
		// produces no attribute.
		result.optAttribute("queryid", queryId);
		result.optAttribute("unread", unread);
		result.rightAngleBracket();
		result.element(forwarded);
		result.closeElement(this);
		return result;
	}


}
