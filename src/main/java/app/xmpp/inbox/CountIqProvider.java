/*
 * Smack IQ provider that turns a count IQ into an InboxCountQuery holding the text of the first
 * character node it reaches.
 */
package app.xmpp.inbox;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;

public final class CountIqProvider extends IQProvider {
	@Override
	public final IQ parse(final XmlPullParser parser, final int depth, final XmlEnvironment environment) throws IOException, XmlPullParserException {
		XmlPullParser.Event event;
		// advance to the first text node, which holds the count
		do {
			// Each call moves the parser one event forward, so start tags and other non-text
			// events are passed over.
			event = parser != null ? parser.next() : null;
		} while (event != XmlPullParser.Event.TEXT_CHARACTERS);
		// The count is kept as an unparsed string, so non-numeric text passes through unchanged.
		final String count = parser.getText();
		return new InboxCountQuery(count);
	}
}
