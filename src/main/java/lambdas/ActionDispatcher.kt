package lambdas

import editor.EditorSessionCache
import nodes.LocalResolver

/**
 * A class that does different work for each of several callsites, selected by [kind].
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any,
) : () -> Any {
    /**
     * Each branch casts target to the type its kind expects, so pairing a kind with the wrong
     * target throws ClassCastException. Branches that only run side effects return Unit.
     */
    override fun invoke(): Any {
        return when (kind) {
            else -> {
                val editorSessionCache = target as EditorSessionCache
                editorSessionCache.pendingBitmap = null
                LocalResolver.detach(editorSessionCache)
                LocalResolver.unbind(editorSessionCache)
                LocalResolver.release(editorSessionCache)
                true
            }
        }
    }

}
