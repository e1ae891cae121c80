package df

import app.dispatch7.z_2

/** A spring animation spec for a float value: the value and the threshold under which it is visibly done. */
class a0_2(@JvmField val value: Float, @JvmField val visibilityThreshold: Float) : z_2
