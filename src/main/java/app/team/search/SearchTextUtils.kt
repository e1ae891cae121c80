/*
 * Reads teams from the SearchTeam table by a name LIKE pattern, either at one hospital id or at
 * every other one, and rebuilds each row into a Team that holds a PublicDataRM (which in turn
 * holds a HospitalRM) and a TeamSettingsRM, with the stored user id text turned into a list
 * through the SearchContext's idListCodec. Both search functions follow the same path: prepare the
 * statement, fill the two placeholders, look up every column once, map row after row in a loop,
 * and close the statement in finally. SearchTextUtils gathers small, unrelated overrides of
 * several interfaces and keeps no fields, so no state is shared between them. Its companion holds
 * static helpers for day dividers in chat lists, chat type parsing, building byte strings from
 * base64, hex, UTF-8 or raw bytes, and picking a projection for an erased type parameter.
 */
package app.team.search

import android.os.Message
import android.util.Log
import chat.ChatType
import com.ixtalia.utils.common.Formatter
import eb.c0_2
import i0.f_2
import kotlin.reflect.jvm.internal.impl.descriptors.t0_2
import m9.a_2
import cache.HospitalRM
import cache.PublicDataRM
import cache.TeamSettingsRM
import org.bouncycastle.openpgp.PGPException
import teams.Team
import uk.co.lanridor.data.model.ui.BaseChatEntryModel
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.common.DateModel
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

