package upload

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** A request body that streams a file's bytes (as OkHttp's File.asRequestBody). */
class FileRequestBody(private val contentType: MediaType?, private val file: File, private val kind: Int) : RequestBody() {

    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        file.source().use { source -> sink.writeAll(source) }
    }
}
