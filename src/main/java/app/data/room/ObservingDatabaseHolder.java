/*
 * Pairs the given database object with a RoomAdapter built from the argument 3 and this holder
 * itself.
 */
package app.data.room;

import androidx.room.m0_2;

import app.team.search.RoomAdapter;

public final class ObservingDatabaseHolder {

    public final m0_2 database;
    public final RoomAdapter helper;

    public ObservingDatabaseHolder(m0_2 database) {
        this.database = database;
        this.helper = new RoomAdapter(3, this);
    }

}
