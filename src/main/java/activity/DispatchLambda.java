/*
 * Packs several unrelated callbacks into one function object: kind picks a branch, and owner and
 * argument are cast to that branch's types when invoke runs. Branches 0 to 5 write entities to the
 * database, pass a view to a concession or next-home-game module, route a context-menu node, store
 * a pixel-rounded brush size in a color state, and set a preview layout's offset; every other kind
 * hands a ticket response to a ticket fetcher. The caller must pair kind with a matching owner,
 * argument and invoke argument, or a cast fails.
 */
package activity;

import android.view.View;

import com.dranotix.tickets.event_tickets.MicroflexTicketFetcher;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.modules.VenueConcessionModule;
import com.dranotix.tickets.event_tickets.modules.next_home_game.NextHomeGameModule;
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.NextHomeGame;
import com.dranotix.tickets.eventlist.TmxEventListModel;

import common.PackedIntOffset;

import contextmenu.ContextMenuKeyNode;
import contextmenu.ContextMenuTraverseKey;

import database.DatabaseConnection;

import app.dispatch.SwitchFunction1;

import functions.OneArgFunction;

import layout.PreviewState;

import nodes.ContextMenuDataNode;

import preview.PointerType;
import preview.PreviewLayoutState;

import results.NoResult;

import state.ColorState;

import units.BrushSpec;
import units.BrushValue;
import units.PackedValue;

import java.util.ArrayList;

public final class DispatchLambda implements OneArgFunction {
   /**
    * Values 0 to 5 select their own branch; any other value, negative included, falls to the
    * ticket-fetcher default.
    */
   public final int kind;
   public final Object owner;
   public final Object argument;

   public DispatchLambda(int kind, Object owner, Object argument) {
      this.kind = kind;
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public final Object invoke(Object arg) {
      OneArgFunction callback;
      switch(this.kind) {
      case 0:
         ContentActivityDaoImpl dao = (ContentActivityDaoImpl)this.owner;
         ArrayList entities = (ArrayList)this.argument;
         DatabaseConnection connection = (DatabaseConnection)arg;
         // Writes the whole list through the DAO's entity adapter on the given connection and
         // returns the no-result marker.
         dao.entityAdapter.writeAll(connection, entities);
         return NoResult.INSTANCE;
      case 1:
         VenueConcessionModule concessionModule = (VenueConcessionModule)this.owner;
         ModuleBase module = (ModuleBase)this.argument;
         View view = (View)arg;
         return VenueConcessionModule.b(concessionModule, module, view);
      case 2:
         SwitchFunction1 onData = (SwitchFunction1)this.owner;
         callback = (OneArgFunction)this.argument;
         ContextMenuDataNode node = (ContextMenuDataNode)arg;
         // Key nodes pass their data to onData; traverse keys instead call the callback with null;
         // any other node type throws.
         if (node instanceof ContextMenuKeyNode) {
            onData.invoke(((ContextMenuKeyNode)node).data);
         } else {
            if (!(node instanceof ContextMenuTraverseKey)) {
               throw new IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
            }

            callback.invoke((Object)null);
         }

         // Either handled path reports true.
         return Boolean.TRUE;
      case 3:
         NextHomeGameModule homeGameModule = (NextHomeGameModule)this.owner;
         NextHomeGame game = (NextHomeGame)this.argument;
         View gameView = (View)arg;
         return NextHomeGameModule.a(homeGameModule, game, gameView);
      case 4:
         BrushSpec brushSpec = (BrushSpec)this.owner;
         ColorState colorState = (ColorState)this.argument;
         PackedValue size = (PackedValue)arg;
         // Both rounded pixel values go into one long: the first in the high 32 bits, the second in the low 32 bits.
         long packedPixels = (long)brushSpec.roundToPixels(PackedValue.unpackFirst(size.packed)) << 32 | brushSpec.roundToPixels(PackedValue.unpackSecond(size.packed)) & 0xffffffffL;
         // The mask keeps a negative second value from sign-extending into the high half; for
         // rounded values 3 and 5 the packed long is 3 << 32 | 5 = 12884901893.
         colorState.setValue(new BrushValue(packedPixels));
         return NoResult.INSTANCE;
      case 5:
         PreviewLayoutState layoutState = (PreviewLayoutState)this.owner;
         PointerType pointerType = (PointerType)this.argument;
         PreviewState previewState = (PreviewState)arg;
         int x;
         // With no preview state both coordinates are 0, so the offset is packed from (0, 0).
         if (previewState != null) {
            x = pointerType.offsetX(previewState);
         } else {
            x = 0;
         }

         int y;
         if (previewState != null) {
            y = pointerType.offsetY(previewState);
         } else {
            y = 0;
         }

         long packedOffset = PackedIntOffset.pack(x, y);
         layoutState.offset = new PackedIntOffset(packedOffset);
         // The offset is stored first, then the preview state itself, which may be null.
         layoutState.preview = previewState;
         return NoResult.INSTANCE;
      default:
         MicroflexTicketFetcher fetcher = (MicroflexTicketFetcher)this.owner;
         TmxEventListModel.EventInfo eventInfo = (TmxEventListModel.EventInfo)this.argument;
         TmxEventTicketsResponseBody responseBody = (TmxEventTicketsResponseBody)arg;
         return MicroflexTicketFetcher.a(fetcher, eventInfo, responseBody);
      }
   }
}
