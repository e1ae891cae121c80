/*
 * Builds the paged search requests for the filters endpoint. Each public method picks one of the
 * fixed companion lists of include keys, joins it with commas, and passes it to
 * SearchApi.searchFilters with the page number and the outside-organisation flag. A blank query is
 * sent as null, so Retrofit leaves the q parameter out. The API interface is created once, lazily,
 * and every method shares it. The returned Call is not run here, so the caller decides whether to
 * execute it or enqueue it. Argument order differs between methods: some take page first and
 * others take it last.
 */
package com.ixtalia.search.data.remote

import com.ixtalia.search.data.model.SearchResultAMWrapper
import k20.q0_2
import retrofit2.Call

class SearchClient(retrofit: q0_2) {
    /**
     * These are the include-key lists, one per search variant. They are only ever joined and never
     * changed, so the order of keys in a list is the order they appear in the include parameter.
     */
    companion object {
        private val defaultFilters = arrayListOf("user.other", "team.member-of")

        private val adviceFilters = arrayListOf("user.other", "team.member-of", "team.advice", "team.advice.member-of")

        private val forumFilters = arrayListOf("user.other", "team.member-of", "team.forum", "team.forum.member-of")

        private val discoverableFilters = arrayListOf("user.other", "team.member-of", "team.discoverable", "team.discoverable.member-of")

        /**
         * This is the union of the base and member-of keys for all three team kinds. searchTeams
         * uses it when every flag is set.
         */
        private val allTeamFilters = arrayListOf("user.other", "team.member-of", "team.advice", "team.advice.member-of", "team.discoverable", "team.discoverable.member-of", "team.forum", "team.forum.member-of")

        private val adviceForumFilters = arrayListOf("user.other", "team.member-of", "team.advice", "team.advice.member-of", "team.forum", "team.forum.member-of")

        private val adviceDiscoverableFilters = arrayListOf("user.other", "team.member-of", "team.advice", "team.advice.member-of", "team.discoverable", "team.discoverable.member-of")

        private val discoverableForumFilters = arrayListOf("user.other", "team.member-of", "team.discoverable", "team.discoverable.member-of", "team.forum", "team.forum.member-of")

        /**
         * Holds only team memberships, with no user results. searchTeamMemberOf uses it.
         */
        private val teamMemberOnlyFilters = arrayListOf("team.member-of")

        private val pagerUnassignedFilters = arrayListOf("pager.unassigned", "pager.orphaned")

        private val pagerOrphanedFilters = arrayListOf("pager.unassigned", "pager.orphaned")

        private val adviceOnlyFilters = arrayListOf("team.advice", "team.advice.member-of")

        private val userOtherFilters = arrayListOf("user.other")

        private val userOtherOnlyFilters = arrayListOf("user.other")

        private val userTeamFilters = arrayListOf("user.other", "team.member-of")

        /**
         * The userTeam lists from here on add only the member-of variant for each enabled team
         * kind. The team lists above add both the base key and its member-of key.
         */
        private val userTeamDiscoverableFilters = arrayListOf("user.other", "team.member-of", "team.discoverable.member-of")

        private val userTeamAdviceDiscoverableFilters = arrayListOf("user.other", "team.member-of", "team.advice.member-of", "team.discoverable.member-of")

        private val userTeamAdviceFilters = arrayListOf("user.other", "team.member-of", "team.advice.member-of")

        private val userTeamForumFilters = arrayListOf("user.other", "team.member-of", "team.forum.member-of")

        private val userTeamDiscoverableAdviceForumFilters = arrayListOf("user.other", "team.member-of", "team.discoverable.member-of", "team.advice.member-of", "team.forum.member-of")

        private val userTeamAdviceForumFilters = arrayListOf("user.other", "team.member-of", "team.advice.member-of", "team.forum.member-of")

        private val userTeamDiscoverableForumFilters = arrayListOf("user.other", "team.member-of", "team.discoverable.member-of", "team.forum.member-of")

        private val userTeamMemberFilters = arrayListOf("user.other", "team.member-of")

        /**
         * Holds both forum keys but no user key and no plain membership key. searchForums uses it.
         */
        private val teamForumOnlyFilters = arrayListOf("team.forum", "team.forum.member-of")

        private val userTeamAdviceForumMemberFilters = arrayListOf("user.other", "team.member-of", "team.advice.member-of", "team.forum.member-of")
    }

    /**
     * Built on the first access to api and reused after that. The lazy delegate is synchronized by
     * default, so concurrent first calls still build only one instance.
     */
    val api: SearchApi by lazy { retrofit.create(SearchApi::class.java) }

    fun searchUsers(page: Int, query: String, isOutsideOrganisation: Boolean): Call<SearchResultAMWrapper> {
        // Blank means empty or whitespace only. Joining gives user.other, and because include is
        // declared encoded in SearchApi, the commas and dots are sent without percent-encoding.
        return api.searchFilters(if(query.isBlank()) null else query, userOtherOnlyFilters.joinToString(separator = ","), isOutsideOrganisation, page)
    }

