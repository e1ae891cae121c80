/*
 * Pairs the given database object with a new RoomAdapter created with the argument 1. Neither
 * field changes afterwards.
 */
package app.data.room;

import androidx.room.m0_2;

import app.team.search.RoomAdapter;

public final class DatabaseHolder {

    public final m0_2 database;
    public final RoomAdapter helper;

    public DatabaseHolder(m0_2 database) {
        this.database = database;
        this.helper = new RoomAdapter(1);
    }

}
