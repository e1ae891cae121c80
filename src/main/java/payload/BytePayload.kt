package payload

/** Bytes with their format and an optional name. */
class BytePayload(val bytes: ByteArray, val format: PayloadFormat, val name: String?)
