package drawing

import android.graphics.Path
import java.io.ObjectInputStream
import java.io.Serializable

/**
 * A Path that remembers its moves, so a stroke survives serialization: after reading, the
 * recorded moves are replayed into the path.
 */
class SmoothPath : Path(), Serializable {

    /** Each move as its kind (0 moveTo, 1 lineTo, 2 quadTo) followed by its coordinates. */
    private val moves = ArrayList<FloatArray>()

    override fun moveTo(x: Float, y: Float) {
        moves.add(floatArrayOf(0f, x, y))
        super.moveTo(x, y)
    }

    override fun lineTo(x: Float, y: Float) {
        moves.add(floatArrayOf(1f, x, y))
        super.lineTo(x, y)
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        moves.add(floatArrayOf(2f, x1, y1, x2, y2))
        super.quadTo(x1, y1, x2, y2)
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        for (move in moves) {
            when (move[0].toInt()) {
                0 -> super.moveTo(move[1], move[2])
                1 -> super.lineTo(move[1], move[2])
                else -> super.quadTo(move[1], move[2], move[3], move[4])
            }
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
