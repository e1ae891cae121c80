package audio

import android.os.Handler

/** An audio renderer; its event dispatcher posts audio events to the listener's thread. */
class AudioRenderer(@JvmField val eventDispatcher: EventDispatcher) {
    /** Posts audio events through handler to listener. */
    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: AudioListener?)

    /** Told of audio sink errors. */
    fun interface AudioListener {
        fun onAudioSinkError(error: Exception)
    }
}

/** Tells the dispatcher's listener of an audio event (kind 8: an audio sink error). */
class AudioEventTask(
    private val dispatcher: AudioRenderer.EventDispatcher,
    private val error: Exception,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            8 -> dispatcher.listener?.onAudioSinkError(error)
        }
    }
}
