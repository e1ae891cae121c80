package app.di3

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Koin's scope lookup in the argument order the definitions call it with (parameters, class,
 * qualifier): the instance the scope holds for that class and qualifier.
 */
fun Scope.get(parameters: (() -> ParametersHolder)?, clazz: KClass<*>, qualifier: Qualifier?): Any =
    get<Any>(clazz, qualifier, parameters)

/** The same lookup under its other name. */
fun Scope.resolve(parameters: (() -> ParametersHolder)?, clazz: KClass<*>, qualifier: Qualifier?): Any =
    get<Any>(clazz, qualifier, parameters)

/** Koin's scope under the name the definitions of this package use. */
typealias KoinScope = Scope
