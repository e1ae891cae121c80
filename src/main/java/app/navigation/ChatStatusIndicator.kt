package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import kotlin.reflect.KClass

/** A screen's navigation arguments, read once from the Bundle that argumentProducer gives. */
class ChatStatusIndicator<Args : NavArgs>(
    navArgsClass: KClass<Args>,
    argumentProducer: () -> Any?
) : Lazy<Args> by NavArgsLazy(navArgsClass, { argumentProducer() as Bundle })