// Teams of the given hospital whose name matches the LIKE pattern, ordered by name.
internal fun searchTeamsAtMyHospital(
    connection: a_2,
    myHospitalId: Long,
    query: String,
    context: SearchContext,
): List<Team> {
    // The query text is used as the LIKE pattern exactly as given, so the caller must add any
    // wildcards itself (for example "%card%"); without them only whole names match. Sorting on
    // LOWER(team_name) puts "alpha" before "Beta", where a plain ORDER BY would put every
    // capitalised name first.
    val sql = "SELECT * FROM SearchTeam WHERE team_public_data_hospital_id == ? AND " +
        "team_name LIKE ? ORDER BY LOWER(team_name) ASC"
    val _stmt = connection.v0(sql)
    // The try/finally makes sure the statement is closed whether the rows map cleanly or an
    // exception escapes part way through.
    return try {
        // _argIndex follows the order of the ? placeholders in sql, counting from 1: the hospital
        // id belongs to the first, the query to the second. Note that the first call takes (value,
        // index) and the second (index, value).
        var _argIndex = 1
        _stmt.f(myHospitalId, _argIndex)
        _argIndex = 2
        _stmt.E(_argIndex, query)
        // Every column name is resolved once here, before the row loop, and the results are reused
        // for each row, so a column rename in SearchTeam must be matched in these strings.
        val _columnIndexOfId = f_2.y(_stmt, "team_id")
        val _columnIndexOfModifiedAt = f_2.y(_stmt, "team_modified_at")
        val _columnIndexOfName = f_2.y(_stmt, "team_name")
        val _columnIndexOfAvatar = f_2.y(_stmt, "team_avatar")
        val _columnIndexOfMimId = f_2.y(_stmt, "team_mim_id")
        val _columnIndexOfDailyReports = f_2.y(_stmt, "team_daily_reports")
        val _columnIndexOfDiscoverable = f_2.y(_stmt, "team_discoverable")
        val _columnIndexOfUserIds = f_2.y(_stmt, "team_user_ids")
        val _columnIndexOfMemberCount = f_2.y(_stmt, "team_member_count")
        val _columnIndexOfAutoAccept = f_2.y(_stmt, "team_auto_accept")
        val _columnIndexOfStoredTimestamp = f_2.y(_stmt, "team_stored_timestamp")
        // The numeric suffixes mark which nested object a column feeds: _1 for PublicDataRM, _2
        // for HospitalRM, _3 for TeamSettingsRM; names without a suffix belong to Team itself.
        val _columnIndexOfId_1 = f_2.y(_stmt, "team_public_data_id")
        val _columnIndexOfKeywordsInput = f_2.y(_stmt, "team_public_data_keywords_input")
        val _columnIndexOfTips = f_2.y(_stmt, "team_public_data_tips")
        val _columnIndexOfEnabled = f_2.y(_stmt, "team_public_data_enabled")
        val _columnIndexOfResolvedIssues = f_2.y(_stmt, "team_public_data_resolved_issues")
        val _columnIndexOfAverageResponseTime = f_2.y(_stmt,
            "team_public_data_average_response_time")
        val _columnIndexOfStoredTimestamp_1 = f_2.y(_stmt,
            "team_public_data_stored_timestamp")
        val _columnIndexOfId_2 = f_2.y(_stmt, "team_public_data_hospital_id")
        val _columnIndexOfName_1 = f_2.y(_stmt, "team_public_data_hospital_name")
        val _columnIndexOfRadius = f_2.y(_stmt, "team_public_data_hospital_radius")
        val _columnIndexOfDeleted = f_2.y(_stmt, "team_public_data_hospital_deleted")
        val _columnIndexOfLatitude = f_2.y(_stmt, "team_public_data_hospital_latitude")
        val _columnIndexOfLongitude = f_2.y(_stmt, "team_public_data_hospital_longitude")
        val _columnIndexOfNetworkId = f_2.y(_stmt, "team_public_data_hospital_network_id")
        val _columnIndexOfStoredTimestamp_2 =
            f_2.y(_stmt, "team_public_data_hospital_stored_timestamp")
        val _columnIndexOfId_3 = f_2.y(_stmt, "team_settings_id")
        val _columnIndexOfConversationNotifications =
            f_2.y(_stmt, "team_settings_conversation_notifications")
        val _columnIndexOfAdviceNotifications = f_2.y(_stmt,
            "team_settings_advice_notifications")
        val _columnIndexOfStoredTimestamp_3 = f_2.y(_stmt,
            "team_settings_stored_timestamp")
        // Stays empty, and is returned empty, when no row matches.
        val _result = mutableListOf<Team>()
        while (_stmt.p0()) {
            val _item: Team
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpModifiedAt: Long
            _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
            val _tmpName: String
            _tmpName = _stmt.Y(_columnIndexOfName)
            val _tmpAvatar: String
            _tmpAvatar = _stmt.Y(_columnIndexOfAvatar)
            val _tmpMimId: String
            _tmpMimId = _stmt.Y(_columnIndexOfMimId)
            val _tmpDailyReports: Boolean
            val _tmp: Int
            // Flag columns are read as integers and count as true for any nonzero value, so 0
            // gives false while 1 or 5 give true.
            _tmp = _stmt.getLong(_columnIndexOfDailyReports).toInt()
            _tmpDailyReports = _tmp != 0
            val _tmpDiscoverable: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfDiscoverable).toInt()
            _tmpDiscoverable = _tmp_1 != 0
            val _tmpUserIds: String
            _tmpUserIds = _stmt.Y(_columnIndexOfUserIds)
            val _tmpUserIds_1: List<String>
            // The stored user id text is parsed anew for each row; the member count read next is
            // its own column and is not derived from the size of this list.
            _tmpUserIds_1 = context.idListCodec.parseIds(_tmpUserIds)
            val _tmpMemberCount: Int
            _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount).toInt()
            val _tmpAutoAccept: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfAutoAccept).toInt()
            _tmpAutoAccept = _tmp_2 != 0
            val _tmpStoredTimestamp: Long
            _tmpStoredTimestamp = _stmt.getLong(_columnIndexOfStoredTimestamp)
            val _tmpDataRM: PublicDataRM
            val _tmpId_1: Long
            _tmpId_1 = _stmt.getLong(_columnIndexOfId_1)
            val _tmpKeywordsInput: String
            _tmpKeywordsInput = _stmt.Y(_columnIndexOfKeywordsInput)
            val _tmpTips: String
            _tmpTips = _stmt.Y(_columnIndexOfTips)
            val _tmpEnabled: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfEnabled).toInt()
            _tmpEnabled = _tmp_3 != 0
            val _tmpResolvedIssues: Int
            _tmpResolvedIssues = _stmt.getLong(_columnIndexOfResolvedIssues).toInt()
            val _tmpAverageResponseTime: Long
            _tmpAverageResponseTime = _stmt.getLong(_columnIndexOfAverageResponseTime)
            val _tmpStoredTimestamp_1: Long
            _tmpStoredTimestamp_1 = _stmt.getLong(_columnIndexOfStoredTimestamp_1)
            val _tmpHospitalRM: HospitalRM
            val _tmpId_2: Long
            _tmpId_2 = _stmt.getLong(_columnIndexOfId_2)
            val _tmpName_1: String
            _tmpName_1 = _stmt.Y(_columnIndexOfName_1)
            val _tmpRadius: String
            _tmpRadius = _stmt.Y(_columnIndexOfRadius)
            val _tmpDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_4 != 0
            val _tmpLatitude: String
            _tmpLatitude = _stmt.Y(_columnIndexOfLatitude)
            val _tmpLongitude: String
            _tmpLongitude = _stmt.Y(_columnIndexOfLongitude)
            val _tmpNetworkId: Int
            _tmpNetworkId = _stmt.getLong(_columnIndexOfNetworkId).toInt()
            val _tmpStoredTimestamp_2: Long
            _tmpStoredTimestamp_2 = _stmt.getLong(_columnIndexOfStoredTimestamp_2)
            // The hospital is built first because PublicDataRM takes it as an argument, so the
            // nesting is assembled from the inside out.
            _tmpHospitalRM =
                HospitalRM(_tmpId_2, _tmpName_1, _tmpRadius, _tmpDeleted, _tmpLatitude, _tmpLongitude, _tmpNetworkId, _tmpStoredTimestamp_2)
            _tmpDataRM =
                PublicDataRM(_tmpId_1, _tmpKeywordsInput, _tmpTips, _tmpEnabled, _tmpHospitalRM, _tmpResolvedIssues, _tmpAverageResponseTime, _tmpStoredTimestamp_1)
            val _tmpSettingsRM: TeamSettingsRM
            val _tmpId_3: Long
            _tmpId_3 = _stmt.getLong(_columnIndexOfId_3)
            val _tmpConversationNotifications: String
            _tmpConversationNotifications =
                _stmt.Y(_columnIndexOfConversationNotifications)
            val _tmpAdviceNotifications: String
            _tmpAdviceNotifications = _stmt.Y(_columnIndexOfAdviceNotifications)
            val _tmpStoredTimestamp_3: Long
            _tmpStoredTimestamp_3 = _stmt.getLong(_columnIndexOfStoredTimestamp_3)
            // Settings depend on no other object and could be built at any point before the Team.
            _tmpSettingsRM =
                TeamSettingsRM(_tmpId_3, _tmpConversationNotifications, _tmpAdviceNotifications, _tmpStoredTimestamp_3)
            // Arguments are positional and several share a type (three Booleans, several Longs and
            // Strings), so reordering Team's constructor parameters would compile and silently
            // swap values; note that settings and public data come before the user id list here,
            // unlike the column order above.
            _item =
                Team(_tmpId,
                    _tmpModifiedAt,
                    _tmpName,
                    _tmpAvatar,
                    _tmpMimId,
                    _tmpDailyReports,
                    _tmpDiscoverable,
                    _tmpDataRM,
                    _tmpSettingsRM,
                    _tmpUserIds_1,
                    _tmpMemberCount,
                    _tmpAutoAccept,
                    _tmpStoredTimestamp)
            _result.add(_item)
        }
        // The list is the value of the try expression; the finally block still runs before the
        // caller receives it.
        _result
    } finally {
        _stmt.close()
    }
}

