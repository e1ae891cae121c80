package common

import androidx.sqlite.SQLiteConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Holds components that are built once, on first use. */
object ComponentHolder {

    /** The components screens read as ComponentHolder.component. */
    val component: Components get() = Components

    object Components {
        /** The provider of the search screen's PagerViewModel: LanriDor's search triple. */
        val dependencies: Any? get() = statics.SearchComponentStatics.featureComponent.triple

        val pagerComponent: Any? get() = dependencies

        /** The pagers feature component LanriDor builds (its q, x and A provide the pager screens' view models). */
        private val pagers: androidx.camera.core.impl.m_2
            get() = holders.FeatureComponentHolders.pagersFeature as androidx.camera.core.impl.m_2

        /** CreatePager's view model provider. */
        val q: providers.Provider2 get() = providers.Provider2 { (pagers.q as jp.b_2<*>).get() }

        /** PagerMessage's view model provider. */
        val x: providers.Provider2 get() = providers.Provider2 { (pagers.x as jp.b_2<*>).get() }

        /** ArchivedPagersConversations' view model provider. */
        val A: providers.Provider2 get() = providers.Provider2 { (pagers.A as jp.b_2<*>).get() }

        /** The chat module (app.multi.MultiModeHandler: its chat identity and team data source), set at start-up. */
        var module: Any? = null

        /** The remote configuration loader over LanriDor's repository. */
        fun remoteConfig(): config.RemoteConfig = app.routing.ChatRouter(
            uk.co.lanridor.LanriDor.instance.remoteConfigurationRepositoryComponent.remoteConfigurationRepository())
    }

    /** The providers of a component built from a module (app.util2.DelegatingAdapter.buildComponent). */
    var primaryProvider: Any? = null
    var secondaryProvider: Any? = null
    var moduleProvider: Any? = null
    var viewProvider: Any? = null
    var layoutProvider: Any? = null
    var bindingProvider: Any? = null
    var wrapperProvider: Any? = null

    /** The holder, for a component of the given kind to be built into. */
    operator fun invoke(kind: Int): ComponentHolder = this

    /** A scaffold's list: Compose's LazyColumn over the list state, padding, arrangement and fling. */
    fun listContent(
        changed: Int,
        defaults: Int,
        arrangement: androidx.compose.foundation.layout.i_2,
        contentPadding: androidx.compose.foundation.layout.v0_2,
        composer: androidx.compose.runtime.t_2,
        alignment: app.provider.Alignment,
        modifier: app.provider.MemberListBinding,
        content: Function1<*, Unit>,
        themeColors: theme.ThemeColors?,
        flingTask: tasks.SuspendTask,
        state: lazyitems.LazyItemState,
        enabled: Boolean
    ) {
        lazyitems.LazyLists.column(modifier, state, contentPadding, arrangement, alignment, flingTask, enabled, content,
            composer.composer)
    }

    /** A required saved-state/argument key that holds no value of the asked type. */
    @JvmStatic
    fun reportMissingKey(key: String): Nothing = throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type.")

    fun <T> provideLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** A value resolved by [initializer] on first use (a static holder's lazy delegate). */
    @JvmStatic
    fun create(initializer: () -> Any?): lazy.Lazy<Any?> {
        val delegate = lazy(initializer)
        return object : lazy.Lazy<Any?>, Lazy<Any?> by delegate {}
    }

    /** Rows changed by the connection's last statement (Room's getTotalChangedRows). */
    fun changedRowCount(connection: SQLiteConnection): Int = androidx.room.util.getTotalChangedRows(connection)

    /** A stored timestamp (ms) as a readable date for log lines. */
    fun formatForLogs(timestamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(timestamp))
}
