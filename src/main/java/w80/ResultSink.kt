package w80

/** Receives a result code once the work it waits on has finished. */
interface ResultSink {
    fun onResult(code: Int)
}
