/*
 * Wraps a signature string; equality and hashing compare that string.
 */
package app.support

data class MemberSignature(val signature: String)
