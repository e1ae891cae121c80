// Renamed name of the image library's request manager as ConnectivityMonitor's request tracker
// holds it: the lock under which pending requests restart.
package com.bumptech.glide

class g_2
