// Renamed names of the image encoder: i_2 its options, c_2 how a resource is stored, l_2 an
// encoder of a decoded resource: c writes it to a file, h picks its strategy.
package bb

import eb.c0_2
import java.io.File

class i_2

enum class c_2 { SOURCE, TRANSFORMED, NONE }

interface l_2<T> {
    fun c(data: c0_2<T>, file: File, options: i_2): Boolean

    fun h(options: i_2): c_2
}
