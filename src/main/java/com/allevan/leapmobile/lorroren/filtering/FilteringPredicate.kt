package com.allevan.leapmobile.lorroren.filtering

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A filter expression over the tags of event content, as written in recipes: `TAG x`,
 * `FILTER key` (the current selection of the filter bar's filter named key), `NOT p`, and
 * `p AND q` / `p OR q`. [compute] resolves the FILTER references; the computed form gives the
 * SQL condition ([FilteringPredicateComputed.query]) the repositories put in their WHERE clause.
 */
@Serializable(FilteringPredicateSerializer::class)
sealed class FilteringPredicate {

    enum class Operator { AND, OR }

    /** Writes an operator as its keyword, "AND" or "OR". */
    object OperatorSerializer : KSerializer<Operator> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("FilteringPredicate.Operator", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: Operator) = encoder.encodeString(value.name)

        override fun deserialize(decoder: Decoder): Operator = Operator.valueOf(decoder.decodeString().trim().uppercase())
    }

    data class Tag(val tag: String) : FilteringPredicate() {
        override fun compute(selection: (String) -> FilteringPredicate?): FilteringPredicateComputed = Result(tag)

        @Serializable
        data class Result(val tag: String) : FilteringPredicateComputed() {
            override fun toPredicate(): FilteringPredicate = Tag(tag)

            // Tags are stored as a JSON array of strings, so a tag matches its quoted form.
            override fun query(): FilterQuery = FilterQuery("instr(tags, ?) > 0", listOf("\"$tag\""))
        }
    }

    data class Filter(val filter: String) : FilteringPredicate() {
        /**
         * A filter that is unknown, or has nothing selected, filters nothing out.
         */
        override fun compute(selection: (String) -> FilteringPredicate?): FilteringPredicateComputed =
            Result(filter, selection(filter)?.compute(selection))

        @Serializable
        data class Result(val filter: String, val selection: FilteringPredicateComputed? = null) : FilteringPredicateComputed() {
            override fun toPredicate(): FilteringPredicate = Filter(filter)

            override fun query(): FilterQuery = selection?.query() ?: FilterQuery("1", emptyList())
        }
    }

    data class Not(val predicate: FilteringPredicate) : FilteringPredicate() {
        override fun compute(selection: (String) -> FilteringPredicate?): FilteringPredicateComputed =
            Result(predicate.compute(selection))

        @Serializable
        data class Result(val negated: FilteringPredicateComputed) : FilteringPredicateComputed() {
            override fun toPredicate(): FilteringPredicate = Not(negated.toPredicate())

            override fun query(): FilterQuery = negated.query().let { FilterQuery("NOT (${it.queryString})", it.args) }
        }
    }

    data class Logic(val lhs: FilteringPredicate, val operator: Operator, val rhs: FilteringPredicate) : FilteringPredicate() {
        override fun compute(selection: (String) -> FilteringPredicate?): FilteringPredicateComputed =
            Result(lhs.compute(selection), operator, rhs.compute(selection))

        @Serializable
        data class Result(
            val lhs: FilteringPredicateComputed,
            @Serializable(OperatorSerializer::class) val operator: Operator,
            val rhs: FilteringPredicateComputed,
        ) : FilteringPredicateComputed() {
            override fun toPredicate(): FilteringPredicate = Logic(lhs.toPredicate(), operator, rhs.toPredicate())

            override fun query(): FilterQuery {
                val left = lhs.query()
                val right = rhs.query()
                return FilterQuery("(${left.queryString}) ${operator.name} (${right.queryString})", left.args + right.args)
            }
        }
    }

    /**
     * Resolves each FILTER reference to what [selection] gives for its key (with a filter bar: the
     * predicate of that filter's checked options).
     */
    abstract fun compute(selection: (String) -> FilteringPredicate? = { null }): FilteringPredicateComputed

    /** The predicate with no filter bar: FILTER references select nothing. */
    fun query(): FilterQuery = compute().query()

    /** A predicate whose FILTER references are resolved; serializable, so it can travel in params. */
    @Serializable
    sealed class FilteringPredicateComputed {
        abstract fun toPredicate(): FilteringPredicate

        /** The SQL condition for a WHERE clause; its values are bound as [FilterQuery.args]. */
        abstract fun query(): FilterQuery

        val predicate: FilteringPredicate get() = toPredicate()

        /** This predicate AND [other]. */
        fun and(other: FilteringPredicateComputed): FilteringPredicateComputed = Logic.Result(this, Operator.AND, other)

        /** Whether an item tagged [tags] matches, as [query] selects it (an empty FILTER matches all). */
        fun test(tags: List<String>): Boolean = when (this) {
            is Tag.Result -> tag in tags
            is Filter.Result -> selection?.test(tags) ?: true
            is Not.Result -> !negated.test(tags)
            is Logic.Result -> if (operator == Operator.AND) lhs.test(tags) && rhs.test(tags) else lhs.test(tags) || rhs.test(tags)
        }
    }

    /** A WHERE condition with `?` placeholders and the values bound to them, in order. */
    data class FilterQuery(val queryString: String, val args: List<String>)
}
