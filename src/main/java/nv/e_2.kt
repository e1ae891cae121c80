package nv

import app.base.host.ReceiverHostBase

/** A getter chosen by [kind]: 12 tells whether a page-keyed host's data is invalid. */
class e_2(private val kind: Int, private val target: Any?) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        12 -> (target as ReceiverHostBase).isInvalid()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
