// Renamed name of the charsets holder: a is UTF-8.
package fu

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
