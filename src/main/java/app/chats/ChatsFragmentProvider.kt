/*
 * Supplies values by kind. Kinds 0 and 1 resolve a ScopeProvider or StringProvider through
 * n_2.p(fragment); every other kind returns the fragment itself.
 */
package app.chats

import app.util3.n_2
import app.settings.ScopeProvider
import nl.StringProvider

class ChatsFragmentProvider(
    private val fragment: ChatsListFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> n_2.p(fragment)
                .a(null, ScopeProvider::class, null)

            1 -> n_2.p(fragment)
                .a(null, StringProvider::class, null)

            else -> fragment
        }
    }
}
