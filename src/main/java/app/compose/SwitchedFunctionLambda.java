/*
 * Holds seven two-argument callbacks selected by caseId. Three of them are the inner content for
 * SwitchedComposeLambda's widget branches: that class renders a layout's view builder around an
 * instance of this class with caseId 0, 4 or 6. This class then draws the debug-info content, the
 * links-collection content or the text. The other branches are Koin definitions that build
 * data-storage and thread objects, a multi-string delimiter search returning (start, length)
 * pairs, and a forwarding call. The captured object and caseId are set once, so each instance
 * always runs the same branch.
 */
package app.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.debuginfowidget.DebugInfoWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.linkscollectionwidget.LinksCollectionWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.textwidget.TextWidgetLayout;
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext;
import com.dranotix.tickets.datastore.di.DataStorageModule;
import com.dranotix.tickets.datastore.file.FileHelper;
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.SenderModule;

import app.graphics.Modifier2;

import androidx.compose.runtime.State;
import app.serialization.ComposableLambda;
import app.ui.compose2.ComposeTextKt;
import app.metrics.MetricsTracker;
import app.navigation3.RouteController;
import conditionchecker.ConditionChecker;
import norrovex.LinksCollectionContent;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Two-argument function whose behaviour is selected by {@code caseId}, applied to the captured object.
 */
public final class SwitchedFunctionLambda implements Function2 {
   /**
    * Picks the branch in invoke; 0 to 5 are explicit, and 6 or any other value reaches the
    * text-rendering default.
    */
   public final int caseId;
   /**
    * Receiver cast to the type the selected branch expects; a mismatch throws ClassCastException
    * in invoke.
    */
   public final Object captured;

   public SwitchedFunctionLambda(Object captured, int caseId) {
      this.caseId = caseId;
      this.captured = captured;
   }

