/*
 * Runs one of several single-argument database operations on a connection, picked by an integer
 * type fixed at construction, and returns that operation's result as Any. Types 0 and 1 delete a
 * row by id, and type 2 loads recent WorkManager work specs into a list. Types 3 to 5 and every
 * unmatched type delegate to ImageDAO_Impl with the argument. The -1 form, made by the companion
 * invoke, moves marker delivered timestamps forward. Every statement built here is closed in
 * finally, so an exception during binding or stepping still releases it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.room

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.NetworkRequestCompat
import app.dispatch.AlgorithmFactory
import converters.ComponentRegistry
import cursor.CursorUtil
import driver.Connection
import driver.Statement
import uk.co.lanridor.data.source.local.dao.ImageDAO_Impl
import workmodel.BackoffMode
import workmodel.ConstraintsSet
import workmodel.NetworkKind
import workmodel.QuotaPolicy
import workmodel.WorkData
import workmodel.WorkState

/**
 * argument is the single value that is bound or passed on. It is a row id for types 0 and 1, a
 * lower bound on last_enqueue_time for type 2 and a timestamp for the marker form; for the
 * remaining types it is whatever ImageDAO_Impl takes.
 */
internal class MixedDatabaseAction(
    private val argument: Long,
    private val type: Int,
) : Function1<Connection, Any> {
    /** Which side's marker the stanza-ack form updates (0 the outgoing side's, 1 the incoming side's). */
    private var delivered: Int = 0

    companion object {
        /**
         * A negative type keeps the marker form apart from the positional codes 0 to 5, and the
         * when checks it before falling through to the ImageDAO_Impl default.
         */
        private const val MARKERS_DELIVERED = -1

        /**
         * The stanza-ack form (StanzaAckListener, skipDbUpdate): moves the delivered timestamp of the
         * markers on the given side forward to offlineBy. A marker already past it, or offlineBy -1
         * (no delay), leaves the rows as they are.
         */
        operator fun invoke(offlineBy: Long, delivered: Int): MixedDatabaseAction =
            MixedDatabaseAction(offlineBy, MARKERS_DELIVERED).also { it.delivered = delivered }
    }

    /**
     * Each branch's value becomes _result: Unit for the deletes and the marker update, the list
     * for type 2, and the delegated call's return value for the rest.
     */
    override operator fun invoke(
        connection: Connection,
    ): Any {
        val _result: Any = when (type) {
            0 -> {
              val _stmt: Statement = connection.prepare("DELETE FROM askadvices WHERE id = ?")
              try {
                 var _argIndex: Int = 1
                 // The imported bindLong extension takes the value first and the index second, so
                 // the argument fills placeholder 1.
                 _stmt.bindLong(argument, _argIndex)
                 _stmt.step()
              } finally {
                 _stmt.close()
              }
              Unit
             }
            1 -> {
              // Same form as type 0 but against fileMessages; an id with no row deletes nothing
              // and still returns Unit.
              val _stmt: Statement = connection.prepare("DELETE FROM fileMessages WHERE id = ?")
              try {
                 var _argIndex: Int = 1
                 _stmt.bindLong(argument, _argIndex)
                 _stmt.step()
              } finally {
                 _stmt.close()
              }
              Unit
             }
            2 -> {
              // Selects specs enqueued at or after the argument whose stored state is one of the
              // three listed codes, newest first. With argument 1000, rows enqueued at 1500, 1200
              // and 1000 come back in that order, and a row at 900 is skipped.
              val _stmt: Statement = connection.prepare(
                  "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
              try {
                 var _argIndex: Int = 1
                 _stmt.bindLong(argument, _argIndex)
                 // All column indices are resolved by name once before the loop, so a schema that
                 // lacks any of these columns throws before a row is read.
                 val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
                 val _columnIndexOfState: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "state")
                 val _columnIndexOfWorkerClassName: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "worker_class_name")
                 val _columnIndexOfInputMergerClassName: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                 val _columnIndexOfInput: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "input")
                 val _columnIndexOfOutput: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "output")
                 val _columnIndexOfInitialDelay: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "initial_delay")
                 val _columnIndexOfIntervalDuration: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "interval_duration")
                 val _columnIndexOfFlexDuration: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "flex_duration")
                 val _columnIndexOfRunAttemptCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "run_attempt_count")
                 val _columnIndexOfBackoffPolicy: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "backoff_policy")
                 val _columnIndexOfBackoffDelayDuration: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                 val _columnIndexOfLastEnqueueTime: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                 val _columnIndexOfMinimumRetentionDuration: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                     "minimum_retention_duration")
                 val _columnIndexOfScheduleRequestedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                 val _columnIndexOfRunInForeground: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "run_in_foreground")
                 val _columnIndexOfOutOfQuotaPolicy: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                 val _columnIndexOfPeriodCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "period_count")
                 val _columnIndexOfGeneration: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "generation")
                 val _columnIndexOfNextScheduleTimeOverride: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                     "next_schedule_time_override")
                 val _columnIndexOfNextScheduleTimeOverrideGeneration: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                     "next_schedule_time_override_generation")
                 val _columnIndexOfStopReason: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "stop_reason")
                 val _columnIndexOfTraceTag: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "trace_tag")
                 val _columnIndexOfBackoffOnSystemInterruptions: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                     "backoff_on_system_interruptions")
                 val _columnIndexOfRequiredNetworkType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "required_network_type")
                 val _columnIndexOfRequiredNetworkRequest: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                     "required_network_request")
                 val _columnIndexOfRequiresCharging: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "requires_charging")
                 val _columnIndexOfRequiresDeviceIdle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "requires_device_idle")
                 val _columnIndexOfRequiresBatteryNotLow: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                     "requires_battery_not_low")
                 val _columnIndexOfRequiresStorageNotLow: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                     "requires_storage_not_low")
                 val _columnIndexOfTriggerContentUpdateDelay: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                     "trigger_content_update_delay")
                 val _columnIndexOfTriggerMaxContentDelay: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                     "trigger_max_content_delay")
                 val _columnIndexOfContentUriTriggers: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                 // Rows are appended in cursor order, which keeps the DESC ordering; no matching
                 // row yields an empty list rather than null.
                 val _result: MutableList<WorkSpec> = mutableListOf()
                 // Each step advances to the next row and returns false after the last one, which
                 // ends the loop.
                 while(_stmt.step()) {
                    val _item: WorkSpec
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpState: WorkState
                    // Integer-coded columns such as state, backoff policy, quota policy and
                    // network type are mapped to their enums by ComponentRegistry.
                    _tmpState = ComponentRegistry.intToState(_stmt.getLong(_columnIndexOfState).toInt())
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String
                    _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                    val _tmpInput: WorkData
                    val _tmp: WorkData = WorkData.EMPTY
                    // Input and output are stored as blobs and decoded with
                    // AlgorithmFactory.dataFromBytes.
                    _tmpInput = AlgorithmFactory.dataFromBytes(_stmt.getBlob(_columnIndexOfInput))
                    val _tmpOutput: WorkData
                    _tmpOutput = AlgorithmFactory.dataFromBytes(_stmt.getBlob(_columnIndexOfOutput))
                    val _tmpInitialDelay: Long
                    _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                    val _tmpIntervalDuration: Long
                    _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                    val _tmpFlexDuration: Long
                    _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                    val _tmpRunAttemptCount: Int
                    // Long columns narrowed with toInt keep only the low 32 bits, so a stored
                    // value above Int.MAX_VALUE would wrap.
                    _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                    val _tmpBackoffPolicy: BackoffMode
                    _tmpBackoffPolicy = ComponentRegistry.intToBackoffPolicy(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                    val _tmpBackoffDelayDuration: Long
                    _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                    val _tmpLastEnqueueTime: Long
                    _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                    val _tmpMinimumRetentionDuration: Long
                    _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                    val _tmpScheduleRequestedAt: Long
                    _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                    val _tmpRunInForeground: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
                    // Flags are stored as integers, and any non-zero value reads as true.
                    _tmpRunInForeground = _tmp_2 != 0
                    val _tmpOutOfQuotaPolicy: QuotaPolicy
                    _tmpOutOfQuotaPolicy =
                        ComponentRegistry.intToOutOfQuotaPolicy(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                    val _tmpPeriodCount: Int
                    _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                    val _tmpGeneration: Int
                    _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                    val _tmpNextScheduleTimeOverride: Long
                    _tmpNextScheduleTimeOverride =
                        _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                    val _tmpNextScheduleTimeOverrideGeneration: Int
                    _tmpNextScheduleTimeOverrideGeneration =
                        _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                    val _tmpStopReason: Int
                    _tmpStopReason =
                        _stmt.getLong(_columnIndexOfStopReason).toInt()
                    // trace_tag may be NULL, so it is checked with isNull before getText.
                    val _tmpTraceTag: String?
                    if (_stmt.isNull(_columnIndexOfTraceTag)) {
                      _tmpTraceTag = null
                    } else {
                      _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                    }
                    // This column is three-valued: NULL stays null, 0 becomes false and any other
                    // value becomes true.
                    val _tmpBackoffOnSystemInterruptions: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                      _tmp_3 = null
                    } else {
                      _tmp_3 = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                    }
                    _tmpBackoffOnSystemInterruptions = _tmp_3?.let{ it != 0 }
                    val _tmpRequiredNetworkType: NetworkKind
                    _tmpRequiredNetworkType =
                        ComponentRegistry.intToNetworkType(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                    // The network request is rebuilt from its blob by ComponentRegistry, as are
                    // the content URI triggers below.
                    val _tmpRequiredNetworkRequest: NetworkRequestCompat
                    _tmpRequiredNetworkRequest =
                        ComponentRegistry.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest))
                    val _tmpRequiresCharging: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                    _tmpRequiresCharging = _tmp_4 != 0
                    val _tmpRequiresDeviceIdle: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                    _tmpRequiresDeviceIdle = _tmp_5 != 0
                    val _tmpRequiresBatteryNotLow: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                    _tmpRequiresBatteryNotLow = _tmp_6 != 0
                    val _tmpRequiresStorageNotLow: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                    _tmpRequiresStorageNotLow = _tmp_7 != 0
                    val _tmpTriggerContentUpdateDelay: Long
                    _tmpTriggerContentUpdateDelay =
                        _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                    val _tmpTriggerMaxContentDelay: Long
                    _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                    val _tmpContentUriTriggers =
                        ComponentRegistry.byteArrayToSetOfTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers))
                    val _tmpConstraints: ConstraintsSet
                    // The nine constraint columns are gathered into one ConstraintsSet, which
                    // WorkSpec takes as a single argument.
                    _tmpConstraints =
                        ConstraintsSet(
                            _tmpRequiredNetworkRequest,
                            _tmpRequiredNetworkType,
                            _tmpRequiresCharging,
                            _tmpRequiresDeviceIdle,
                            _tmpRequiresBatteryNotLow,
                            _tmpRequiresStorageNotLow,
                            _tmpTriggerContentUpdateDelay,
                            _tmpTriggerMaxContentDelay,
                            _tmpContentUriTriggers
                        )
                    // Arguments are passed by position, so their order must match the WorkSpec
                    // constructor's parameter order; swapping two Long durations would still
                    // compile but mix up the values.
                    _item =
                        WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,
                            _tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,
                            _tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,
                            _tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,
                            _tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,
                            _tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,
                            _tmpStopReason,_tmpTraceTag)
                    _result.add(_item)
                 }
                 // The list is the try block's last expression and so becomes the branch's result.
                 _result
              } finally {
                 // Closing in finally also covers an exception thrown by a converter partway
                 // through the loop, in which case no partial list is returned.
                 _stmt.close()
              }
             }
            3 -> {
              // Types 3, 4 and 5 hand the argument and the connection to ImageDAO_Impl and return
              // whatever it returns.
              ImageDAO_Impl.executeForId(argument, connection)
            }
            4 -> {
              ImageDAO_Impl.queryForId(argument, connection)
            }
            5 -> {
              ImageDAO_Impl.loadForId(argument, connection)
            }
            MARKERS_DELIVERED -> {
              // Parameters 1 and 3 both take the argument, so a timestamp is only ever raised.
              // With argument 500 and delivered 1, incoming markers at 300 become 500, while one
              // at 600 stays.
              val _stmt: Statement = connection.prepare(
                  "UPDATE markers SET lastDeliveredMessageTimestamp = ? WHERE isIncoming = ? AND lastDeliveredMessageTimestamp < ?")
              try {
                 _stmt.bindLong(argument, 1)
                 // delivered fills the isIncoming placeholder and is compared with the stored 1 or
                 // 0 flag.
                 _stmt.bindLong(delivered.toLong(), 2)
                 _stmt.bindLong(argument, 3)
                 // One step runs the whole UPDATE over every matching row, and nothing is read
                 // back.
                 _stmt.step()
              } finally {
                 _stmt.close()
              }
              // The marker update yields Unit, so how many rows changed is not reported.
              Unit
             }
            else -> {
              // Every other type, such as 6 or -2, goes to ImageDAO_Impl.applyForId.
              ImageDAO_Impl.applyForId(argument, connection)
            }
        }
        // _result is returned unchanged; callers cast it to the type their chosen form yields.
        return _result
    }
}
