package androidx.room;

import androidx.room.migration.Migration;

/**
 * Renamed name of Room's RoomDatabase.Builder: a thin holder that hands on to the real builder
 * (a addMigrations, b build). p is requireMigration and q allowDestructiveMigrationOnDowngrade, as
 * in the real builder: p false and q true is fallbackToDestructiveMigration.
 */
public final class f0_2 {
    private final RoomDatabase.Builder<?> builder;
    public boolean p = true;
    public boolean q = false;

    public f0_2(RoomDatabase.Builder<?> builder) {
        this.builder = builder;
    }

    public f0_2 a(Migration... migrations) {
        builder.addMigrations(migrations);
        return this;
    }

    public RoomDatabase b() {
        if (!p) {
            builder.fallbackToDestructiveMigration(q);
        } else if (q) {
            builder.fallbackToDestructiveMigrationOnDowngrade(true);
        }
        return builder.build();
    }
}
