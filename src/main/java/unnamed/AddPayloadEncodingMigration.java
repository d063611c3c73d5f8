/*
 * Schema migration step that adds a text column named payload_encoding to the events table when
 * migrate runs against the database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class AddPayloadEncodingMigration implements SchemaManager.Migration {
    public static final AddPayloadEncodingMigration INSTANCE = new AddPayloadEncodingMigration();

    @Override
    public final void migrate(SQLiteDatabase db) {
        List<SchemaManager.Migration> migrations = SchemaManager.MIGRATIONS;
        // Existing rows get NULL in the new column, because this ADD COLUMN gives no default.
        db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
