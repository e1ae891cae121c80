/*
 * Concrete database over the Team, DatabaseConfig and SearchTeam tables. DAOs are built lazily on
 * first access and then cached, and opening is handled by TeamOpenDelegate. The same three table
 * names feed both clearing and invalidation tracking, and no auto-migrations or migration specs
 * are declared.
 */
package com.ixtalia.team.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.team.search.SearchContext
import app.team.search.SearchContext_Impl
import app.team.search.SearchTextUtils
import app.team.search.SearchTextUtils_Impl
import app.team.search.TeamOpenDelegate
import kotlin.reflect.KClass

class TeamDatabase_Impl : TeamDatabase() {

    private val searchTextUtilsProvider: Lazy<SearchTextUtils> = lazy {
        SearchTextUtils_Impl(this)
    }

    /**
     * lazy makes teamDao return the same SearchContext_Impl instance on every call.
     */
    val daoProvider: Lazy<SearchContext> = lazy {
        SearchContext_Impl(this)
    }

    override fun teamDao(): SearchContext = daoProvider.value

    override fun clearAllTables() {
        // This table list must stay in step with the names given to the InvalidationTracker below.
        performClear(
            false,
            "Team",
            "DatabaseConfig",
            "SearchTeam"
        )
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        return mutableListOf()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // The two empty maps declare no shadow tables and no views to track.
        return InvalidationTracker(
            this,
            mutableMapOf<String, String>(),
            mutableMapOf<String, Set<String>>(),
            "Team",
            "DatabaseConfig",
            "SearchTeam"
        )
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return TeamOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
        return mutableSetOf<KClass<out AutoMigrationSpec>>()
    }

    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>(
            SearchTextUtils::class to emptyList(),
            SearchContext::class to emptyList(),
        )
    }
}
