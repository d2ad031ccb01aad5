/*
 * Holds four query and callback bodies selected by kind, with receiver, context and helper cast
 * per branch. Branch 0 runs a SQL string on the connection passed to invoke, binds it through the
 * query's binder, and maps every row with the DAO. Branch 1 builds joined schedule items: one pass
 * collects time-slot and stage keys, the repository loads those related rows, and a second pass
 * over the same rows builds each item with its time slot and stage. Branch 2 starts a float
 * animation in a task scope, and any other kind hands extra data to a tickets pager view.
 */
package activity;

import animation.AnimateFloatAction;
import animation.FloatAnimationState;

import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import common.LongKeyedMap;

import converters.Converters;

import database.DatabaseConnection;
import database.QueryStatement;

import dbutil.ColumnIndexes;

import functions.NoArgFunction;
import functions.OneArgFunction;

import app.functions.SwitchHandler;

import launching.TaskLaunchers;

import app.wiring.SqlQuery;

import results.NoResult;

import app.schedule.data.ScheduleItemJoinRepository;
import app.schedule.data.ScheduleItemTimeSlotStageJoined;

import app.schedule.db.ScheduleItemEntity;

import app.stage.StageEntity;

import tasks.TaskScope;

import app.timeslot2.TimeSlotEntity;

import java.util.ArrayList;
import java.util.List;

public final class QueryLambda implements OneArgFunction {
   public final int kind;
   public final Object receiver;
   public final Object context;
   public final Object helper;

