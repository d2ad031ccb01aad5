package spans

import app.storage3.StorageKey
import app.storage3.TemplateParser.Route2
import app.storage3.TemplateParser.Token

/**
 * Turns one placeholder, as the template parser read it (its tokens and the range of input it
 * spans), into the one-element list of the [Route2] it stands for: the name token gives the
 * storage key, each filter the next path segment, and a flag token makes it optional.
 *
 * [capacity] is the room reserved for the path segments.
 */
class SpanMapper(private val capacity: Int) : (Pair<Any, IntRange>) -> List<Route2> {

    override fun invoke(span: Pair<Any, IntRange>): List<Route2> {
        var pattern: StorageKey? = null
        val segments = ArrayList<String>(capacity)
        var optional = false
        for (token in span.first as List<*>) {
            when (token) {
                is Token.NameToken -> pattern = token.parsed
                is Token.LiteralToken -> segments.add(token.text)
                is Token.FlagToken -> optional = token.flag
                else -> Unit
            }
        }
        val key = pattern ?: throw IllegalArgumentException("A placeholder at ${span.second} has no name.")
        return listOf(Route2(key, segments, optional, span.second))
    }
}
