/*
 * Dispatches a single (Any?) -> Any? call to one of thirty unrelated branches chosen by the
 * constructor's id, casting the argument to the type that branch expects. Ids 0 to 4 run SQL
 * against the workspec table through a statement prepared on the passed connection and closed in a
 * finally block, and id 2 turns each row into a WorkSpec. Id 5 registers singleton and factory
 * bean definitions on a module. Ids 6 to 14 cast, wrap, map or call listeners, and the remaining
 * ids convert between Dp, Density, DpOffset and Long-packed coordinate types. The id is the only
 * state, so one instance can be called any number of times.
 */
package app.work

import app.dispatch.AlgorithmFactory
import androidx.work.impl.model.WorkSpec
import ca.ConstraintsSet
import ca.Data
import coroutines.CoroutineElement
import app.density.Density
import app.density.PackedFloats
import app.density.PackedIntOffset
import app.density.PackedIntSize
import app.util2.applyFactoryDefinition
import app.util2.applyOtherDefinition
import app.di.ModuleDefinitions
import common.ComponentHolder
import i0.CursorUtil
import k20.Scope2
import kotlinx.coroutines.ThreadContextElement
import app.saveable.SaveableMap
import lambdas.ListenerEvent
import lambdas.ListenerRegistry
import m9.CoroutineContinuation
import app.dispatch7.DispatchEvent
import app.dispatch7.Dp
import app.dispatch7.DpOffset
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.qualifier.StringQualifier
import rf.ComponentRegistry
import app.mapper2.Kind
import s2.PackedOffset
import s2.PackedSize
import tn.SessionManager2
import uk.co.lanridor.data.model.backend.teams.TeamEntity
import uk.co.lanridor.usecase.forums.CreateForumUseCase
import v00.SerializerConfig
import di.KoinQualifiers
import yu.RequestInterceptor
import yu.WherebyApi
import yu.WherebyClient
import yu.WherebyRequestBuilder

/** Single function class whose behaviour is selected by [id]. */
class SwitchFunction(@JvmField val id: Int) : (Any?) -> Any? {

