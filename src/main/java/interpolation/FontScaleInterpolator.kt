package interpolation

/** A font scale interpolator of the given kind (the app's own holder under this name). */
class FontScaleInterpolator(val kind: Int)