   @Override
   public final Object invoke(Object firstArg, Object secondArg) {
      int caseId = this.caseId;
      // Stays null unless the delimiter search in case 3 finds a match.
      Pair result = null;
      Object captured = this.captured;
      switch (caseId) {
         case 0:
            // Reached from SwitchedComposeLambda case 0; the composer and changed flags are passed
            // straight through.
            return DebugInfoWidgetLayout.content(
               (DebugInfoWidgetLayout) captured, (Composer) firstArg, (Integer) secondArg
            );
         case 1: {
            DataStorageModule module = (DataStorageModule) captured;
            Scope scope = (Scope) firstArg;
            ParametersHolder parameters = (ParametersHolder) secondArg;
            // Koin factory receiver; the parameters are only null-checked, and FileHelper is
            // resolved from the scope without qualifier or parameters.
            Intrinsics.checkNotNullParameter(scope, "$this$factory");
            Intrinsics.checkNotNullParameter(parameters, "<unused var>");
            return module.provideTmxTransferDetailItemListDataStorage(
               (FileHelper) scope.get(Reflection.getOrCreateKotlinClass(FileHelper.class), null, null)
            );
         }
         case 2: {
            SenderModule module = (SenderModule) captured;
            Scope scope = (Scope) firstArg;
            ParametersHolder parameters = (ParametersHolder) secondArg;
            // Neither scope nor parameters feed the result; the thread object comes from the
            // module alone.
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "<unused var>");
            return module.providePostExecutionThread();
         }
         case 3: {
            List delimiters = (List) captured;
            CharSequence sequence = (CharSequence) firstArg;
            int currentIndex = (Integer) secondArg;
            Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
            // Finds the first delimiter occurring at or after currentIndex, as (index, delimiter).
            Pair found;
            search: {
               // One delimiter goes straight to a case-sensitive indexOf from currentIndex, where
               // a negative result means no match.
               if (delimiters.size() == 1) {
                  String delimiter = (String) CollectionsKt.single(delimiters);
                  int index = StringsKt.indexOf(sequence, delimiter, currentIndex, false);
                  if (index >= 0) {
                     Integer start = index;
                     found = new Pair<>(start, delimiter);
                  } else {
                     found = null;
                  }
               } else {
                  // A negative start is clamped to 0. The range runs up to sequence.length()
                  // inclusive, so the last position tried is the end of the text, where only an
                  // empty delimiter can match. A start beyond the length gives an empty range and
                  // null.
                  int index = currentIndex >= 0 ? currentIndex : 0;
                  IntProgression indices = new IntRange(index, sequence.length());
                  boolean isString = sequence instanceof String;
                  int step = indices.getStep();
                  int last = indices.getLast();
                  // Strings are compared with regionMatches on String, and any other CharSequence
                  // with regionMatchesImpl, both case-sensitive.
                  if (isString) {
                     if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                           // At each index the delimiters are tried in list order and the first
                           // match wins, so with ["a", "ab"] at a position holding "ab" the result
                           // is "a".
                           Iterator iterator = delimiters.iterator();
                           Object match;
                           String candidate;
                           String text;
                           do {
                              if (!iterator.hasNext()) {
                                 match = null;
                                 break;
                              }
                              match = iterator.next();
                              candidate = (String) match;
                              text = (String) sequence;
                           } while (!StringsKt.regionMatches(candidate, 0, text, index, candidate.length(), false));
                           String delimiter = (String) match;
                           if (delimiter != null) {
                              Integer start = index;
                              found = new Pair<>(start, delimiter);
                              break search;
                           }
                           // Stops after the last index has been tested; the search then reports
                           // null.
                           if (index == last) {
                              break;
                           }
                           index += step;
                        }
                        found = null;
                     } else {
                        found = null;
                     }
                  } else if (step > 0 && index <= last || step < 0 && last <= index) {
                     while (true) {
                        Iterator iterator = delimiters.iterator();
                        Object match;
                        String candidate;
                        do {
                           if (!iterator.hasNext()) {
                              match = null;
                              break;
                           }
                           match = iterator.next();
                           candidate = (String) match;
                        } while (!StringsKt.regionMatchesImpl(candidate, 0, sequence, index, candidate.length(), false));
                        String delimiter = (String) match;
                        if (delimiter != null) {
                           Integer start = index;
                           found = new Pair<>(start, delimiter);
                           break search;
                        }
                        if (index == last) {
                           break;
                        }
                        index += step;
                     }
                     found = null;
                  } else {
                     found = null;
                  }
               }
            }
            // Turns (index, delimiter) into (index, length), e.g. "a,b;;c" with [",", ";;"] from 2
            // finds (3, ";;") and returns (3, 2).
            if (found != null) {
               Object start = found.getFirst();
               Integer length = ((String) found.getSecond()).length();
               result = new Pair<>(start, length);
            }
            return result;
         }
         case 4: {
            LinksCollectionWidgetLayout layout = (LinksCollectionWidgetLayout) captured;
            Composer composer = (Composer) firstArg;
            int changed = (Integer) secondArg;
            int stable = LinksCollectionWidgetLayout.$stable;
            // Same skip test as the widget branches in SwitchedComposeLambda: low bits equal to 2
            // let the composer skip the group.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               LinksCollectionWidgetLayout.BindArgs bindArgs =
                  (LinksCollectionWidgetLayout.BindArgs) ((State) layout.bindArgs).getValue();
               // Without bind arguments nothing is drawn; reading the State inside composition
               // lets a later value trigger recomposition.
               if (bindArgs == null) {
                  return Unit.INSTANCE;
               }

               LinksCollectionWidgetParameters params = bindArgs.params;
               ConditionChecker conditionChecker = bindArgs.conditionChecker;
               RouteController routeController = layout.getRouteController();
               MetricsTracker metricsService = layout.getMetricsService();
               String screenName = bindArgs.screenName;
               DialogFragment origin = bindArgs.origin;
               // Every bound value and layout service must be non-null before the content is
               // built; a null throws NullPointerException here.
               Intrinsics.checkNotNullParameter(params, "params");
               Intrinsics.checkNotNullParameter(conditionChecker, "conditionChecker");
               Intrinsics.checkNotNullParameter(routeController, "routeController");
               Intrinsics.checkNotNullParameter(metricsService, "metricsService");
               Intrinsics.checkNotNullParameter(screenName, "screenName");
               Intrinsics.checkNotNullParameter(origin, "origin");
               origin.getResources().getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
               origin.getResources().getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
               // The dialog fragment is passed as origin together with the parameters, metrics
               // tracker, screen name, condition checker and route controller.
               LinksCollectionContent content =
                  new LinksCollectionContent(origin, params, metricsService, screenName, conditionChecker, routeController);
               // Wrapped as a composable lambda under a fixed key and invoked at once with the
               // Modifier2 companion and flags 6.
               ComposableLambda lambda = new ComposableLambda(1616303611, true, content);
               Integer flags = 6;
               lambda.invoke(Modifier2.Companion.INSTANCE, composer, flags);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 5:
            // Casts the captured Context, the scope and the parameters and forwards them to c,
            // returning its result.
            return AuthSdkKoinContext.c((Context) captured, (Scope) firstArg, (ParametersHolder) secondArg);
         // Reached for caseId 6 from SwitchedComposeLambda's default branch, and for any other
         // unlisted value.
         default: {
            TextWidgetLayout layout = (TextWidgetLayout) captured;
            Composer composer = (Composer) firstArg;
            int changed = (Integer) secondArg;
            TextWidgetLayout.Companion companion = TextWidgetLayout.Companion;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Reading the text State during composition shows its current value and recomposes
               // this text when it changes.
               ComposeTextKt.ComposeText((String) ((State) layout.text).getValue(), null, composer, 0, 2);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
