package analytics

/** The kinds of consent the analytics SDK keeps. */
enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA }

/** Where a consent value came from; code is its character in an encoded consent map. */
enum class ConsentSource(val code: Char) {
    UNSET('0'), API('1'), MANIFEST('2'), INITIALIZATION('3');

    companion object {
        /** The source of code, UNSET for an unknown code. */
        @JvmStatic
        fun fromCode(code: Char): ConsentSource = values().firstOrNull { it.code == code } ?: UNSET
    }
}
