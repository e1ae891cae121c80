package jb

import android.content.Context
import ib.q_2

/**
 * Renamed name of an image library's media-store Uri loader: loads a Uri through the File loader
 * when the file can be read directly, else through the Uri loader, as [dataClass].
 */
class e_2(
    @JvmField val context: Context,
    @JvmField val fileDelegate: q_2,
    @JvmField val uriDelegate: q_2,
    @JvmField val dataClass: Class<*>
) : q_2
