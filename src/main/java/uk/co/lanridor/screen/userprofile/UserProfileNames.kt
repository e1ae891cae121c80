package uk.co.lanridor.screen.userprofile

import injection.ComponentRegistry
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/** A Koin definition bound under qualifier (e.g. the "direct" message navigator). */
fun <T : Any> ComponentRegistry.get(clazz: Class<T>, qualifier: Qualifier): T = KoinJavaComponent.get(clazz, qualifier)
