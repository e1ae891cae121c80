// Renamed name of a pooled message digest holder.
package gb

import java.security.MessageDigest

class e_2(@JvmField val a: MessageDigest)
