package app.di

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import okhttp3.CertificatePinner
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// The short names ModuleDefinitions calls Koin, OkHttp and the stdlib by, handing on to them.

/** Scope.get in the argument order the definitions use (parameters, class, qualifier). */
fun <T> Scope.a(parameters: (() -> ParametersHolder)?, clazz: KClass<*>, qualifier: Qualifier?): T =
    get(clazz, qualifier, parameters)

/** The Android context Koin was started with (androidContext()). */
fun i0.f_2.e(scope: Scope): Context = scope.androidContext()

/** Iterable.toSet */
fun <T> br.q_2.n1(items: Iterable<T>): Set<T> = items.toSet()

/** OkHttpClient.newBuilder: a builder with this client's settings, sharing its pool and dispatcher. */
fun OkHttpClient.a(): OkHttpClient.Builder = newBuilder()

/** The builder's interceptor list. */
val OkHttpClient.Builder.c: MutableList<Interceptor> get() = interceptors()

/** The builder's response cache. */
var OkHttpClient.Builder.g: Cache?
    get() = build().cache
    set(value) { cache(value) }

/** The builder's certificate pinner. */
var OkHttpClient.Builder.u: CertificatePinner
    get() = build().certificatePinner
    set(value) { certificatePinner(value) }

/** The builder's cached route data: setting the certificate pinner already drops it when the pinner changes. */
var OkHttpClient.Builder.A: Any?
    get() = null
    set(value) {}

/** CoroutineContext.plus */
fun CoroutineContext.e0(element: CoroutineContext.Element): CoroutineContext = plus(element)

/** A client built from the builder's settings (OkHttpClient(builder)). */
fun c0_2(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

/** ThreadContextElement.updateThreadContext: sets the element's thread-local state for context, giving the old one. */
fun kotlinx.coroutines.ThreadContextElement<*>.b(context: CoroutineContext): Any? = updateThreadContext(context)
