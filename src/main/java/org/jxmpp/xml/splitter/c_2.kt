package org.jxmpp.xml.splitter

/** A splitter a cipher helper hands on, kept as the object it wraps. */
class c_2(@JvmField val target: Any?)
