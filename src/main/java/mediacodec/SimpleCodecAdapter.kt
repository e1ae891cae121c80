package mediacodec

import android.media.MediaCodec

/** A started codec with the controller (if any) that drives it. */
class SimpleCodecAdapter(override val codec: MediaCodec, val controller: CodecController?) : CodecAdapter
