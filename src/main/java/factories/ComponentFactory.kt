package factories

import common.CommonModule
import wiring.IndexedProvider

/** A component of the given kind built on a data source provider and the common module. */
class ComponentFactory(val kind: Int, val provider: IndexedProvider, val common: CommonModule, val flag: Boolean) {
    companion object {
        /** The team repository the chat actions of a chat module run against (over its team data source). */
        @JvmStatic
        fun chatEventDispatcher(module: app.multi.MultiModeHandler): yn.TeamRepository = yn.TeamRepository(
            (module.chatEventSourceProvider as jp.b_2<*>).get() as com.ixtalia.team.data.remote.TeamRemoteDataSource
        )
    }
}
