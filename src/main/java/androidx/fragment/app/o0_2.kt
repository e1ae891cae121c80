package androidx.fragment.app

/** The Context a result contract builds its intent with (renamed name). */
typealias o0_2 = android.content.Context
