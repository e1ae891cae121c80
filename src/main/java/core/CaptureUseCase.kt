package core

import java.util.concurrent.atomic.AtomicReference

/** A capture use case whose mode change is held pending (lockedMode) until applied. */
open class CaptureUseCase(@Volatile private var mode: Any?) {
    @JvmField
    val lockedMode = AtomicReference<Any?>()

    fun getMode(): Any? = mode

    /** Takes the pending mode as the current one. */
    open fun applyMode() {
        val pending = lockedMode.get()
        if (pending != null) mode = pending
    }
}
