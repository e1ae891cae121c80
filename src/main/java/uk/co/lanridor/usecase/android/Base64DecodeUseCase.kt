package uk.co.lanridor.usecase.android

import android.util.Base64
import java.nio.charset.StandardCharsets

class Base64DecodeUseCase {

    /**
     * Decodes base64 into a string
     *
     * @param input base64 data
     * @param decodeFlag decode flags as defined in Base64
     */
    fun run(input: String, decodeFlag: Int = Base64.DEFAULT): String {
        val decoder = Base64.decode(input, decodeFlag)
        // Decoded bytes are read as UTF-8; malformed sequences become replacement characters
        // instead of throwing.
        return String(decoder, StandardCharsets.UTF_8)
    }

}
