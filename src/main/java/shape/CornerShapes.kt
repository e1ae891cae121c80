// Material's corner sizes under the names the app uses.
package shape

typealias CornerSize = com.google.android.material.shape.CornerSize
typealias RelativeCornerSize = com.google.android.material.shape.RelativeCornerSize
typealias AdjustedCornerSize = com.google.android.material.shape.AdjustedCornerSize

/** Gives the inset corners are shrunk by. */
fun interface InsetSource {
    fun getInset(): Float
}
