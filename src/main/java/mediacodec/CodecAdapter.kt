package mediacodec

import android.media.MediaCodec

/** A started codec. */
interface CodecAdapter {
    val codec: MediaCodec
}