// Teams of every hospital but the given one whose name matches the LIKE pattern, ordered by name.
internal fun searchTeamsAtOtherHospital(
    connection: a_2,
    myHospitalId: Long,
    query: String,
    context: SearchContext,
): List<Team> {
    // Identical to searchTeamsAtMyHospital except for != in the WHERE clause, so any change to
    // column mapping must be made in both functions. In SQL a NULL hospital id satisfies neither
    // == nor !=, so such a row would appear in neither search.
    val sql = "SELECT * FROM SearchTeam WHERE team_public_data_hospital_id != ? AND " +
        "team_name LIKE ? ORDER BY LOWER(team_name) ASC"
    val _stmt = connection.v0(sql)
    return try {
        var _argIndex = 1
        _stmt.f(myHospitalId, _argIndex)
        _argIndex = 2
        _stmt.E(_argIndex, query)
        val _columnIndexOfId = f_2.y(_stmt, "team_id")
        val _columnIndexOfModifiedAt = f_2.y(_stmt, "team_modified_at")
        val _columnIndexOfName = f_2.y(_stmt, "team_name")
        val _columnIndexOfAvatar = f_2.y(_stmt, "team_avatar")
        val _columnIndexOfMimId = f_2.y(_stmt, "team_mim_id")
        val _columnIndexOfDailyReports = f_2.y(_stmt, "team_daily_reports")
        val _columnIndexOfDiscoverable = f_2.y(_stmt, "team_discoverable")
        val _columnIndexOfUserIds = f_2.y(_stmt, "team_user_ids")
        val _columnIndexOfMemberCount = f_2.y(_stmt, "team_member_count")
        val _columnIndexOfAutoAccept = f_2.y(_stmt, "team_auto_accept")
        val _columnIndexOfStoredTimestamp = f_2.y(_stmt, "team_stored_timestamp")
        val _columnIndexOfId_1 = f_2.y(_stmt, "team_public_data_id")
        val _columnIndexOfKeywordsInput = f_2.y(_stmt, "team_public_data_keywords_input")
        val _columnIndexOfTips = f_2.y(_stmt, "team_public_data_tips")
        val _columnIndexOfEnabled = f_2.y(_stmt, "team_public_data_enabled")
        val _columnIndexOfResolvedIssues = f_2.y(_stmt, "team_public_data_resolved_issues")
        val _columnIndexOfAverageResponseTime = f_2.y(_stmt,
            "team_public_data_average_response_time")
        val _columnIndexOfStoredTimestamp_1 = f_2.y(_stmt,
            "team_public_data_stored_timestamp")
        val _columnIndexOfId_2 = f_2.y(_stmt, "team_public_data_hospital_id")
        val _columnIndexOfName_1 = f_2.y(_stmt, "team_public_data_hospital_name")
        val _columnIndexOfRadius = f_2.y(_stmt, "team_public_data_hospital_radius")
        val _columnIndexOfDeleted = f_2.y(_stmt, "team_public_data_hospital_deleted")
        val _columnIndexOfLatitude = f_2.y(_stmt, "team_public_data_hospital_latitude")
        val _columnIndexOfLongitude = f_2.y(_stmt, "team_public_data_hospital_longitude")
        val _columnIndexOfNetworkId = f_2.y(_stmt, "team_public_data_hospital_network_id")
        val _columnIndexOfStoredTimestamp_2 =
            f_2.y(_stmt, "team_public_data_hospital_stored_timestamp")
        val _columnIndexOfId_3 = f_2.y(_stmt, "team_settings_id")
        val _columnIndexOfConversationNotifications =
            f_2.y(_stmt, "team_settings_conversation_notifications")
        val _columnIndexOfAdviceNotifications = f_2.y(_stmt,
            "team_settings_advice_notifications")
        val _columnIndexOfStoredTimestamp_3 = f_2.y(_stmt,
            "team_settings_stored_timestamp")
        val _result = mutableListOf<Team>()
        while (_stmt.p0()) {
            val _item: Team
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpModifiedAt: Long
            _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
            val _tmpName: String
            _tmpName = _stmt.Y(_columnIndexOfName)
            val _tmpAvatar: String
            _tmpAvatar = _stmt.Y(_columnIndexOfAvatar)
            val _tmpMimId: String
            _tmpMimId = _stmt.Y(_columnIndexOfMimId)
            val _tmpDailyReports: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfDailyReports).toInt()
            _tmpDailyReports = _tmp != 0
            val _tmpDiscoverable: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfDiscoverable).toInt()
            _tmpDiscoverable = _tmp_1 != 0
            val _tmpUserIds: String
            _tmpUserIds = _stmt.Y(_columnIndexOfUserIds)
            val _tmpUserIds_1: List<String>
            _tmpUserIds_1 = context.idListCodec.parseIds(_tmpUserIds)
            val _tmpMemberCount: Int
            _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount).toInt()
            val _tmpAutoAccept: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfAutoAccept).toInt()
            _tmpAutoAccept = _tmp_2 != 0
            val _tmpStoredTimestamp: Long
            _tmpStoredTimestamp = _stmt.getLong(_columnIndexOfStoredTimestamp)
            val _tmpDataRM: PublicDataRM
            val _tmpId_1: Long
            _tmpId_1 = _stmt.getLong(_columnIndexOfId_1)
            val _tmpKeywordsInput: String
            _tmpKeywordsInput = _stmt.Y(_columnIndexOfKeywordsInput)
            val _tmpTips: String
            _tmpTips = _stmt.Y(_columnIndexOfTips)
            val _tmpEnabled: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfEnabled).toInt()
            _tmpEnabled = _tmp_3 != 0
            val _tmpResolvedIssues: Int
            _tmpResolvedIssues = _stmt.getLong(_columnIndexOfResolvedIssues).toInt()
            val _tmpAverageResponseTime: Long
            _tmpAverageResponseTime = _stmt.getLong(_columnIndexOfAverageResponseTime)
            val _tmpStoredTimestamp_1: Long
            _tmpStoredTimestamp_1 = _stmt.getLong(_columnIndexOfStoredTimestamp_1)
            val _tmpHospitalRM: HospitalRM
            val _tmpId_2: Long
            _tmpId_2 = _stmt.getLong(_columnIndexOfId_2)
            val _tmpName_1: String
            _tmpName_1 = _stmt.Y(_columnIndexOfName_1)
            val _tmpRadius: String
            _tmpRadius = _stmt.Y(_columnIndexOfRadius)
            val _tmpDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_4 != 0
            val _tmpLatitude: String
            _tmpLatitude = _stmt.Y(_columnIndexOfLatitude)
            val _tmpLongitude: String
            _tmpLongitude = _stmt.Y(_columnIndexOfLongitude)
            val _tmpNetworkId: Int
            _tmpNetworkId = _stmt.getLong(_columnIndexOfNetworkId).toInt()
            val _tmpStoredTimestamp_2: Long
            _tmpStoredTimestamp_2 = _stmt.getLong(_columnIndexOfStoredTimestamp_2)
            _tmpHospitalRM =
                HospitalRM(_tmpId_2, _tmpName_1, _tmpRadius, _tmpDeleted, _tmpLatitude, _tmpLongitude, _tmpNetworkId, _tmpStoredTimestamp_2)
            _tmpDataRM =
                PublicDataRM(_tmpId_1, _tmpKeywordsInput, _tmpTips, _tmpEnabled, _tmpHospitalRM, _tmpResolvedIssues, _tmpAverageResponseTime, _tmpStoredTimestamp_1)
            val _tmpSettingsRM: TeamSettingsRM
            val _tmpId_3: Long
            _tmpId_3 = _stmt.getLong(_columnIndexOfId_3)
            val _tmpConversationNotifications: String
            _tmpConversationNotifications =
                _stmt.Y(_columnIndexOfConversationNotifications)
            val _tmpAdviceNotifications: String
            _tmpAdviceNotifications = _stmt.Y(_columnIndexOfAdviceNotifications)
            val _tmpStoredTimestamp_3: Long
            _tmpStoredTimestamp_3 = _stmt.getLong(_columnIndexOfStoredTimestamp_3)
            _tmpSettingsRM =
                TeamSettingsRM(_tmpId_3, _tmpConversationNotifications, _tmpAdviceNotifications, _tmpStoredTimestamp_3)
            _item =
                Team(_tmpId,
                    _tmpModifiedAt,
                    _tmpName,
                    _tmpAvatar,
                    _tmpMimId,
                    _tmpDailyReports,
                    _tmpDiscoverable,
                    _tmpDataRM,
                    _tmpSettingsRM,
                    _tmpUserIds_1,
                    _tmpMemberCount,
                    _tmpAutoAccept,
                    _tmpStoredTimestamp)
            _result.add(_item)
        }
        _result
    } finally {
        _stmt.close()
    }
}