   /**
    * The constructor takes receiver before kind, unlike the field order; any kind other than 0, 1
    * or 2 reaches the pager-view default.
    */
   public QueryLambda(Object receiver, int kind, Object context, Object helper) {
      this.kind = kind;
      this.receiver = receiver;
      this.context = context;
      this.helper = helper;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         String sql = (String)this.receiver;
         SqlQuery query = (SqlQuery)this.context;
         ContentActivityDaoImpl dao = (ContentActivityDaoImpl)this.helper;
         DatabaseConnection connection = (DatabaseConnection)arg;
         QueryStatement statement = connection.prepare(sql);

         List entities;
         try {
            // Parameters are bound before the first step; the loop then reads rows until step
            // returns false, so an empty result gives an empty list.
            query.binder.invoke(statement);

            for(entities = new ArrayList(); statement.step(); entities.add(dao.readEntity(statement))) {
            }
         } finally {
            // Closes the statement even when binding or reading throws, before the list is
            // returned.
            statement.close();
         }

         return entities;
      }
      case 1: {
         String sql = (String)this.receiver;
         SqlQuery query = (SqlQuery)this.context;
         ScheduleItemJoinRepository repository = (ScheduleItemJoinRepository)this.helper;
         DatabaseConnection connection = (DatabaseConnection)arg;
         QueryStatement statement = connection.prepare(sql);

         List items;
         try {
            query.binder.invoke(statement);
            int idIndex = ColumnIndexes.getColumnIndex(statement, "id");
            // A result of -1 marks an absent column: id and activityId then default to 0, stageId,
            // subtitle and description become null, and name, photos, tags and performerIds throw
            // once a row is read.
            int activityIdIndex = ColumnIndexes.findColumnIndex(statement, "activityId");
            int stageIdIndex = ColumnIndexes.findColumnIndex(statement, "stageId");
            int nameIndex = ColumnIndexes.findColumnIndex(statement, "name");
            int subtitleIndex = ColumnIndexes.findColumnIndex(statement, "subtitle");
            int descriptionIndex = ColumnIndexes.findColumnIndex(statement, "description");
            int photosIndex = ColumnIndexes.findColumnIndex(statement, "photos");
            int tagsIndex = ColumnIndexes.findColumnIndex(statement, "tags");
            int performerIdsIndex = ColumnIndexes.findColumnIndex(statement, "performerIds");
            // Both maps start with keys only, each mapped to null; the repository loads run on
            // them before the second pass reads entities back by key.
            LongKeyedMap timeSlots = new LongKeyedMap(null);
            LongKeyedMap stages = new LongKeyedMap(null);

            // First pass collects the keys of the related rows.
            while(statement.step()) {
               // Each item id is recorded as a time-slot key, and a stage id only when the row has
               // one, so rows without a stage add no stage key.
               timeSlots.put(statement.getLong(idIndex), null);
               Long stageKey;
               if (statement.isNull(stageIdIndex)) {
                  stageKey = null;
               } else {
                  stageKey = statement.getLong(stageIdIndex);
               }

               if (stageKey != null) {
                  stages.put(stageKey, null);
               }
            }

            // Rewinds the statement so the second loop steps over the same rows again.
            statement.reset();
            repository.loadTimeSlots(connection, timeSlots);
            repository.loadStages(connection, stages);
            items = new ArrayList();
            java.util.HashSet<Long> seenIds = new java.util.HashSet<>();

            while(statement.step()) {
               // Only the first row for each id becomes an item; later rows with the same id are
               // skipped, so for ids 7, 7, 9 two items are built.
               if (!seenIds.add(statement.getLong(idIndex))) {
                  continue;
               }
               long activityId = 0L;
               long id;
               if (idIndex == -1) {
                  id = 0L;
               } else {
                  id = statement.getLong(idIndex);
               }

               if (activityIdIndex != -1) {
                  activityId = statement.getLong(activityIdIndex);
               }

               Long stageId;
               if (stageIdIndex != -1 && !statement.isNull(stageIdIndex)) {
                  stageId = statement.getLong(stageIdIndex);
               } else {
                  stageId = null;
               }

               if (nameIndex == -1) {
                  throw new IllegalStateException("Missing column 'name' for a NON-NULL value, column not found in result.");
               }

               String name = statement.getText(nameIndex);
               String subtitle;
               if (subtitleIndex != -1 && !statement.isNull(subtitleIndex)) {
                  subtitle = statement.getText(subtitleIndex);
               } else {
                  subtitle = null;
               }

               String description;
               if (descriptionIndex != -1 && !statement.isNull(descriptionIndex)) {
                  description = statement.getText(descriptionIndex);
               } else {
                  description = null;
               }

               if (photosIndex == -1) {
                  throw new IllegalStateException("Missing column 'photos' for a NON-NULL value, column not found in result.");
               }

               List photos = Converters.parseList(statement.getText(photosIndex));
               if (tagsIndex == -1) {
                  throw new IllegalStateException("Missing column 'tags' for a NON-NULL value, column not found in result.");
               }

               List tags = Converters.parseList(statement.getText(tagsIndex));
               if (performerIdsIndex == -1) {
                  throw new IllegalStateException("Missing column 'performerIds' for a NON-NULL value, column not found in result.");
               }

               ScheduleItemEntity item = new ScheduleItemEntity(id, activityId, stageId, name, subtitle, description, photos, tags, Converters.parseList(statement.getText(performerIdsIndex)));
               // The time slot is looked up by the item's id, and a missing one throws because
               // every item must have a time slot.
               TimeSlotEntity timeSlot = (TimeSlotEntity)timeSlots.get(statement.getLong(idIndex));
               if (timeSlot == null) {
                  throw new IllegalStateException("Relationship item 'timeSlot' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'scheduleItemId'.");
               }

               Long stageKey;
               if (statement.isNull(stageIdIndex)) {
                  stageKey = null;
               } else {
                  stageKey = statement.getLong(stageIdIndex);
               }

               StageEntity stage;
               if (stageKey != null) {
                  // Rows with no stage id get a null stage; otherwise whatever the map holds for
                  // that key after loading is used, which can be null.
                  stage = (StageEntity)stages.get(stageKey);
               } else {
                  stage = null;
               }

               items.add(new ScheduleItemTimeSlotStageJoined(item, timeSlot, stage));
            }
         } finally {
            statement.close();
         }

         return items;
      }
      case 2: {
         TaskScope scope = (TaskScope)this.receiver;
         FloatAnimationState animationState = (FloatAnimationState)this.context;
         NoArgFunction callback = (NoArgFunction)this.helper;
         float target = (Float)arg;
         // The animation moves the state toward target, and a SwitchHandler built with the
         // animation state and callback is registered to run when the launched task completes.
         TaskLaunchers.launch(scope, null, null, new AnimateFloatAction(animationState, target, null), 3).onCompletion(new SwitchHandler(5, animationState, callback));
         return NoResult.INSTANCE;
      }
      default: {
         TmxTicketsPagerView pagerView = (TmxTicketsPagerView)this.receiver;
         List modules = (List)this.context;
         OneArgFunction callback = (OneArgFunction)this.helper;
         ModuleBase.ExtraData extraData = (ModuleBase.ExtraData)arg;
         // Delegates to the pager view's static helper with the module list and callback,
         // returning whatever it returns.
         return TmxTicketsPagerView.J(pagerView, modules, callback, extraData);
      }
      }
   }
}
