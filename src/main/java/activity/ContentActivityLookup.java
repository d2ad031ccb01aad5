/*
 * Looks up one content activity row by its numeric id on a database connection handed to invoke,
 * and turns it into a ContentActivityEntity, or returns null when no row matches. The id is fixed
 * at construction; each invoke prepares, binds, reads and closes its own statement, so nothing is
 * kept between calls.
 */
package activity;

import converters.Converters;

import database.DatabaseConnection;
import database.QueryStatement;

import dbutil.ColumnIndexes;

import functions.OneArgFunction;

import java.util.List;

public final class ContentActivityLookup implements OneArgFunction {
   public final long contentId;

   public ContentActivityLookup(long contentId, ContentActivityDaoImpl dao) {
      this.contentId = contentId;
   }

   @Override
   public final Object invoke(Object arg) {
      // The argument must be a DatabaseConnection; anything else fails here with a
      // ClassCastException.
      DatabaseConnection connection = (DatabaseConnection)arg;
      QueryStatement statement = connection.prepare("SELECT * FROM ContentActivityEntity WHERE id LIKE ?");

      ContentActivityEntity entity = null;
      try {
         statement.bindLong(1, this.contentId);
         int idIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "id");
         int nameIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "name");
         int subtitleIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "subtitle");
         int descriptionIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "description");
         int photosIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "photos");
         int tagsIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "tags");
         int activityOrderIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "activityOrder");
         // Only the first matching row is read; with no row, entity stays null and null is
         // returned.
         if (statement.step()) {
            long id = statement.getLong(idIndex);
            String name = statement.getText(nameIndex);
            String subtitle;
            if (statement.isNull(subtitleIndex)) {
               subtitle = null;
            } else {
               subtitle = statement.getText(subtitleIndex);
            }

            String description;
            if (statement.isNull(descriptionIndex)) {
               description = null;
            } else {
               description = statement.getText(descriptionIndex);
            }

            // Photos and tags are parsed without a null check, unlike subtitle, description and
            // activityOrder.
            List photos = Converters.parseList(statement.getText(photosIndex));
            List tags = Converters.parseList(statement.getText(tagsIndex));
            Integer activityOrder;
            if (statement.isNull(activityOrderIndex)) {
               activityOrder = null;
            } else {
               // The stored long is narrowed to int, so only its low 32 bits survive.
               activityOrder = (int)statement.getLong(activityOrderIndex);
            }

            entity = new ContentActivityEntity(id, name, subtitle, description, photos, tags, activityOrder);
         }
      } finally {
         // Runs whether reading succeeds or throws, so the statement is closed on every path.
         statement.close();
      }

      return entity;
   }
}
