package qp

/** A request sent over a connection: its bytes. */
class a1_2(@JvmField val body: ByteArray)
