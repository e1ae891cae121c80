package cache

/** Another name of interpolation.FontScaleInterpolator, as the module registers it. */
typealias CacheManager = interpolation.FontScaleInterpolator
