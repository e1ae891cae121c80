// Renamed name of Picasso's dispatcher as the network receiver (m_2 kind 0) uses it: h is the
// dispatcher thread's handler, which takes message 9 (network info) and 10 (airplane mode).
package com.squareup.picasso

import android.os.Handler

class n_2(@JvmField val h: Handler)
