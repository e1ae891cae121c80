package app.xmpp

/** An XMPP address (jxmpp). */
typealias Jid = org.jxmpp.jid.Jid
