// Renamed name of Bouncy Castle's message digest.
package org.bouncycastle.crypto

typealias o_2 = Digest
