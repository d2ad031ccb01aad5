/*
 * Measures three lists of PreviewState entries through the holder given to invoke: items first,
 * then headers, then footers. Each list is walked by index up to the size read once at the start
 * of its loop.
 */
package app.ui.compose;

import kotlin.Unit;
import app.internal.IntRef;
import kotlin.jvm.functions.Function1;
import app.ui.placement.PreviewState;

import java.util.ArrayList;

public final class StackedLayoutAction implements Function1 {
   public final ArrayList items;
   public final ArrayList headers;
   public final ArrayList footers;
   /**
    * The IntRef is read during invoke rather than at construction, so its element at call time is
    * what items receive.
    */
   public final IntRef offset;
   public final int spacing;

   public StackedLayoutAction(ArrayList items, ArrayList headers, ArrayList footers, IntRef offset, int spacing) {
      super();
      this.items = items;
      this.headers = headers;
      this.footers = footers;
      this.offset = offset;
      this.spacing = spacing;
   }

   @Override
   public final Object invoke(Object value) {
      PreviewState.PreviewStateHolder holder = (PreviewState.PreviewStateHolder)value;
      ArrayList items = this.items;
      int itemCount = items.size();

      for(int i = 0; i < itemCount; ++i) {
         // Item i gets offset.element * i as the first int and 0 as the second. With an offset of
         // 40, the first three items get 0, 40 and 80.
         PreviewState.PreviewStateHolder.measure(holder, (PreviewState)items.get(i), this.offset.element * i, 0);
      }

      ArrayList headers = this.headers;
      int headerCount = headers.size();

      for(int i = 0; i < headerCount; ++i) {
         PreviewState header = (PreviewState)headers.get(i);
         // Each header gets 0 and spacing minus its own height. Spacing 100 with height 30 gives
         // 70, and a height above spacing gives a negative value.
         PreviewState.PreviewStateHolder.measure(holder, header, 0, this.spacing - header.height);
      }

      ArrayList footers = this.footers;
      int footerCount = footers.size();

      for(int i = 0; i < footerCount; ++i) {
         PreviewState footer = (PreviewState)footers.get(i);
         // Footers use the same formula as headers, so a header and a footer of equal height
         // receive identical arguments.
         PreviewState.PreviewStateHolder.measure(holder, footer, 0, this.spacing - footer.height);
      }

      return Unit.INSTANCE;
   }
}