    /**
     * Sends advice teams, both the base key and its member-of variant, with no user results.
     */
    fun searchAdvice(page: Int, query: String, isOutsideOrganisation: Boolean): Call<SearchResultAMWrapper> {
        return api.searchFilters(if(query.isBlank()) null else query, adviceOnlyFilters.joinToString(separator = ","), isOutsideOrganisation, page)
    }

    /**
     * Joins to user.other,team.member-of.
     */
    fun searchMemberTeams(page: Int, query: String, isOutsideOrganisation: Boolean): Call<SearchResultAMWrapper> {
        return api.searchFilters(if(query.isBlank()) null else query, userTeamMemberFilters.joinToString(separator = ","), isOutsideOrganisation, page)
    }

    fun searchUsersOnly(page: Int, query: String, isOutsideOrganisation: Boolean): Call<SearchResultAMWrapper> {
        return api.searchFilters(if(query.isBlank()) null else query, userOtherFilters.joinToString(separator = ","), isOutsideOrganisation, page)
    }

    /**
     * Sends team.forum,team.forum.member-of, so only forum teams are included.
     */
    fun searchForums(page: Int, query: String, isOutsideOrganisation: Boolean): Call<SearchResultAMWrapper> {
        return api.searchFilters(if(query.isBlank()) null else query, teamForumOnlyFilters.joinToString(separator = ","), isOutsideOrganisation, page)
    }

    /**
     * Every branch tests all three flags, so the eight cases exclude each other and their order
     * does not matter. The else branch is reached only when all three flags are false, and it
     * sends user.other,team.member-of. For example, isAdvice=true, isDiscoverable=false and
     * isForum=true match the second branch, which sends
     * user.other,team.member-of,team.advice.member-of,team.forum.member-of.
     */
    fun searchUsersAndTeams(query: String, isOutsideOrganisation: Boolean, isDiscoverable: Boolean, isAdvice: Boolean, isForum: Boolean, page: Int): Call<SearchResultAMWrapper> {

        return when {
            isAdvice && isDiscoverable && isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, userTeamDiscoverableAdviceForumFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            isAdvice && !isDiscoverable && isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, userTeamAdviceForumFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            !isAdvice && isDiscoverable && isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, userTeamDiscoverableForumFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            !isAdvice && !isDiscoverable && isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, userTeamForumFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            isAdvice && isDiscoverable && !isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, userTeamAdviceDiscoverableFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            isAdvice && !isDiscoverable && !isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, userTeamAdviceFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            !isAdvice && isDiscoverable && !isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, userTeamDiscoverableFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }else -> {
                api.searchFilters(if(query.isBlank()) null else query, userTeamFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
        }
    }

    /**
     * Makes the same eight-way choice as searchUsersAndTeams, but each enabled team kind adds both
     * its base key and its member-of key. For example, with only isDiscoverable=true it sends
     * user.other,team.member-of,team.discoverable,team.discoverable.member-of. With no flags set,
     * the else branch sends user.other,team.member-of.
     */
    fun searchTeams(query: String, isOutsideOrganisation: Boolean, isDiscoverable: Boolean, isAdvice: Boolean, isForum: Boolean, page: Int): Call<SearchResultAMWrapper> {
        return when {
            isAdvice && isDiscoverable && isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, allTeamFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            isAdvice && !isDiscoverable && isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, adviceForumFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            !isAdvice && isDiscoverable && isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, discoverableForumFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            !isAdvice && !isDiscoverable && isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, forumFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            isAdvice && isDiscoverable && !isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, adviceDiscoverableFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            isAdvice && !isDiscoverable && !isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, adviceFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
            !isAdvice && isDiscoverable && !isForum -> {
                api.searchFilters(if(query.isBlank()) null else query, discoverableFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }else -> {
                api.searchFilters(if(query.isBlank()) null else query, defaultFilters.joinToString(separator = ","), isOutsideOrganisation, page)
            }
        }
    }

    /**
     * Takes query before page, unlike most methods here. isOrphaned only decides which companion
     * list is joined.
     */
    fun searchPagers(query: String, page: Int, isOutsideOrganisation: Boolean, isOrphaned: Boolean): Call<SearchResultAMWrapper> {
        return if (isOrphaned) {
            api.searchFilters(if(query.isBlank()) null else query, pagerOrphanedFilters.joinToString(separator = ","), isOutsideOrganisation, page)
        }else{
            api.searchFilters(if(query.isBlank()) null else query, pagerUnassignedFilters.joinToString(separator = ","), isOutsideOrganisation, page)
        }
}

    /**
     * Joins to user.other,team.member-of,team.advice.member-of,team.forum.member-of.
     */
    fun searchTeamMemberships(page: Int, query: String, isOutsideOrganisation: Boolean): Call<SearchResultAMWrapper> {
        return api.searchFilters(if(query.isBlank()) null else query, userTeamAdviceForumMemberFilters.joinToString(separator = ","), isOutsideOrganisation, page)
    }

    /**
     * Sends team.member-of alone, so no user.other key is included.
     */
    fun searchTeamMemberOf(page: Int, query: String, isOutsideOrganisation: Boolean): Call<SearchResultAMWrapper> {
        return api.searchFilters(if(query.isBlank()) null else query, teamMemberOnlyFilters.joinToString(separator = ","), isOutsideOrganisation, page)

    }
}
