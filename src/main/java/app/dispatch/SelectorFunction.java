/*
 * Applies one of ten one-argument bodies to a single input, with the selector choosing which one.
 * Most branches cast the input and either hand it to a static helper or read one of its fields.
 * Selector 4 ignores the input and returns Unit, and selector 5 ignores it and returns a new
 * ConcurrentHashMap. The default branch folds a list of operator and expression pairs into a tree
 * of BinaryExpression nodes. SelectorSupplier creates this class with selector 9 to reach that
 * fold.
 */
package app.dispatch;

import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitcherData;
import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScaffoldKt;

import expression.BinaryExpression;
import expression.Expression;
import expression.Operator;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// One-argument lambdas merged into one class; the selector picks the body to run.
public final class SelectorFunction implements kotlin.jvm.functions.Function1 {
   public final int selector;
   public SelectorFunction(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.selector) {
         case 0:
            return ConfirmedAssigneeKt.A((String)value);
         case 1:
            return Step3SectionKt.g((AssignSenderEvents)value);
         case 2:
            androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver)value;
            o3.h0_2.c(receiver);
            return kotlin.Unit.INSTANCE;
         case 3:
            return OrdersScaffoldKt.g((MFAErrorType)value);
         case 4:
            return kotlin.Unit.INSTANCE;
         case 5:
            // The input is ignored, and every call returns a separate map.
            return new ConcurrentHashMap<>();
         case 6:
            ProjectSwitcherData.Project project = (ProjectSwitcherData.Project)value;
            return project.id;
         case 7:
            p9.c0_2 entry = (p9.c0_2)value;
            return entry.b.d;
         case 8:
            return DependantSectionKt.L((Map)value);
         default:
            // Folds the (operator, expression) pairs from left to right into one expression.
            List expressions = (List)value;
            // Only the second component of the starting pair is used, and drop skips the list's
            // first element, so the first pair contributes no operator. If Z yields that first
            // pair, [(AND,a),(OR,b),(AND,c)] becomes ((a OR b) AND c), nesting to the left.
            Expression result = (Expression)((kotlin.Pair)v80.s_2.Z(expressions)).getSecond();
            Iterator iterator = kotlin.collections.CollectionsKt.drop(expressions, 1).iterator();

            while (iterator.hasNext()) {
               kotlin.Pair pair = (kotlin.Pair)iterator.next();
               Operator operator = (Operator)pair.component1();
               Expression operand = (Expression)pair.component2();
               result = new BinaryExpression(result, operator, operand);
            }

            return result;
      }
   }
}
