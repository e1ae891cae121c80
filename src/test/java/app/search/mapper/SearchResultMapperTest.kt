/*
 * Feeds JSON search results through SearchResultJsonAdapter.parseResult,
 * ListConversions.toResultList and RoomQueryFunction(5), then checks the rows that come out. Team
 * results differ only in their key and extra fields, set through the team helper, and those decide
 * whether a team counts as ask-advice, forum or neither. Pager results check which shift's user is
 * shown as the holder. A result of an unknown kind yields no row at all.
 */
package app.search.mapper

import app.persistence.queries.RoomQueryFunction
import com.ixtalia.search.data.model.SearchResultUnknownAM
import com.ixtalia.search.data.remote.SearchResultJsonAdapter
import lists.ListConversions
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.model.SearchResultPagerUIM
import search.model.SearchResultTeamUIM

/** Search results as the lists get them: the backend's JSON, its domain model, then the row (the pager search's mapping). */
@RunWith(RobolectricTestRunner::class)
class SearchResultMapperTest {

    private fun row(json: String): Any? {
        val result = SearchResultJsonAdapter.parseResult(JSONObject(json))
        // single() requires exactly one converted result for the one input; a kind that the
        // conversion drops would fail here.
        return RoomQueryFunction(5).invoke(ListConversions.toResultList(listOf(result)).single())
    }

    /**
     * Every team shares id 3, a name, a mim_id and two user ids, and those two ids give the member
     * count of 2 checked below.
     */
    private fun team(key: String, fields: String) =
        row("""{"key":"$key","id":3,"name":"Cardio","mim_id":"m-3","user_ids":[4,5],$fields}""") as SearchResultTeamUIM

    @Test
    fun anAdviceTeamIsAskAdviceWithItsHospitalAndMembers() {
        val team = team("TEAM_ADVICE", """"discoverable":true,"public_data":{"enabled":true,"hospital":{"id":1,"name":"St Mary"}}""")

        // The two flags are compared as one list, so a failure shows the pair.
        assertEquals(listOf(true, false), listOf(team.isAskAdvice, team.isForums))
        assertEquals("St Mary", team.organisation)
        assertArrayEquals(longArrayOf(4, 5), team.userIds)
        assertEquals(2, team.membersCount)
    }

    @Test
    fun aDiscoverableTeamWithoutAdviceIsAForum() {
        val team = team("TEAM_FORUM", """"discoverable":true""")

        assertEquals(listOf(false, true), listOf(team.isAskAdvice, team.isForums))
    }

    @Test
    fun aPrivateTeamIsNeither() {
        val team = team("TEAM_MEMBER_OF", """"discoverable":false""")

        assertEquals(listOf(false, false), listOf(team.isAskAdvice, team.isForums))
    }

    @Test
    fun aPagerShowsTheHolderOfItsOpenShift() {
        // There are two shifts: the first has unassigned_at, so it has ended, while the second has
        // none, so its user's first and last names joined by a space are taken as the holder.
        val pager = row("""{"key":"PAGER_UNASSIGNED","id":9,"uuid":"p-9","name":"Bleep","description":"Nights","on_call_shifts":[
            {"uuid":"s-1","user":{"id":1,"first_name":"Old","last_name":"Holder"},"assigned_at":"1","unassigned_at":2},
            {"uuid":"s-2","user":{"id":2,"first_name":"Ana","last_name":"Lee"},"assigned_at":"3"}]}""") as SearchResultPagerUIM

        // Compared with a whole expected instance, so the id, name, uuid, holder and description
        // must all match.
        assertEquals(SearchResultPagerUIM(9, "Bleep", "p-9", "Ana Lee", "Nights"), pager)
    }

    @Test
    fun aPagerWhoseShiftsEndedHasNoHolder() {
        val pager = row("""{"key":"PAGER_ORPHANED","id":9,"uuid":"p-9","name":"Bleep","on_call_shifts":[
            {"uuid":"s-1","user":{"id":1,"first_name":"Old","last_name":"Holder"},"assigned_at":"1","unassigned_at":2}]}""") as SearchResultPagerUIM

        // With every shift ended there is no holder, and with no description field the description
        // also comes out empty.
        assertEquals("", pager.assignee)
        assertEquals("", pager.description)
    }

    @Test
    fun resultsOfAnUnknownKindAreLeftOut() {
        // An unknown result goes straight into the list conversion, which drops it and leaves
        // nothing.
        assertTrue(ListConversions.toResultList(listOf(SearchResultUnknownAM(1, "u-1"))).isEmpty())
    }
}
