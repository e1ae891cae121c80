package payload

/** The format a payload's bytes are in. */
enum class PayloadFormat { DEFAULT }