/**
 * Each override below answers one of the implemented interfaces on its own; none of them reads or
 * writes fields of this class.
 */
class SearchTextUtils() : c8.g_2, er.g_2, zb.a_2<gb.e_2>, jg.c_2, kk.r_2, bb.l_2<pb.c_2>, ct.t_2 {

    constructor(source: st.l_2) : this() {
        st.l_2.d
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    override fun a() {}

    /**
     * Each call wraps a fresh MessageDigest, so callers never share one digest's running state.
     * Java platforms are required to provide SHA-256, so the catch is not expected to run; if it
     * does, the checked exception is rethrown wrapped in RuntimeException.
     */
    override fun b(): gb.e_2 {
        try {
            return gb.e_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    // Writes the raw GIF data of the drawable to the file.
    override fun c(data: c0_2<pb.c_2>, file: File, options: bb.i_2): Boolean {
        val drawable = data.get()
        try {
            yb.a_2.b((drawable.c.b as pb.g_2).a.d.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", Log.WARN)
            return false
        }
    }

    override fun d(): String? {
        return null
    }

    /**
     * Every format is refused by throwing, whatever its contents.
     */
    override fun e(format: androidx.media3.common.Format): c8.h_2 {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    /**
     * Answers 1 for every format without inspecting it.
     */
    override fun f(format: androidx.media3.common.Format): Int {
        return 1
    }

    /**
     * Answers false for every format.
     */
    override fun g(format: androidx.media3.common.Format): Boolean {
        return false
    }

    /**
     * Gives SOURCE for any options value.
     */
    override fun h(options: bb.i_2): bb.c_2 {
        return bb.c_2.SOURCE
    }

    /**
     * Nothing is sent when event.d() is true. Otherwise a pooled Message is filled with what 2,
     * the event text in obj and arg1 0, then handed on through handler.a.b.
     */
    override fun i(event: kk.s_2) {
        if (event.d()) {
            return
        }
        val handler = event.b
        val text = event.d
        val message = Message.obtain()
        message.what = 2
        message.obj = text
        message.arg1 = 0
        handler.a.b(message)
    }

    /**
     * Both arguments are ignored.
     */
    override fun j(value: Long, text: String) {}

    @Throws(PGPException::class)
    fun createDigestCalculator(algorithm: Int): my.e_2 {
        val digest: org.bouncycastle.crypto.Digest = a0.e_2.s(algorithm)
        val digestHolder = ex.e_2(3)
        digestHolder.d = digest
        return a5.j(algorithm, digestHolder, 10)
    }

    companion object {
        // A stored chat type name back to its enum; null stays null.
        @JvmStatic
        fun parseEnumOrNull(text: String?): chat.ChatType? = text?.let { chat.ChatType.valueOf(it) }

        // Inserts a divider carrying the day of the given date at the index.
        @JvmStatic
        fun addDateDivider(index: Int, dateForDivider: Date, messages: ArrayList<BaseChatEntryModel>) {
            // Formatting and parsing back keeps only what Formatter's date form holds; !! throws
            // if parseDate gives null. index must lie between 0 and the list size, and entries at
            // or after it move one place right.
            val date = Formatter.parseDate(Formatter.formatDate(dateForDivider))!!
            messages.add(index, DateModel(date))
        }

        // Copies the entries, putting a day divider before each message that starts a later day.
        @JvmStatic
        fun addDateDividers(messages: ArrayList<BaseChatEntryModel>): ArrayList<BaseChatEntryModel> {
            // The epoch start is the initial day, so the first message with a later day always
            // gets a divider. A new list is returned and the input is left unchanged; entries
            // other than MessageModel are copied without affecting dividers. For message days 3,
            // 3, 4, 2, dividers go before the first 3 and the 4, but not before 2, because only a
            // strictly later day starts a new section. A message with a null date throws.
            val list = ArrayList<BaseChatEntryModel>()
            var date = Date(0L)
            for (model in messages) {
                if (model is MessageModel) {
                    val messageDate: Date = model.date!!
                    val day: Date = Formatter.parseDate(Formatter.formatDate(messageDate))!!
                    if (day > date) {
                        list.add(DateModel(day))
                        date = day
                    }
                }
                list.add(model)
            }
            return list
        }

        /** The archived advice messages observer's name for addDateDividers. */
        @JvmStatic
        fun insertDateDividers(messages: ArrayList<BaseChatEntryModel>): ArrayList<BaseChatEntryModel> = addDateDividers(messages)

        // Picks the projection for an erased type parameter according to the attribute's flexibility.
        @JvmStatic
        fun projectionForErasure(
            typeParameter: t0_2,
            typeAttr: qs.a_2,
            typeParameterUpperBoundEraser: kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser,
            upperBound: tt.x_2,
        ): tt.p0_2 {
            // When attr.c is false, attr is replaced by attr.b(INFLEXIBLE) before the choice
            // below, so that case always takes the non-lower-bound branch.
            var attr = typeAttr
            if (!attr.c) {
                attr = attr.b(qs.b_2.INFLEXIBLE)
            }
            // The when is an expression with no else, so its three branches must cover every value
            // of attr.b or the code would not compile. The lower-bound case keeps upperBound as an
            // invariant projection; otherwise a parameter that disallows the out position gets an
            // invariant projection of a type built from it, a bound with parameters gets an out
            // projection, and anything else goes to tt.z0_2.k.
            return when (attr.b) {
                qs.b_2.FLEXIBLE_LOWER_BOUND -> tt.g0(upperBound, tt.c1_2.INVARIANT)
                qs.b_2.FLEXIBLE_UPPER_BOUND, qs.b_2.INFLEXIBLE -> {
                    if (!typeParameter.O().allowsOutPosition) {
                        tt.g0(jt.d_2.e(typeParameter).n(), tt.c1_2.INVARIANT)
                    } else {
                        val parameters = upperBound.K().parameters
                        if (!parameters.isEmpty()) {
                            tt.g0(upperBound, tt.c1_2.OUT_VARIANCE)
                        } else {
                            tt.z0_2.k(typeParameter, attr)
                        }
                    }
                }
            }
        }

        // Decodes standard or URL-safe base64, skipping whitespace; returns null on invalid input.
        @JvmStatic
        fun decodeBase64(text: String): mv.j? {
            mv.a_2.a
            // Trailing padding and whitespace are not part of the data.
            var limit = text.length
            while (limit > 0) {
                val c = text[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // The product is taken in Long so that very long input cannot overflow Int. Six bits
            // per character gives an upper bound: 4 characters give 24 / 8 = 3 bytes. Inner
            // whitespace makes it larger than needed, which the copy at the end trims.
            val outSize = (limit * 6L / 8L).toInt()
            val out = ByteArray(outSize)
            var outCount = 0
            var inCount = 0
            var word = 0
            var pos = 0
            // '+' and '-' both map to 62 and '/' and '_' both to 63, so standard and URL-safe
            // characters are accepted even mixed in one string. Any other character, including '='
            // before the trimmed end, gives null.
            while (pos < limit) {
                val c = text[pos]
                val bits: Int
                if (c in 'A'..'Z') {
                    bits = c - 'A'
                } else if (c in 'a'..'z') {
                    bits = c - 'a' + 26
                } else if (c in '0'..'9') {
                    bits = c - '0' + 52
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    pos++
                    continue
                } else {
                    return null
                }
                // Each group of four characters fills 24 bits and yields three bytes; older bits
                // shifted above bit 23 are dropped by toByte. Example: values 19, 22, 5, 46 give
                // word 5071214, that is 0x4D616E, so the bytes are 0x4D, 0x61, 0x6E.
                word = word shl 6 or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }
            // One leftover character is only 6 bits and cannot form a byte, so the input is
            // rejected. Two characters give 12 bits, of which shifting left 12 and right 16 keeps
            // the top 8: values 19 and 16 make word 1232, and 1232 shl 12 shr 16 is 0x4D. Three
            // characters give 18 bits, shifted up to 24 so the top two bytes can be taken.
            // Remaining low bits are dropped without a check.
            when (inCount % 4) {
                1 -> return null
                2 -> out[outCount++] = (word shl 12 shr 16).toByte()
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // The array is reused as is when the bound was exact, for example 2 characters giving
            // 1 byte; with inner whitespace, such as one space between those 2, the bound is 2 and
            // only 1 byte is copied. Empty input gives an empty result, not null.
            if (outCount == outSize) {
                return mv.j(out)
            }
            return mv.j(out.copyOf(outCount))
        }

        @JvmStatic
        fun decodeHex(text: String): mv.j {
            // Odd lengths are refused with the full text in the message, because every byte needs
            // two characters.
            if (text.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $text")
            }
            val size = text.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val pos = index * 2
                // The value for the even position is shifted left 4 and added to the value for the
                // next character, so each pair yields one byte, high half first.
                val high = nv.b_2.a(text[pos]) shl 4
                bytes[index] = (nv.b_2.a(text[pos + 1]) + high).toByte()
            }
            return mv.j(bytes)
        }

        @JvmStatic
        fun encodeUtf8(text: String): mv.j {
            // The source String is stored in field q alongside its UTF-8 bytes.
            val bytes = text.toByteArray(Charsets.UTF_8)
            val byteString = mv.j(bytes)
            byteString.q = text
            return byteString
        }

        @JvmStatic
        fun copyToByteString(bytes: ByteArray): mv.j {
            mv.j.x
            val length = bytes.size
            kg.t1_2.j(bytes.size, 0, length)
            // copyOfRange makes a new array, so later changes to bytes do not reach the returned
            // value.
            return mv.j(bytes.copyOfRange(0, length))
        }

        @JvmStatic
        fun toChatType(value: String?): ChatType? {
            // Same mapping as parseEnumOrNull: null gives null, and a name that matches no
            // constant throws IllegalArgumentException.
            if (value != null) {
                return ChatType.valueOf(value)
            }
            return null
        }
    }
}
