package routes

import app.storage3.TemplateParser.Route2

/**
 * Joins what the template parser read part by part (a list of placeholders for each part, empty
 * for plain text) into the placeholders of the whole template, in the order they stand.
 *
 * [capacity] is the room first reserved for the result.
 */
class RouteCollector(private val capacity: Int) : (List<List<Route2>>) -> List<Route2> {

    override fun invoke(parts: List<List<Route2>>): List<Route2> {
        val routes = ArrayList<Route2>(capacity)
        for (part in parts) {
            routes.addAll(part)
        }
        return routes
    }
}
