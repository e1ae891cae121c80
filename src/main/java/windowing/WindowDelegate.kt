package windowing

import android.view.Window

/** Hands a window's menu events on to the window's callback. */
class WindowDelegate(val callback: Window.Callback)
