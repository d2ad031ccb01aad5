package app.stage;

import app.db.Converters;

import java.util.List;

/**
 * Loads at most one stage by id and returns null when no row matches.
 */
public final class StageByIdQuery implements i90.l_2 {
    public final long stageId;

    /**
     * The repository argument is not kept.
     */
    public StageByIdQuery(long stageId, StageRepositoryImpl stageRepositoryImpl) {
        this.stageId = stageId;
    }

    @Override
    public final Object invoke(Object obj) {
        String subtitle;
        na.a_2 _connection = (na.a_2) obj;
        j90.l_2.e(_connection, "_connection");
        na.c_2 _stmt = _connection.E1("SELECT * FROM StageEntity WHERE id LIKE ?");
        try {
            _stmt.s(1, this.stageId);
            int idColumn = a6.a_2.p(_stmt, "id");
            int nameColumn = a6.a_2.p(_stmt, "name");
            int subtitleColumn = a6.a_2.p(_stmt, "subtitle");
            int photosColumn = a6.a_2.p(_stmt, "photos");
            int tagsColumn = a6.a_2.p(_stmt, "tags");
            int stageDetailLinkColumn = a6.a_2.p(_stmt, "stageDetailLink");
            int stageOrderColumn = a6.a_2.p(_stmt, "stageOrder");
            StageEntity stageEntity = null;
            Integer stageOrder = null;
            // Only the first row is read.
            if (_stmt.z1()) {
                long id = _stmt.getLong(idColumn);
                String name = _stmt.m1(nameColumn);
                // Subtitle, stageDetailLink and stageOrder may be null. Name, photos and tags are
                // read without a null check.
                if (_stmt.isNull(subtitleColumn)) {
                    subtitle = null;
                } else {
                    subtitle = _stmt.m1(subtitleColumn);
                }
                List photos = Converters.toList(_stmt.m1(photosColumn));
                List tags = Converters.toList(_stmt.m1(tagsColumn));
                String stageDetailLink = _stmt.isNull(stageDetailLinkColumn) ? null : _stmt.m1(stageDetailLinkColumn);
                if (!_stmt.isNull(stageOrderColumn)) {
                    // The value is read as a long and narrowed to int, so values outside the int
                    // range wrap.
                    stageOrder = Integer.valueOf((int) _stmt.getLong(stageOrderColumn));
                }
                stageEntity = new StageEntity(id, stageOrder, name, subtitle, stageDetailLink, photos, tags);
            }
            return stageEntity;
        } finally {
            // The statement is closed even when reading throws.
            _stmt.close();
        }
    }
}
