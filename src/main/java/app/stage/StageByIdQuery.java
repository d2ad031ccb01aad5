/*
 * Reads a single stage row for a given id from an open SQLite connection and turns it into a
 * StageEntity, or returns null when no row matches. Columns are found by name, and the photos and
 * tags text is converted to lists through Converters. The prepared statement is closed in a
 * finally block whether reading succeeds or throws.
 */
package app.stage;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import converters.Converters;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StageByIdQuery implements Function1 {
    public final long stageId;

    public StageByIdQuery(long stageId, StageRepositoryImpl stageRepositoryImpl) {
        this.stageId = stageId;
    }

    @Override
    public final Object invoke(Object obj) {
        String subtitle;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM StageEntity WHERE id LIKE ?");
        try {
            _stmt.bindLong(1, this.stageId);
            // Every lookup by name throws if the column is absent, and all of them happen before
            // any row is read.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int subtitleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            int photosColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photos");
            int tagsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            int stageDetailLinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stageDetailLink");
            int stageOrderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stageOrder");
            StageEntity stageEntity = null;
            Integer stageOrder = null;
            // Only the first row is used. If step returns false, stageEntity stays null and null
            // is returned.
            if (_stmt.step()) {
                long id = _stmt.getLong(idColumn);
                String name = _stmt.getText(nameColumn);
                // Subtitle, stageDetailLink and stageOrder are checked for SQL NULL. Name, photos
                // and tags are read directly without such checks.
                if (_stmt.isNull(subtitleColumn)) {
                    subtitle = null;
                } else {
                    subtitle = _stmt.getText(subtitleColumn);
                }
                List photos = Converters.stringToList(_stmt.getText(photosColumn));
                List tags = Converters.stringToList(_stmt.getText(tagsColumn));
                String stageDetailLink = _stmt.isNull(stageDetailLinkColumn) ? null : _stmt.getText(stageDetailLinkColumn);
                if (!_stmt.isNull(stageOrderColumn)) {
                    // The stored long is narrowed to int by a cast, so a value outside int range
                    // wraps. For example, 4294967301 becomes 5.
                    stageOrder = Integer.valueOf((int) _stmt.getLong(stageOrderColumn));
                }
                stageEntity = new StageEntity(id, name, subtitle, photos, tags, stageDetailLink, stageOrder);
            }
            return stageEntity;
        } finally {
            // Closing here releases the statement on both the normal return and any exception.
            _stmt.close();
        }
    }
}
