package wm

import w20.ErrorSource

/** The error dialog as the place its message is asked for (kind 0). */
class FontScaleInterpolator(val kind: Int) : ErrorSource
