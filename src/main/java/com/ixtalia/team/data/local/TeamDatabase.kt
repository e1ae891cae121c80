/*
 * Abstract database declaring one DAO accessor, teamDao, typed as SearchContext.
 */
package com.ixtalia.team.data.local

import androidx.room.RoomDatabase
import app.team.search.SearchContext

abstract class TeamDatabase : androidx.room.m0_2() {
    abstract fun teamDao(): SearchContext
}
