package modules

import app.camera2.SessionRegistry
import mediacodec.CodecAdapter

/** Creates, configures and starts the codec a session asks for. */
interface CodecFactory {
    fun startCodec(session: SessionRegistry): CodecAdapter
}
