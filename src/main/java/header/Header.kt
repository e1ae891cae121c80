package header

import visitors.ArrayArgumentVisitor

/** The kinds of class a Kotlin metadata header describes, by id. */
enum class HeaderKind(val id: Int) {
    UNKNOWN(0), CLASS(1), FILE_FACADE(2), SYNTHETIC_CLASS(3), MULTIFILE_CLASS(4), MULTIFILE_CLASS_PART(5);

    companion object {
        @JvmStatic
        fun getById(id: Int): HeaderKind = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}

/** What is read of a Kotlin metadata header. */
class HeaderReader {
    @JvmField var headerKind: HeaderKind? = null
    @JvmField var metadataVersion: IntArray? = null
    @JvmField var extraString: String? = null
    @JvmField var extraInt = 0
    @JvmField var data: Array<String>? = null
    @JvmField var strings: Array<String>? = null
}

/** Collects the strings of the d1 (index 0) or d2 (index 1) array into the reader in owner's payload. */
class HeaderArrayVisitor(private val owner: Any, private val index: Int) : ArrayArgumentVisitor {
    private val values = ArrayList<String>()

    override fun visit(value: Any?) {
        if (value is String) values.add(value)
    }

    override fun visitEnd() {
        val reader = (owner as app.task.TaggedHolder).payload as HeaderReader
        if (index == 0) reader.data = values.toTypedArray() else reader.strings = values.toTypedArray()
    }
}
