/*
 * Holds a required text tag paired with a message that may be null.
 */
package app.work

class TaggedMessage(@JvmField val tag: String, @JvmField val message: String?)
