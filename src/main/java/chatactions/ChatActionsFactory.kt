package chatactions

/** What the archived advice details screen hands its presenter as the tracker (fontscale.FontScaleInterpolator). */
typealias ChatActionsFactory = interpolation.FontScaleInterpolator
