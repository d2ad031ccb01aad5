/*
 * Gives the EventParameter companion accessors for three shared parameters named name, parameter
 * and value. Each is built lazily on first use and reused afterwards.
 */
package app.analytics

private val parameterParameter by lazy { EventParameter("parameter") }
private val valueParameter by lazy { EventParameter("value") }
private val nameParameter by lazy { EventParameter("name") }

fun EventParameter.Companion.nameOf(): EventParameter {
    return nameParameter
}

fun EventParameter.Companion.parameterOf(): EventParameter {
    return parameterParameter
}

fun EventParameter.Companion.valueOf(): EventParameter {
    return valueParameter
}
