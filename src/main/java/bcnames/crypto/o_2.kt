// Renamed name of Bouncy Castle's message digest.
package bcnames.crypto

import org.bouncycastle.crypto.*

typealias o_2 = Digest
