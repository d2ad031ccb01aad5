package events

import app.analytics.EventParameter

private val contentTypeParameter by lazy { EventParameter("content_type") }

/** The parameter that names what kind of content an event is about. */
fun EventParameter.Companion.eventParameterContentType(): EventParameter = contentTypeParameter
