package fileviewer

/**
 * The result callback of a file viewer's request: kind 0 hands the result on to the viewer's
 * model, which is a one-argument function of its results.
 */
class DocsResultHandler(val owner: Any?, val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        (owner as (Any?) -> Any?)(result)
    }
}
