package app.fontscale

import wm.FontScaleInterpolator

/**
 * An immutable implementation of [FontScaleMapper] that converts between sp and dp based on a
 * supplied sample mapping.
 *
 * `fromSpValues` and `toDpValues` must be the same, nonzero length and represent pairs of points
 * on the graph of the desired mapping.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaleMapper {

  /**
   * Enforced at construction, so interpolation always has at least one point pair. Empty or
   * mismatched arrays throw IllegalArgumentException.
   */
  init {
    require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
      "Array lengths must match and be nonzero"
    }
  }

  override fun spToDp(sp: Float): Float = FontScaleInterpolator.interpolate(
      independentVar = sp,
      independentData = fromSpValues,
      dependentData = toDpValues
  )

  /**
   * Reads the same table in reverse: dp is looked up in toDpValues and mapped back onto
   * fromSpValues.
   */
  override fun dpToSp(dp: Float): Float = FontScaleInterpolator.interpolate(
      independentVar = dp,
      independentData = toDpValues,
      dependentData = fromSpValues
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is FontScaleConverter) return false
    return fromSpValues.contentEquals(other.fromSpValues) &&
        toDpValues.contentEquals(other.toDpValues)
  }

  override fun hashCode(): Int {
    // Scaling the first hash by 31 makes the order of the two arrays matter. Like equals, it uses
    // array contents, not identity.
    val result = fromSpValues.contentHashCode() * 31
    return toDpValues.contentHashCode() + result
  }

  override fun toString(): String =
      "FontScaleConverter{fromSpValues=" + fromSpValues.contentToString() +
          ", toDpValues=" + toDpValues.contentToString() + "}"
}
