/*
 * Converts floats to sp text units and sp back to floats, leaving the scaling in both directions
 * to the FontScaleMapper.
 */
package app.density

import app.fontscale.FontScaleMapper
import app.unit.pack

/**
 * Custom density scale converter.
 */
data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleMapper
) : Density {

    override fun Float.toSp(): TextUnit {
        // 4294967296L is the sp unit type
        val sp = pack(4294967296L, converter.convertToSp(this))
        return sp
    }

    override fun TextUnit.toPx(): Float {
        // Any TextUnit that is not sp-typed makes check throw IllegalStateException.
        check(type == TextUnitType(4294967296L)) { "Only Sp can convert to Px" }
        val px = converter.convertFromSp(this.value)
        return px
    }
}
