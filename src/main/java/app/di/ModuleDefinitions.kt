/*
 * Gathers many unrelated factories and fold steps into one two-argument function object, and the
 * variant fixed at construction picks which one runs. Most branches cast the first argument to
 * z00.a_2 and resolve dependencies through its a method, by class and an optional StringQualifier.
 * They then build an HTTP client, interceptor, preference store, session or URL. Other branches
 * act as folds over coroutine context elements, or save a registry's entries into a map. No branch
 * checks its argument types, so a caller must pass exactly what its variant casts to.
 */
package app.di

import android.content.Context
import android.content.RestrictionsManager
import android.content.SharedPreferences
import app.network.NetworkClients
import app.network.NetworkSession
import app.network.UserAgentInterceptor
import app.prefs.PreferenceStore
import app.restrictions.AppRestrictions
import app.restrictions.RestrictionKey
import kotlin.coroutines.CoroutineContext
import org.koin.core.qualifier.StringQualifier
import ru.u_2
import settings.RuntimeSettings
import uk.co.lanridor.R
import yu.b0_2
import yu.c0_2
import yu.m_2

class ModuleDefinitions(val variant: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = first as z00.a_2
                val crashReporter: dg.c_2 = scope.a(null, dg.c_2::class, null)
                return gm.a_2(crashReporter)
            }

            1 -> {
                val scope = first as z00.a_2
                val context: Context = scope.a(null, Context::class, null)
                return context.getString(R.string.logging_tag)
            }

            2 -> {
                NetworkClients.executor
                // Each hash string is wrapped in yu.l_2 and the list goes through br.q_2.n1 to
                // build m_2, the same type that variant 5 resolves as its pinner.
                val pins = ArrayList<yu.l_2>()
                val hashes = arrayOf(
                    "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
                    "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
                    "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
                    "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
                    "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I="
                )
                for (hash in hashes) {
                    pins.add(yu.l_2(hash))
                }
                return m_2(br.q_2.n1(pins), null)
            }

            3 -> {
                NetworkClients.executor
                return ac.a_2(2)
            }

            4 -> {
                val scope = first as z00.a_2
                val qualifier = StringQualifier("versionName")
                // The user agent comes from the String registered under the versionName qualifier,
                // so that String must be resolvable when this runs.
                val versionName: String = scope.a(null, String::class, qualifier)
                return UserAgentInterceptor(versionName)
            }

            5 -> {
                val scope = first as z00.a_2
                NetworkClients.executor
                val cache: yu.c_2 = scope.a(null, yu.c_2::class, null)
                val certificatePinner: m_2 = scope.a(null, m_2::class, null)
                val ixtaliaInterceptor: yu.x_2 =
                    scope.a(null, yu.x_2::class, StringQualifier("IxtaliaInterceptor"))
                val authInterceptor: yu.x_2 =
                    scope.a(null, yu.x_2::class, StringQualifier("AuthOkHttpInterceptor"))
                val loggingInterceptor: yu.x_2 =
                    scope.a(null, yu.x_2::class, StringQualifier("HttpLoggingInterceptor"))
                val chuckerInterceptor: yu.x_2 =
                    scope.a(null, yu.x_2::class, StringQualifier("ChuckerInterceptor"))
                // Each client starts from a fresh builder taken from NetworkClients.baseClient,
                // and the interceptors are added to that builder's list c.
                val builder: b0_2 = NetworkClients.baseClient.a()
                val interceptors = builder.c
                // Interceptors are appended in the order ixtalia, auth, logging, chucker, and the
                // cache is set between them. Keep this order when adding more.
                interceptors.add(ixtaliaInterceptor)
                interceptors.add(authInterceptor)
                builder.g = cache
                interceptors.add(loggingInterceptor)
                interceptors.add(chuckerInterceptor)
                // A changed pinner invalidates the builder's cached route data
                if (certificatePinner != builder.u) {
                    builder.A = null
                }
                // The pinner is assigned only after the comparison above, so that the comparison
                // sees the builder's previous pinner.
                builder.u = certificatePinner
                return c0_2(builder)
            }

            6 -> {
                val scope = first as z00.a_2
                val preferenceStore: PreferenceStore = scope.a(null, PreferenceStore::class, null)
                return dv.a_2(2, preferenceStore)
            }

            7 -> {
                val scope = first as z00.a_2
                i0.f_2.e(scope)
                i0.f_2.e(scope)
                return ac.a_2(0)
            }

            8 -> {
                val builder: b0_2 = NetworkClients.baseClient.a()
                return c0_2(builder)
            }

            9 -> {
                val scope = first as z00.a_2
                val restrictions: AppRestrictions = scope.a(null, AppRestrictions::class, null)
                val key = RestrictionKey.API_URL
                // The URL is read from the managed application restrictions under API_URL. It
                // falls back to RuntimeSettings apiUrl when there is no restrictions bundle or the
                // key is absent.
                val url = (restrictions.context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager)
                    .applicationRestrictions?.getString(key.key) ?: RuntimeSettings.create().apiUrl
                val message = "App Restrictions: REST API: " + url
                val logger = q20.a_2.a
                logger.d("NetworkModule")
                logger.b(5, null, message)
                return url
            }

            10 -> {
                val scope = first as z00.a_2
                NetworkClients.executor
                val client: c0_2 = scope.a(null, c0_2::class, null)
                val qualifier = StringQualifier("BaseUrlName")
                // Builds the REST client from the resolved c0_2 and the String registered under
                // BaseUrlName.
                return NetworkClients.build(client, scope.a(null, String::class, qualifier))
            }

            11 -> {
                val scope = first as z00.a_2
                NetworkClients.executor
                val qualifier = StringQualifier("WherebyOkHttpClient")
                // Uses the separately qualified client with the meeting service base URL setting.
                return NetworkClients.build(
                    scope.a(null, c0_2::class, qualifier),
                    RuntimeSettings.create().meetingUrl
                )
            }

            12 -> {
                val scope = first as z00.a_2
                // The session gets i0.f_2.e(scope), the resolved PreferenceStore, a d_2 built with
                // 24, and the resolved al.b_2.
                return NetworkSession(
                    i0.f_2.e(scope),
                    scope.a(null, PreferenceStore::class, null),
                    androidx.compose.foundation.content.internal.d_2(24),
                    scope.a(null, al.b_2::class, null)
                )
            }

            13 -> {
                val scope = first as z00.a_2
                val preferences: SharedPreferences = scope.a(null, SharedPreferences::class, null)
                return PreferenceStore(preferences)
            }

            14 -> {
                // This returns the Boolean unchanged. Any other argument type fails the cast.
                val flag = first as Boolean
                return flag
            }

            15 -> return (first as CoroutineContext).e0(second as kotlin.coroutines.CoroutineContext.Element)

            16 -> return (first as CoroutineContext).e0(second as kotlin.coroutines.CoroutineContext.Element)

            17 -> {
                val registry = second as l2.e_2
                // values is the registry's own map, so this branch changes it in place and also
                // returns it.
                val values = registry.c
                val holders = registry.d
                val keys = holders.b
                val entries = holders.c
                val metadata = holders.a
                // lastGroup is two below the metadata length. Groups before it scan all 8 slots,
                // and lastGroup itself scans 7, as slotCount below shows.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // Skip groups whose eight slots are all empty or deleted
                        if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                            // When group is below lastGroup the difference is negative, its
                            // inverse is non-negative, and ushr 31 gives 0, so 8 slots. When group
                            // equals lastGroup the inverse is -1, ushr 31 gives 1, and so 7 slots.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A low byte under 128 marks an occupied slot, and shifting the
                                // word right by 8 after each slot brings the next slot's byte
                                // down. For example, group 2 slot 3 maps to index 19.
                                if ((word and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    val saved = (entries[index] as l2.f_2).c()
                                    // An entry whose saved result is empty removes its key, so
                                    // stale values do not remain. Any other result replaces the
                                    // stored value.
                                    if (saved.isEmpty()) {
                                        values.remove(key)
                                    } else {
                                        values.put(key, saved)
                                    }
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                // An empty map is reported as null instead of an empty result.
                return if (!values.isEmpty()) values else null
            }

            18 -> return second

            19 -> return true

            20 -> return true

            21 -> return true

            22 -> return true

            23 -> return (second as p1.u0_2).c.g()

            24 -> {
                val count = first as Int
                return count + 1
            }

            25 -> {
                val element = second as kotlin.coroutines.CoroutineContext.Element
                var result = first
                if (element is u_2) {
                    val count = first as? Int
                    val current = count ?: 1
                    // This counts u_2 elements as a fold step. An Int accumulator of 2 becomes 3,
                    // and an accumulator that is not an Int counts as 1 and becomes 2. An
                    // accumulator of 0 is replaced by the element itself, and elements that are
                    // not u_2 leave the accumulator untouched.
                    result = if (current == 0) element else current + 1
                }
                return result
            }

            26 -> {
                val current = first as u_2?
                val element = second as kotlin.coroutines.CoroutineContext.Element
                // The first u_2 found is kept for the rest of the fold, and later elements are
                // ignored.
                if (current != null) {
                    return current
                }
                return if (element is u_2) element else null
            }

            27 -> {
                val state = first as ru.x_2
                val element = second as kotlin.coroutines.CoroutineContext.Element
                if (element is u_2) {
                    // state.d is the next free index. The element's value from b(state.a) and the
                    // element itself go into b and c at that same index, so the arrays must hold
                    // every u_2 element in the context.
                    val value = element.b(state.a)
                    val values = state.b
                    val index = state.d
                    values[index] = value
                    val elements = state.c
                    state.d = index + 1
                    elements[index] = element
                }
                return state
            }

            28 -> {
                val scope = first as z00.a_2
                val context: Context = scope.a(null, Context::class, null)
                return ra.b_2(context)
            }

            else -> {
                // Every variant above 28, and any negative one, lands here.
                val scope = first as z00.a_2
                val context: Context = scope.a(null, Context::class, null)
                return u60.m_2(context)
            }
        }
    }
}
