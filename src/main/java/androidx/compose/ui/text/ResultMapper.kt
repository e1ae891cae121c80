/*
 * One class acts as a single-argument function whose integer mode picks one of thirty branches, so
 * each instance behaves as one fixed conversion once it is built. Modes 0 to 8 rebuild text
 * ranges, styles and their parts from positional lists of saved values. Modes 9 to 11 run database
 * statements. The remaining modes map API models to domain models, wrap use-case results, log
 * errors, translate connection states or parse JSON. The caller must pass the type that the chosen
 * mode casts to, otherwise a ClassCastException is thrown; any mode outside 0 to 28 falls through
 * to JSON parsing.
 */
package androidx.compose.ui.text

import com.ixtalia.advice.chat.data.model.NewTelneRixAM
import com.ixtalia.api.common.model.PagerAM
import com.ixtalia.auth.data.model.RefreshAccessTokenResponseAM
import com.ixtalia.auth.domain.model.RefreshAccessTokenResponseDM
import com.ixtalia.auth.domain.usecase.RefreshAccessTokenUseCase
import com.ixtalia.search.data.remote.SearchResultsJsonAdapter
import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase
import com.veldevex.domain.common.CreateRoomResponseDM
import app.model2.NewTelneRixDM
import app.model2.PagerDM
import extensions.orZero
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/** Single-argument function whose behaviour is selected by [mode]. */
class ResultMapper(val mode: Int) : (Any?) -> Any? {
    /**
     * The return type is Any?, so each branch's value goes back untyped and the caller must cast
     * it to the type its mode produces.
     */
    override fun invoke(input: Any?): Any? {
        // These are shared fallbacks: unit is returned by modes 11, 16, 22 and 23, emptyItems is
        // used by 26 and 28, and empty is used by 26 to 28.
        val emptyItems = emptyList<Nothing>()
        val unit = Unit
        val empty = ""
        return when (mode) {
            0 ->
                run {
                    // Mode 0 expects a list with at least five entries in this order: kind, saved
                    // item, start, end and tag.
                    input as List<Any>
                    val kind = input[0] as i_2
                    val start = input[2] as Int
                    val end = input[3] as Int
                    val tag = input[4] as String
                    when (kind) {
                        i_2.Paragraph ->
                            run { AnnotatedString.Range(input[1]?.takeIf { it != false }?.let { (b0_2.g.d as (Any?) -> Any?)(it) as s_2 }!!, start = start, end = end, tag = tag) }
                        i_2.Span ->
                            run { AnnotatedString.Range(input[1]?.takeIf { it != false }?.let { (b0_2.h.d as (Any?) -> Any?)(it) as d0_2 }!!, start = start, end = end, tag = tag) }
                        i_2.VerbatimTts ->
                            run { AnnotatedString.Range(input[1]?.takeIf { it != false }?.let { (b0_2.c.d as (Any?) -> Any?)(it) as n0_2 }!!, start = start, end = end, tag = tag) }
                        i_2.Url ->
                            run { AnnotatedString.Range(input[1]?.takeIf { it != false }?.let { (b0_2.d.d as (Any?) -> Any?)(it) as m0_2 }!!, start = start, end = end, tag = tag) }
                        i_2.Link ->
                            run { AnnotatedString.Range(input[1]?.takeIf { it != false }?.let { (b0_2.e.d as (Any?) -> Any?)(it) as m_2 }!!, start = start, end = end, tag = tag) }
                        i_2.Clickable ->
                            run { AnnotatedString.Range(input[1]?.takeIf { it != false }?.let { (b0_2.f.d as (Any?) -> Any?)(it) as l_2 }!!, start = start, end = end, tag = tag) }
                        // String ranges bypass the restorers and wrap the raw value directly, so
                        // input[1] must already be a String.
                        i_2.String ->
                            run { AnnotatedString.Range(f0_2(input[1] as String), start = start, end = end, tag = tag) }
                    }
                }
            1 ->
                run {
                    input as String
                    n0_2(input)
                }
            2 ->
                run {
                    input as String
                    m0_2(input)
                }
            3 ->
                run {
                    input as List<Any?>
                    // The second entry is optional: null or false gives a null second argument
                    // instead of an error.
                    l_2(input[0] as String, input[1]?.takeIf { it != false }?.let { (b0_2.i.d as (Any?) -> Any?)(it) as i0_2 })
                }
            4 ->
                run {
                    input as List<Any?>
                    // Mode 4 reads nine positional entries. Entries 2 and 6 are forced with !!, so
                    // they must be present. Entries 3, 4, 5 and 8 may be null or false, which
                    // leaves that argument null.
                    s_2((input[0] as androidx.compose.ui.text.style.j).a, (input[1] as androidx.compose.ui.text.style.l_2).a, (input[2]?.let { b0_2.q.d(it) as f4.n_2 })!!.a, input[3]?.takeIf { it != false }?.let { (b0_2.l.d as (Any?) -> Any?)(it) as androidx.compose.ui.text.style.p_2 }, input[4]?.takeIf { it != false }?.let { (c0_2.a.d as (Any?) -> Any?)(it) as u_2 }, input[5]?.takeIf { it != false }?.let { (b0_2.u.d as (Any?) -> Any?)(it) as androidx.compose.ui.text.style.h_2 }, (input[6]?.takeIf { it != false }?.let { (c0_2.b.d as (Any?) -> Any?)(it) as androidx.compose.ui.text.style.d_2 })!!.a, (input[7] as androidx.compose.ui.text.style.c_2).a, input[8]?.takeIf { it != false }?.let { (c0_2.c.d as (Any?) -> Any?)(it) as androidx.compose.ui.text.style.r_2 })
                }
            5 ->
                run {
                    input as List<Any?>
                    // Mode 5 reads up to fourteen positional entries. Entries 0 and 11 turn false
                    // into t2.r_2 built from t2.r_2.g and turn an Int into t2.r_2 built through
                    // t2.f0_2.b. Entries 1 and 7 must be non-null because of !!.
                    d0_2(
                        (input[0]?.let { if (it == false) t2.r_2(t2.r_2.g) else t2.r_2(t2.f0_2.b(it as Int)) })!!.a,
                        (input[1]?.let { b0_2.q.d(it) as f4.n_2 })!!.a,
                        input[2]?.takeIf { it != false }?.let { (b0_2.m.d as (Any?) -> Any?)(it) as y3.m_2 },
                        input[3] as y3.k?,
                        input[4] as y3.l_2?,
                        null,
                        input[6] as String?,
                        (input[7]?.let { b0_2.q.d(it) as f4.n_2 })!!.a,
                        input[8]?.takeIf { it != false }?.let { (b0_2.n.d as (Any?) -> Any?)(it) as androidx.compose.ui.text.style.a_2 },
                        input[9]?.takeIf { it != false }?.let { (b0_2.k.d as (Any?) -> Any?)(it) as androidx.compose.ui.text.style.o_2 },
                        input[10]?.takeIf { it != false }?.let { (b0_2.s.d as (Any?) -> Any?)(it) as b4.b_2 },
                        (input[11]?.let { if (it == false) t2.r_2(t2.r_2.g) else t2.r_2(t2.f0_2.b(it as Int)) })!!.a,
                        input[12]?.takeIf { it != false }?.let { (b0_2.j.d as (Any?) -> Any?)(it) as androidx.compose.ui.text.style.k },
                        input[13]?.takeIf { it != false }?.let { (b0_2.o.d as (Any?) -> Any?)(it) as t2.i0_2 },
                        49184
                    )
                }
            6 ->
                run {
                    input as List<Any>
                    // The cast checks that input[1] is a k, but only the flag reaches the result.
                    val flag = input[0] as Boolean
                    input[1] as k
                    u_2(flag)
                }
            7 ->
                run {
                    androidx.compose.ui.text.style.d_2(input as Int)
                }
            8 ->
                run {
                    input as List<Any>
                    androidx.compose.ui.text.style.r_2((input[0] as androidx.compose.ui.text.style.q_2).a, input[1] as Boolean)
                }
            // Mode 9 returns the result of p0 on the statement as it is.
            9 ->
                run {
                    (input as m9.c_2).p0()
                }
            10 ->
                run {
                    val statement = (input as m9.c_2)
                    buildList {
                        // The loop runs while p0 returns true and reads column 0 as a Long each
                        // time. toInt then narrows that value, so a number outside the Int range
                        // wraps instead of failing.
                        while (statement.p0()) {
                            add(statement.getLong(0).toInt())
                        }
                    }
                }
            11 ->
                run {
                    val database = input as m9.a_2
                    // This statement deletes every row of SearchTeam. The finally block closes the
                    // statement even when executing it throws, and Unit is returned afterwards.
                    val statement = database.v0("DELETE FROM SearchTeam")
                    try {
                        statement.p0()
                    } finally {
                        statement.close()
                    }
                    unit
                }
            12 ->
                run {
                    CreateMeetingUseCase.Result.Success(input as CreateRoomResponseDM)
                }
            13 ->
                run {
                    // Modes 13, 15, 17 and 20 have identical bodies.
                    app.conversation.MimClient.mergeWithErrorCodes(input as zp.e_2)
                }
            14 ->
                run {
                    input as Throwable
                    // Mode 14 accepts any Throwable and always answers true, whatever the error
                    // is.
                    true
                }
            15 ->
                run {
                    app.conversation.MimClient.mergeWithErrorCodes(input as zp.e_2)
                }
            16 ->
                run {
                    input as Throwable?
                    app.cache.ListenerRegistry.logger.run {
                        this.tag("MimClient")
                        this.log(6, input, "error failing messages with PREPARING status")
                        unit
                    }
                }
            17 ->
                run {
                    app.conversation.MimClient.mergeWithErrorCodes(input as zp.e_2)
                }
            18 ->
                run {
                    val delay = (input as Long)
                    // For example, a delay of 2000 logs "try again after 2000 ms" and passes 2000
                    // with MILLISECONDS to zp.e_2.k.
                    logging.Logger2.log("MimClient", "try again after " + delay + " ms")
                    zp.e_2.k(delay, TimeUnit.MILLISECONDS)
                }
            19 ->
                run {
                    val connectionState = input as connection.ConnectionState
                    // CONNECTED and AUTHENTICATED both become CONNECTED, and both failure states
                    // become FAILED. Because this when is used as a value, adding a
                    // ConnectionState constant stops compilation until it is mapped.
                    when (connectionState) {
                        connection.ConnectionState.CONNECTED -> status.ConnectionMapped.CONNECTED
                        connection.ConnectionState.AUTHENTICATED -> status.ConnectionMapped.CONNECTED
                        connection.ConnectionState.RECONNECTING -> status.ConnectionMapped.CONNECTING
                        connection.ConnectionState.RECONNECTION_FAILED -> status.ConnectionMapped.FAILED
                        connection.ConnectionState.CONNECTION_TERMINATED -> status.ConnectionMapped.FAILED
                    }
                }
            20 ->
                run {
                    app.conversation.MimClient.mergeWithErrorCodes(input as zp.e_2)
                }
            21 ->
                run {
                    // Mode 21 returns its input unchanged once the cast confirms it is Unit or
                    // null.
                    input as Unit?
                }
            22 ->
                run {
                    input as Throwable?
                    app.cache.ListenerRegistry.logger.run {
                        this.tag("SplashPresenter")
                        // Mode 22 matches mode 16 in shape and differs only in its tag and
                        // message, and mode 23 below does the same.
                        this.log(6, input, "authenticateMim could not disconnect after authentication failure: ")
                        unit
                    }
                }
            23 ->
                run {
                    input as Throwable?
                    app.cache.ListenerRegistry.logger.run {
                        this.tag("SplashPresenter")
                        this.log(6, input, "authenticateMim onError: ")
                        unit
                    }
                }
            24 ->
                run {
                    input as Map.Entry<String?, Any?>
                    val v = input.value
                    // Key and value are joined with " : ". Object arrays print their contents
                    // rather than their identity, so key "ids" with arrayOf(1, 2) gives "ids : [1,
                    // 2]". A primitive array such as IntArray is not an Array<*> and takes the
                    // plain append path.
                    StringBuilder().append(input.key).append(" : ").apply {
                        append(if (v is Array<*>) v.contentToString() else v)
                    }.toString()
                }
            25 ->
                run {
                    RefreshAccessTokenUseCase.Result.Success(input as RefreshAccessTokenResponseDM)
                }
            26 ->
                run {
                    input as NewTelneRixAM
                    // Missing user IDs become an empty list and a missing mimId becomes the empty
                    // string. requestorId goes through orZero, and id goes through ids.parseLong.
                    NewTelneRixDM(ids.parseLong(input.id), input.userIds?:emptyItems, input.mimId?:empty, input.requestorId.orZero())
                }
            27 ->
                run {
                    input as RefreshAccessTokenResponseAM
                    // Missing tokens become empty strings, while expiresAt is always handed to
                    // ids.parseLong, even when it is absent.
                    RefreshAccessTokenResponseDM(input.accessToken?:empty, input.refreshToken?:empty, ids.parseLong(input.expiresAt))
                }
            28 ->
                run {
                    input as PagerAM
                    // The first field is always -1. Shifts go through mapAll only when the list is
                    // non-empty, otherwise the shared empty list is used. team is passed to
                    // ModelMapper.map exactly as received.
                    PagerDM(-1, input.uuid?:empty, input.name?:empty,input.description?:empty, ids.parseLong(input.createdAt), (if (input.shifts.isNullOrEmpty()) emptyItems else mapper.ModelMapper.mapAll(input.shifts!!)), mapper.ModelMapper.map(input.team))
                }
            else ->
                run {
                    // Every mode not matched above lands here, including negative values and
                    // values above 28, and it needs a JSONObject as input.
                    SearchResultsJsonAdapter.parseResult(input as JSONObject)
                }
        }
    }

    constructor(client: app.conversation.MimClient, mode: Int) : this(mode)
}
