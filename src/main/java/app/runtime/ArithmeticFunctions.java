/*
 * Runs a named arithmetic operator. The name is resolved to an operator, and that operator's
 * ordinal picks the branch. Each branch first checks the argument count, then evaluates the
 * operand expressions in order through the context's evaluator. The result is wrapped as a
 * NumberValue, or as a StringValue when addition becomes concatenation. Ordinals with no case go
 * to unsupportedFunction.
 */
package app.runtime;

import java.util.ArrayList;

import checks.ArgumentChecks;

public final class ArithmeticFunctions extends NativeFunction {

    @Override
    public final Value invoke(String operatorName, EvaluationContext context, ArrayList arguments) {
        // The case labels are ordinals of the resolved operator, so reordering that enum's
        // constants changes which branch each name reaches.
        int ordinal = OperatorResolver.resolve(operatorName).ordinal();
        switch (ordinal) {
            case 0: {
                // ADD
                Value leftOperand = (Value) ArgumentChecks.requireOperands(Operator.ADD, 2, arguments, 0);
                Value left = context.evaluator.evaluate(context, leftOperand);
                Value rightOperand = (Value) arguments.get(1);
                Value right = context.evaluator.evaluate(context, rightOperand);
                // If either side is undefined or a string, the operands are joined as text;
                // otherwise their numbers are added, so two true BooleanValues give 2.0 because
                // each has asNumber 1.0.
                if (left instanceof UndefinedValue || left instanceof StringValue || right instanceof UndefinedValue || right instanceof StringValue) {
                    // String.valueOf turns a null string form into the text "null" instead of
                    // failing in concat.
                    return new StringValue(String.valueOf(left.asString()).concat(String.valueOf(right.asString())));
                }
                return new NumberValue(left.asNumber() + right.asNumber());
            }
            case 59: {
                // SUBTRACT
                Value leftOperand2 = (Value) ArgumentChecks.requireOperands(Operator.SUBTRACT, 2, arguments, 0);
                Value left2 = context.evaluator.evaluate(context, leftOperand2);
                Value rightOperand2 = (Value) arguments.get(1);
                // Subtraction is done by adding the negated right operand; the left operand is
                // still evaluated first.
                double negatedRight = -context.evaluator.evaluate(context, rightOperand2).asNumber();
                return new NumberValue(left2.asNumber() + negatedRight);
            }
            case 45: {
                // MULTIPLY
                Value leftOperand3 = (Value) ArgumentChecks.requireOperands(Operator.MULTIPLY, 2, arguments, 0);
                double left3 = context.evaluator.evaluate(context, leftOperand3).asNumber();
                Value rightOperand3 = (Value) arguments.get(1);
                // The product is written as right times left, but the left operand is evaluated
                // first, so side effects keep source order.
                return new NumberValue(context.evaluator.evaluate(context, rightOperand3).asNumber() * left3);
            }
            case 21: {
                // DIVIDE
                Value leftOperand4 = (Value) ArgumentChecks.requireOperands(Operator.DIVIDE, 2, arguments, 0);
                double left4 = context.evaluator.evaluate(context, leftOperand4).asNumber();
                Value rightOperand4 = (Value) arguments.get(1);
                // This is double division, so a zero divisor gives an infinity or NaN instead of
                // an exception.
                return new NumberValue(left4 / context.evaluator.evaluate(context, rightOperand4).asNumber());
            }
            case 44: {
                // MODULUS
                Value leftOperand5 = (Value) ArgumentChecks.requireOperands(Operator.MODULUS, 2, arguments, 0);
                double left5 = context.evaluator.evaluate(context, leftOperand5).asNumber();
                Value rightOperand5 = (Value) arguments.get(1);
                // Double remainder takes the sign of the left operand, so -7 % 3 gives -1.0, and
                // any value % 0 gives NaN.
                return new NumberValue(left5 % context.evaluator.evaluate(context, rightOperand5).asNumber());
            }
            case 46: {
                // NEGATE
                Value operand = (Value) ArgumentChecks.requireOperands(Operator.NEGATE, 1, arguments, 0);
                return new NumberValue(-context.evaluator.evaluate(context, operand).asNumber());
            }
            case 52:
            case 53: {
                // Evaluates the first operand, runs the second one and yields the first result.
                OperatorResolver.requireArgumentCount(2, operatorName, arguments);
                Value first = (Value) arguments.get(0);
                Value result = context.evaluator.evaluate(context, first);
                // The second operand is run only for its effects; its outcome is dropped, and the
                // first operand was already evaluated before it runs.
                context.execute((Value) arguments.get(1));
                return result;
            }
            case 55:
            case 56: {
                // Both operators in this branch take exactly one operand and return its evaluated
                // value unchanged.
                OperatorResolver.requireArgumentCount(1, operatorName, arguments);
                Value single = (Value) arguments.get(0);
                return context.evaluator.evaluate(context, single);
            }
            default:
                unsupportedFunction(operatorName);
                throw null;
        }
    }
}
