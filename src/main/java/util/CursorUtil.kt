package util

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.android.getKoinScope
import org.koin.core.scope.Scope

/** Renamed name of Koin Android's scope getter: the Context Koin was started with. */
object CursorUtil {
    @JvmStatic
    fun contextOf(scope: Scope): Context = scope.androidContext()

    /** The onboarding affiliation list in compiled form (onboarding.AffiliationListContent). */
    @JvmStatic
    fun affiliationList(changed: Int, composer: androidx.compose.runtime.t_2, state: selection.SelectionState?, modifier: Any?, onSelectionChanged: or.k) =
        onboarding.AffiliationListContent.render(composer, state, modifier, onSelectionChanged)

    /** The Koin scope of an Android component (Koin's getKoinScope), as the onboarding screen asks for it. */
    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun scopeOf(component: android.content.ComponentCallbacks): Scope =
        component.getKoinScope()
}
