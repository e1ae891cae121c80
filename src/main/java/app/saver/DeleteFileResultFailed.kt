package app.saver

/** The result of a file that could not be deleted for want of a network. */
class DeleteFileResultFailed private constructor() : DeleteFileResult {
    companion object {
        @JvmField
        val INSTANCE = DeleteFileResultFailed()
    }
}
