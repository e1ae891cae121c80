/*
 * Supplies a dependency from the Koin scope that CommonUtils.getKoinScope returns for a
 * GroupMembersFragment: type 0 resolves ScopeProvider and every other type resolves
 * StringProvider, which suits lazy initializers.
 */
package app.compose.content

import app.di3.get
import app.settings.ScopeProvider
import app.strings.StringProvider
import app.util3.CommonUtils

class PagerDependencyProvider(val owner: GroupMembersFragment, val type: Int) : () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> return CommonUtils.getKoinScope(owner)
                .get(null, ScopeProvider::class, null)

            else -> return CommonUtils.getKoinScope(owner)
                .get(null, StringProvider::class, null)
        }
    }

}
