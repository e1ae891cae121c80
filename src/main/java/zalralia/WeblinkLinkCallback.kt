package zalralia

/**
 * For any action other than 0 or 1, p1 must be a String or the cast throws.
 */
class WeblinkLinkCallback(private val holder: ZalraLiaHolder, private val action: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // 0 and 1 are clicks on the preview image and text; otherwise p1 is the clicked link
        when (action) {
            0, 1 -> holder.linkCallback.handleLink(holder.currentUrl)
            else -> holder.linkCallback.handleLink(p1 as String)
        }
    }
}
