/*
 * Bundles eight unrelated two-argument callbacks into one Function2: caseId picks the branch in
 * invoke, and captured is cast to the type that branch expects. Three branches (0, 4 and the
 * default) render a widget layout's view builder inside Compose. Each wraps a
 * SwitchedFunctionLambda holding the same layout, so that class supplies the inner content. The
 * other branches act as Koin factory definitions, a char-delimiter search, a measurer alignment
 * and plain forwarding calls. Both fields are fixed at construction, so an instance always runs
 * the same branch.
 */
package app.compose;

import android.content.DialogInterface;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.debuginfowidget.DebugInfoWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.linkscollectionwidget.LinksCollectionWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.textwidget.TextWidgetLayout;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.tickets.datastore.di.DataStorageModule;
import com.dranotix.tickets.datastore.file.FileHelper;

import app.ui.compose.ComposableContent;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.serialization.ComposableLambdaKt;
import app.graphics.Measurer;
import app.geometry.Bounds;
import app.geometry.Direction;
import app.geometry.Size;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Two-argument function whose behaviour is selected by {@code caseId}, applied to the captured object.
 */
public final class SwitchedComposeLambda implements Function2 {
   /**
    * Selects the branch run by invoke: values 0 to 6 have their own cases, and any other value
    * falls to the text-widget default.
    */
   public final int caseId;
   /**
    * Receiver for the chosen branch; its runtime type must match the cast in that case, or invoke
    * throws ClassCastException.
    */
   public final Object captured;

   public SwitchedComposeLambda(Object captured, int caseId) {
      this.caseId = caseId;
      this.captured = captured;
   }

   @Override
   public final Object invoke(Object firstArg, Object secondArg) {
      int caseId = this.caseId;
      Object captured = this.captured;
      switch (caseId) {
         case 0: {
            WidgetLayout layout = (DebugInfoWidgetLayout) captured;
            Composer composer = (Composer) firstArg;
            int changed = (Integer) secondArg;
            int stable = DebugInfoWidgetLayout.$stable;
            // With changed=2 (or 6) the low two bits equal 2, so the first argument is false and
            // the composer may skip; with changed=0 or 1 it is true and the view builder renders.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The inner SwitchedFunctionLambda with caseId 0 is wrapped as a keyed composable
               // lambda; when invoked it calls DebugInfoWidgetLayout.content for this same layout.
               layout.getViewBuilder().render(
                  ComposableLambdaKt.composableLambda(-1741620038, new SwitchedFunctionLambda(layout, 0), composer),
                  composer,
                  6
               );
            } else {
               // Leaves the previously composed group in place when nothing requires re-execution.
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            DataStorageModule module = (DataStorageModule) captured;
            Scope scope = (Scope) firstArg;
            ParametersHolder parameters = (ParametersHolder) secondArg;
            // Koin passes the definition scope as receiver; the parameters are only null-checked,
            // and FileHelper is resolved from the scope with no qualifier and no parameters.
            Intrinsics.checkNotNullParameter(scope, "$this$factory");
            Intrinsics.checkNotNullParameter(parameters, "<unused var>");
            return module.provideHostVoidedOrderListDataStorage(
               (FileHelper) scope.get(Reflection.getOrCreateKotlinClass(FileHelper.class), null, null)
            );
         }
         case 2: {
            char[] delimiters = (char[]) captured;
            CharSequence sequence = (CharSequence) firstArg;
            int currentIndex = (Integer) secondArg;
            Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
            Pair range = null;
            // Case-sensitive search for any delimiter char from currentIndex; a hit is reported as
            // (index, 1), since each char spans one position, and a miss gives null, e.g. "a;b"
            // with [';'] from 0 yields (1, 1).
            int index = StringsKt.indexOfAny(sequence, delimiters, currentIndex, false);
            if (index >= 0) {
               Integer start = index;
               Integer length = 1;
               range = new Pair<>(start, length);
            }

            return range;
         }
         // Casts the captured fragment, the dialog and the Integer and forwards them to V,
         // returning its result.
         case 3:
            return
               PurchaseFragment.V(
                  (PurchaseFragment) captured,
                  (DialogInterface) firstArg,
                  (Integer) secondArg
               );
         case 4: {
            WidgetLayout layout = (LinksCollectionWidgetLayout) captured;
            Composer composer = (Composer) firstArg;
            int changed = (Integer) secondArg;
            int stable = LinksCollectionWidgetLayout.$stable;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Inner caseId 4 builds the links-collection content from the layout's bind
               // arguments.
               layout.getViewBuilder().render(
                  ComposableLambdaKt.composableLambda(-1842567132, new SwitchedFunctionLambda(layout, 4), composer),
                  composer,
                  6
               );
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 5: {
            Measurer measurer = (Measurer) captured;
            Bounds bounds = (Bounds) firstArg;
            Direction direction = (Direction) secondArg;
            // Aligns from a packed zero value against the bounds' packed value for the given
            // direction and wraps the resulting long as a Size.
            long offset = measurer.align(0L, bounds.packedValue, direction);
            return new Size(offset);
         }
         case 6: {
            ComposableContent content = (ComposableContent) captured;
            Composer composer = (Composer) firstArg;
            // secondArg is ignored; the content always receives the changed flags derived from 1.
            content.compose(composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         // Reached for any caseId other than 0 to 6; the inner lambda uses caseId 6, which falls
         // to SwitchedFunctionLambda's default and shows the layout's text state.
         default: {
            WidgetLayout layout = (TextWidgetLayout) captured;
            Composer composer = (Composer) firstArg;
            int changed = (Integer) secondArg;
            TextWidgetLayout.Companion companion = TextWidgetLayout.Companion;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               layout.getViewBuilder().render(
                  ComposableLambdaKt.composableLambda(1780599414, new SwitchedFunctionLambda(layout, 6), composer),
                  composer,
                  6
               );
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Ignores the caseId argument and always stores 6, so every instance built from a
    * ComposableContent takes the content-composing branch.
    */
   public SwitchedComposeLambda(ComposableContent captured, int caseId) {
      this.caseId = 6;
      this.captured = captured;
   }
}
