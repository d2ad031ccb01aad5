/*
 * Matches an operator's exact character sequence, yielding that operator.
 */
package jsonquery

import json.parse.CharParsers

fun forOperator(operator: JsonQuery.Operator) =
    CharParsers.sequence(operator.op).map { operator }
