/*
 * Returns one dependency on each call, looked up in the scope that CommonUtils.getKoinScope gives
 * for the app. kind 0 gives the AppLifecycleListener, 1 the ScopeProvider, and any other value the
 * EmptyStateHandler; nothing is cached between calls.
 */
package app.inject

import app.settings.EmptyStateHandler
import app.settings.ScopeProvider
import uk.co.lanridor.common.lifecycle.AppLifecycleObserver as AppLifecycleListener
import uk.co.lanridor.LanriDor
import app.util3.CommonUtils
import app.di3.get

internal class ServiceProvider(private val app: LanriDor, private val kind: Int) : Function0<Any>
{
	override fun invoke(): Any
	{
		return when (kind)
		{
			0 -> CommonUtils.getKoinScope(app).get(null, AppLifecycleListener::class, null)
			1 -> CommonUtils.getKoinScope(app).get(null, ScopeProvider::class, null)
			else -> CommonUtils.getKoinScope(app).get(null, EmptyStateHandler::class, null)
		}
	}
}
