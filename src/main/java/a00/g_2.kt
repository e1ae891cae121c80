package a00

/** The name the MAM sync use cases give an XMPP address (jxmpp's Jid). */
typealias g_2 = org.jxmpp.jid.Jid
