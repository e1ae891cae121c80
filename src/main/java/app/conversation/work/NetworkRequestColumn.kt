@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.conversation.work

import androidx.work.impl.model.WorkTypeConverters

/** Decodes a work spec's stored network request with WorkManager's own converter. */
internal object NetworkRequestColumn {
    fun decode(bytes: ByteArray): androidx.work.impl.utils.NetworkRequestCompat = WorkTypeConverters.toNetworkRequest(bytes)
}
