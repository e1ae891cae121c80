package fontscale

/** The archived advice presenter's tracker: the app's font scale holder (interpolation.FontScaleInterpolator). */
typealias FontScaleInterpolator = interpolation.FontScaleInterpolator
