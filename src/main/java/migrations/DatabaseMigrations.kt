package migrations

import app.config.SchemaMigration

/**
 * The SDK database's migrations (schema version 3): step 1 adds the chat type columns, step 2 the
 * conversation draft.
 */
object DatabaseMigrations {
    @JvmField
    val migration1 = SchemaMigration(1, 2, 1)

    @JvmField
    val migration2 = SchemaMigration(2, 3, 2)
}
