package fonts

import android.graphics.Typeface

/** A request for a typeface: its family name and style. */
data class TypefaceRequest(@JvmField val familyName: String?, @JvmField val style: Int) {
    companion object {
        /** The request as loaded (a copy of it). */
        @JvmStatic
        fun a(request: TypefaceRequest): TypefaceRequest = request.copy()
    }
}

/** Loads typefaces for requests. */
class FontLoader {
    /** The loaded typeface of a request. */
    class Loaded(@JvmField val result: Typeface)

    fun resolve(request: TypefaceRequest): Loaded = Loaded(Typeface.create(request.familyName, request.style))
}
