/*
 * Turns a string into Base64 text of its UTF-8 bytes, using Android's default flags.
 */
package uk.co.lanridor.usecase.android

import android.util.Base64
import java.nio.CharBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays

class Base64EncodeUseCase {

    /**
     * Converts a string into base64
     *
     * @param input string data
     */
    fun run(input: String): String {
        val charBuffer = CharBuffer.wrap(input.toCharArray())
        val byteBuffer = StandardCharsets.UTF_8.encode(charBuffer)
        // The encoder's backing array can be longer than its output, so only the bytes up to limit
        // are kept.
        val bytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.limit())
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

}