    /**
     * Each branch first casts obj to the one type it handles, so a mismatched argument throws
     * ClassCastException before any work is done, and a null obj cast to a non-null type throws
     * NullPointerException; branches with nothing to return yield Unit.
     */
    override fun invoke(obj: Any?): Any? {
        return when (id) {
            0 -> {
                val connection = obj as CoroutineContinuation
                // LENGTH(content_uri_triggers)<>0 drops both empty values and NULLs, since
                // LENGTH(NULL) is NULL and the comparison is then not true, so only rows with a
                // non-empty trigger blob and a state other than 2, 3 or 5 are counted.
                val statement = connection.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
                try {
                    // step() moves to the result row; if no row comes back the count falls back to
                    // 0, and the Long is narrowed to Int.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    // Closing in finally releases the statement even when step() or a getter
                    // throws; every SQL branch here follows the same pattern.
                    statement.close()
                }
            }
            1 -> {
                val connection = obj as CoroutineContinuation
                // COUNT(*) > 0 makes SQLite return 1 or 0 instead of a count, so the query only
                // answers whether any row outside states 2, 3 and 5 exists.
                val statement = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
                try {
                    // A nonzero first column maps to true, and a missing row maps to false.
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val connection = obj as CoroutineContinuation
                // Reads rows with state 0, oldest last_enqueue_time first, capped by the LIMIT
                // placeholder bound below.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")
                try {
                    // Placeholder indexes are 1-based, so this binds the only ? (the LIMIT) to
                    // 200; matching rows past the first 200 are not returned.
                    statement.bindLong(1, 200)
                    // Every column position is resolved by name once, before the loop, so each row
                    // is then read by index; the lookups depend on the names in the SELECT *
                    // result, not on column order.
                    val indexOfId = CursorUtil.getColumnIndex(statement, "id")
                    val indexOfState = CursorUtil.getColumnIndex(statement, "state")
                    val indexOfWorkerClassName = CursorUtil.getColumnIndex(statement, "worker_class_name")
                    val indexOfInputMergerClassName = CursorUtil.getColumnIndex(statement, "input_merger_class_name")
                    val indexOfInput = CursorUtil.getColumnIndex(statement, "input")
                    val indexOfOutput = CursorUtil.getColumnIndex(statement, "output")
                    val indexOfInitialDelay = CursorUtil.getColumnIndex(statement, "initial_delay")
                    val indexOfIntervalDuration = CursorUtil.getColumnIndex(statement, "interval_duration")
                    val indexOfFlexDuration = CursorUtil.getColumnIndex(statement, "flex_duration")
                    val indexOfRunAttemptCount = CursorUtil.getColumnIndex(statement, "run_attempt_count")
                    val indexOfBackoffPolicy = CursorUtil.getColumnIndex(statement, "backoff_policy")
                    val indexOfBackoffDelayDuration = CursorUtil.getColumnIndex(statement, "backoff_delay_duration")
                    val indexOfLastEnqueueTime = CursorUtil.getColumnIndex(statement, "last_enqueue_time")
                    val indexOfMinimumRetentionDuration = CursorUtil.getColumnIndex(statement, "minimum_retention_duration")
                    val indexOfScheduleRequestedAt = CursorUtil.getColumnIndex(statement, "schedule_requested_at")
                    val indexOfRunInForeground = CursorUtil.getColumnIndex(statement, "run_in_foreground")
                    val indexOfOutOfQuotaPolicy = CursorUtil.getColumnIndex(statement, "out_of_quota_policy")
                    val indexOfPeriodCount = CursorUtil.getColumnIndex(statement, "period_count")
                    val indexOfGeneration = CursorUtil.getColumnIndex(statement, "generation")
                    val indexOfNextScheduleTimeOverride = CursorUtil.getColumnIndex(statement, "next_schedule_time_override")
                    val indexOfNextScheduleTimeOverrideGeneration = CursorUtil.getColumnIndex(statement, "next_schedule_time_override_generation")
                    val indexOfStopReason = CursorUtil.getColumnIndex(statement, "stop_reason")
                    val indexOfTraceTag = CursorUtil.getColumnIndex(statement, "trace_tag")
                    val indexOfBackoffOnSystemInterruptions = CursorUtil.getColumnIndex(statement, "backoff_on_system_interruptions")
                    val indexOfRequiredNetworkType = CursorUtil.getColumnIndex(statement, "required_network_type")
                    val indexOfRequiredNetworkRequest = CursorUtil.getColumnIndex(statement, "required_network_request")
                    val indexOfRequiresCharging = CursorUtil.getColumnIndex(statement, "requires_charging")
                    val indexOfRequiresDeviceIdle = CursorUtil.getColumnIndex(statement, "requires_device_idle")
                    val indexOfRequiresBatteryNotLow = CursorUtil.getColumnIndex(statement, "requires_battery_not_low")
                    val indexOfRequiresStorageNotLow = CursorUtil.getColumnIndex(statement, "requires_storage_not_low")
                    val indexOfTriggerContentUpdateDelay = CursorUtil.getColumnIndex(statement, "trigger_content_update_delay")
                    val indexOfTriggerMaxContentDelay = CursorUtil.getColumnIndex(statement, "trigger_max_content_delay")
                    val indexOfContentUriTriggers = CursorUtil.getColumnIndex(statement, "content_uri_triggers")
                    val list = ArrayList<WorkSpec>()
                    // Each step() advances to the next row and returns false after the last, so an
                    // empty result returns an empty list.
                    while (statement.step()) {
                        val workSpecId = statement.getText(indexOfId)
                        // The state, backoff policy, out-of-quota policy and network type columns
                        // hold integers that the ComponentRegistry converters turn back into their
                        // types.
                        val state = ComponentRegistry.toWorkState(statement.getLong(indexOfState).toInt())
                        val workerClassName = statement.getText(indexOfWorkerClassName)
                        val inputMergerClassName = statement.getText(indexOfInputMergerClassName)
                        val inputBytes = statement.getBlob(indexOfInput)
                        val empty = Data.EMPTY
                        // The input and output blobs are each decoded by
                        // AlgorithmFactory.dataFromBytes.
                        val input = AlgorithmFactory.dataFromBytes(inputBytes)
                        val output = AlgorithmFactory.dataFromBytes(statement.getBlob(indexOfOutput))
                        val initialDelay = statement.getLong(indexOfInitialDelay)
                        val intervalDuration = statement.getLong(indexOfIntervalDuration)
                        val flexDuration = statement.getLong(indexOfFlexDuration)
                        val runAttemptCount = statement.getLong(indexOfRunAttemptCount).toInt()
                        val backoffPolicy = ComponentRegistry.toBackoffPolicy(statement.getLong(indexOfBackoffPolicy).toInt())
                        val backoffDelayDuration = statement.getLong(indexOfBackoffDelayDuration)
                        val lastEnqueueTime = statement.getLong(indexOfLastEnqueueTime)
                        val minimumRetentionDuration = statement.getLong(indexOfMinimumRetentionDuration)
                        val scheduleRequestedAt = statement.getLong(indexOfScheduleRequestedAt)
                        // Flag columns hold integers: 0 reads as false and any other value, such
                        // as 1 or 2, as true; the requires_* columns below follow the same rule.
                        val runInForeground = statement.getLong(indexOfRunInForeground).toInt() != 0
                        val outOfQuotaPolicy = ComponentRegistry.toOutOfQuotaPolicy(statement.getLong(indexOfOutOfQuotaPolicy).toInt())
                        val periodCount = statement.getLong(indexOfPeriodCount).toInt()
                        val generation = statement.getLong(indexOfGeneration).toInt()
                        val nextScheduleTimeOverride = statement.getLong(indexOfNextScheduleTimeOverride)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(indexOfNextScheduleTimeOverrideGeneration).toInt()
                        val stopReason = statement.getLong(indexOfStopReason).toInt()
                        // trace_tag and backoff_on_system_interruptions are the only columns
                        // checked with isNull first, so a NULL there becomes Kotlin null instead
                        // of being read as text or a number.
                        val traceTag: String? = if (statement.isNull(indexOfTraceTag)) null else statement.getText(indexOfTraceTag)
                        val backoffOnSystemInterruptionsValue: Int? =
                            if (statement.isNull(indexOfBackoffOnSystemInterruptions)) {
                                null
                            } else {
                                statement.getLong(indexOfBackoffOnSystemInterruptions).toInt()
                            }
                        // Three-valued: NULL stays null, 0 becomes false, any other integer
                        // becomes true.
                        val backoffOnSystemInterruptions: Boolean? =
                            if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                        val requiredNetworkType = ComponentRegistry.toNetworkType(statement.getLong(indexOfRequiredNetworkType).toInt())
                        val requiredNetworkRequest = ComponentRegistry.toNetworkRequestCompat(statement.getBlob(indexOfRequiredNetworkRequest))
                        val requiresCharging = statement.getLong(indexOfRequiresCharging).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(indexOfRequiresDeviceIdle).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(indexOfRequiresBatteryNotLow).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(indexOfRequiresStorageNotLow).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(indexOfTriggerContentUpdateDelay)
                        val triggerMaxContentDelay = statement.getLong(indexOfTriggerMaxContentDelay)
                        val contentUriTriggers = ComponentRegistry.toContentUriTriggers(statement.getBlob(indexOfContentUriTriggers))
                        // The network, device and content-trigger columns are gathered into one
                        // ConstraintsSet, which WorkSpec receives as a single argument.
                        val constraints = ConstraintsSet(
                            requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay,
                            triggerMaxContentDelay, contentUriTriggers
                        )
                        // Arguments are positional, so their order must match the WorkSpec
                        // constructor; swapping two of the Long durations would still compile.
                        list.add(
                            WorkSpec(
                                workSpecId, state, workerClassName, inputMergerClassName, input, output,
                                initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount,
                                backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration,
                                scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                                nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason,
                                traceTag, backoffOnSystemInterruptions
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val connection = obj as CoroutineContinuation
                // Sets schedule_requested_at to -1 on every row whose state is not 2, 3 or 5.
                val statement = connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
                try {
                    // A single step() runs the whole UPDATE, which yields no result rows.
                    statement.step()
                    // The branch returns whatever ComponentHolder.changes(connection) gives, and
                    // it is called only after step() has run the update.
                    ComponentHolder.changes(connection)
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val connection = obj as CoroutineContinuation
                val statement = connection.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    statement.bindText(1, null)
                    throw NullPointerException()
                } finally {
                    statement.close()
                }
            }
            5 -> {
                // Each block below builds a BeanDefinition from the shared qualifier, a bound
                // type, an optional StringQualifier and a ModuleDefinitions instance, passes it
                // with the module to applyOtherDefinition or applyFactoryDefinition, and wraps the
                // result in a KoinDefinition that is not kept.
                val module = obj as SerializerConfig
                val clientDefinition = ModuleDefinitions(5)
                // This one qualifier from KoinQualifiers.scopeQualifier() is shared by every
                // definition in the branch.
                val rootQualifier = KoinQualifiers.scopeQualifier()
                // Kind.Singleton marks the seven definitions passed through applyOtherDefinition;
                // Kind.Factory, set further down, marks the five passed through
                // applyFactoryDefinition.
                val singleton = Kind.Singleton
                val clientFactory = applyOtherDefinition(
                    BeanDefinition(rootQualifier, WherebyClient::class, null, clientDefinition, singleton), module
                )
                KoinDefinition(module, clientFactory)
                // WherebyClient is bound twice, once without a qualifier and once under this name,
                // so the StringQualifier is what tells the two bindings apart; the same holds for
                // the two Scope2 bindings and the four RequestInterceptor ones.
                val okHttpClientQualifier = StringQualifier("WherebyOkHttpClient")
                val okHttpClientDefinition = ModuleDefinitions(8)
                val okHttpClientFactory = applyOtherDefinition(
                    BeanDefinition(rootQualifier, WherebyClient::class, okHttpClientQualifier, okHttpClientDefinition, singleton), module
                )
                KoinDefinition(module, okHttpClientFactory)
                // The bound type is plain String, so this name qualifier is what identifies this
                // particular String binding.
                val baseUrlQualifier = StringQualifier("BaseUrlName")
                val baseUrlDefinition = ModuleDefinitions(9)
                val baseUrlFactory = applyOtherDefinition(
                    BeanDefinition(rootQualifier, String::class, baseUrlQualifier, baseUrlDefinition, singleton), module
                )
                KoinDefinition(module, baseUrlFactory)
                val scopeDefinition = ModuleDefinitions(10)
                val scopeFactory = applyOtherDefinition(
                    BeanDefinition(rootQualifier, Scope2::class, null, scopeDefinition, singleton), module
                )
                KoinDefinition(module, scopeFactory)
                val retrofitQualifier = StringQualifier("WherebyRetrofit")
                val retrofitDefinition = ModuleDefinitions(11)
                val retrofitFactory = applyOtherDefinition(
                    BeanDefinition(rootQualifier, Scope2::class, retrofitQualifier, retrofitDefinition, singleton), module
                )
                KoinDefinition(module, retrofitFactory)
                val apiDefinition = ModuleDefinitions(12)
                val apiFactory = applyOtherDefinition(
                    BeanDefinition(rootQualifier, WherebyApi::class, null, apiDefinition, singleton), module
                )
                KoinDefinition(module, apiFactory)
                val sessionManagerDefinition = ModuleDefinitions(13)
                val sessionManagerFactory = applyOtherDefinition(
                    BeanDefinition(rootQualifier, SessionManager2::class, null, sessionManagerDefinition, singleton), module
                )
                KoinDefinition(module, sessionManagerFactory)
                // The response cache the client of ModuleDefinitions(5) is built with: 10 MB in the
                // app's cache directory.
                module.single { okhttp3.Cache(java.io.File(androidContext().cacheDir, "http_cache"), 10L * 1024 * 1024) }
                val requestBuilderDefinition = ModuleDefinitions(2)
                // In Koin a Factory definition yields a new instance on each request, whereas a
                // Singleton is created once; the request builder and the four interceptors below
                // are registered this way.
                val factory = Kind.Factory
                val requestBuilderFactory = applyFactoryDefinition(
                    BeanDefinition(rootQualifier, WherebyRequestBuilder::class, null, requestBuilderDefinition, factory), module
                )
                KoinDefinition(module, requestBuilderFactory)
                val loggingQualifier = StringQualifier("HttpLoggingInterceptor")
                val loggingDefinition = ModuleDefinitions(3)
                val loggingFactory = applyFactoryDefinition(
                    BeanDefinition(rootQualifier, RequestInterceptor::class, loggingQualifier, loggingDefinition, factory), module
                )
                KoinDefinition(module, loggingFactory)
                val ixtaliaQualifier = StringQualifier("IxtaliaInterceptor")
                val ixtaliaDefinition = ModuleDefinitions(4)
                val ixtaliaFactory = applyFactoryDefinition(
                    BeanDefinition(rootQualifier, RequestInterceptor::class, ixtaliaQualifier, ixtaliaDefinition, factory), module
                )
                KoinDefinition(module, ixtaliaFactory)
                val authQualifier = StringQualifier("AuthOkHttpInterceptor")
                val authDefinition = ModuleDefinitions(6)
                val authFactory = applyFactoryDefinition(
                    BeanDefinition(rootQualifier, RequestInterceptor::class, authQualifier, authDefinition, factory), module
                )
                KoinDefinition(module, authFactory)
                val chuckerQualifier = StringQualifier("ChuckerInterceptor")
                val chuckerDefinition = ModuleDefinitions(7)
                val chuckerFactory = applyFactoryDefinition(
                    BeanDefinition(rootQualifier, RequestInterceptor::class, chuckerQualifier, chuckerDefinition, factory), module
                )
                KoinDefinition(module, chuckerFactory)
                // All the work is registration on module as a side effect, so the branch returns
                // Unit.
                Unit
            }
            6 -> {
                val coroutineElement = obj as CoroutineElement
                // Only a ThreadContextElement is returned, and any other CoroutineElement yields null.
                if (coroutineElement is ThreadContextElement<*>) coroutineElement else null
            }
            // Wraps the given map in a SaveableMap; the cast accepts any Map whatever its key and
            // value types.
            7 -> SaveableMap(obj as Map<*, *>)
            // Identity: the argument comes back unchanged, null included.
            8 -> obj
            9 -> {
                // The list is read and every listener is called while ListenerRegistry.lock is
                // held, so each listener runs under that lock.
                synchronized(ListenerRegistry.lock) {
                    val listeners = ListenerRegistry.listeners
                    // The size is read once before the loop, then listeners 0 to size-1 are called
                    // in order, each receiving obj.
                    val size = (listeners as Collection<*>).size
                    for (index in 0 until size) {
                        @Suppress("UNCHECKED_CAST")
                        ((listeners as List<*>)[index] as (Any?) -> Any?).invoke(obj)
                    }
                }
                Unit
            }
            10 -> {
                obj as ListenerEvent
                ListenerRegistry.defaultObserver
                Unit
            }
            11 -> {
                // Only Unit passes this cast; the branch then returns Unit.
                obj as Unit
                Unit
            }
            // Maps a TeamEntity through CreateForumUseCase.mapTeam and returns its result.
            12 -> CreateForumUseCase.mapTeam(obj as TeamEntity)
            13 -> {
                // Only checks that obj is a DispatchEvent; nothing else is done with it.
                obj as DispatchEvent
                Unit
            }
            // Calls the zero-argument function passed in, drops its return value and returns Unit.
            14 -> {
                @Suppress("UNCHECKED_CAST")
                (obj as () -> Any?).invoke()
                Unit
            }
            // Wraps the Float unchanged, so 4.5f becomes a Dp of 4.5.
            15 -> Dp(obj as Float)
            // Widens the Int to Float before wrapping, so 3 becomes a Dp of 3.0.
            16 -> Dp((obj as Int).toFloat())
            // toInt() truncates toward zero: a Dp of 2.9 gives 2 and one of -2.9 gives -2.
            17 -> (obj as Dp).value.toInt()
            // The float is copied straight across with no scaling; branch 19 does the same in the
            // other direction.
            18 -> Dp((obj as Density).density)
            19 -> Density((obj as Dp).value)
            20 -> {
                // Unpacks two 32-bit float bit patterns from one Long, x from the high half and y
                // from the low half, the layout branches 21, 23 and 25 write; for example
                // 0x3F800000_40000000 gives x 1.0 and y 2.0.
                val packed = obj as PackedFloats
                DpOffset(
                    Float.fromBits((packed.packedValue shr 32).toInt()),
                    Float.fromBits((packed.packedValue and 0xffffffffL).toInt())
                )
            }
            21 -> {
                val offset = obj as DpOffset
                val x = offset.x
                val y = offset.y
                // x's raw bits go to the high 32 bits and y's to the low 32; masking y is needed
                // because a negative float such as -1.0 (bits 0xBF800000) is a negative Int whose
                // toLong() sign-extends and would fill x's half with ones.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                PackedFloats(packed)
            }
            22 -> {
                // Same unpacking as branch 20, reading a PackedOffset.
                val packed = obj as PackedOffset
                DpOffset(
                    Float.fromBits((packed.packedValue shr 32).toInt()),
                    Float.fromBits((packed.packedValue and 0xffffffffL).toInt())
                )
            }
            23 -> {
                // Same packing as branch 21, producing a PackedOffset.
                val offset = obj as DpOffset
                val x = offset.x
                val y = offset.y
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                PackedOffset(packed)
            }
            24 -> {
                // Same unpacking as branch 20, reading a PackedSize.
                val packed = obj as PackedSize
                DpOffset(
                    Float.fromBits((packed.packedValue shr 32).toInt()),
                    Float.fromBits((packed.packedValue and 0xffffffffL).toInt())
                )
            }
            25 -> {
                // Same packing as branch 21, producing a PackedSize.
                val offset = obj as DpOffset
                val x = offset.x
                val y = offset.y
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                PackedSize(packed)
            }
            26 -> {
                // Here the halves are signed 32-bit integers, not float bits: shr 32 then toInt()
                // gives x, and toInt() of the low half keeps its sign, so 0x00000003_FFFFFFFF
                // gives (3.0, -1.0).
                val intOffset = obj as PackedIntOffset
                val packed = intOffset.packedValue
                DpOffset((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            27 -> {
                val offset = obj as DpOffset
                // Math.round on a Float returns the nearest Int, with halves going toward positive
                // infinity, so (2.6, -1.4) packs as 3 and -1; y is masked to 32 bits so its sign
                // does not spill into x's half.
                val packed = (Math.round(offset.x).toLong() shl 32) or (Math.round(offset.y).toLong() and 0xffffffffL)
                PackedIntOffset(packed)
            }
            28 -> {
                // Same signed-halves unpacking as branch 26, reading a PackedIntSize.
                val intSize = obj as PackedIntSize
                val packed = intSize.packedValue
                DpOffset((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            else -> {
                // Reached by id 29 and by any other id not matched above.
                val offset = obj as DpOffset
                // Negative sizes are clamped to zero
                val roundedWidth = Math.round(offset.x)
                // For example (-0.4, 5.5) rounds to 0 and 6, while -0.6 rounds to -1 and becomes
                // 0.
                val width = if (roundedWidth < 0) 0 else roundedWidth
                val roundedHeight = Math.round(offset.y)
                val height = if (roundedHeight < 0) 0 else roundedHeight
                // Width goes to the high 32 bits and height to the low 32, the layout branch 28
                // reads back.
                PackedIntSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
            }
        }
    }
}
