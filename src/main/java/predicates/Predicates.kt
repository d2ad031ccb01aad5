package predicates

/** Combinators over one-argument predicates, as the template parsers build their character classes. */
object Predicates {

    /** True when [first] or [second] holds; [second] is not asked once [first] holds. */
    @JvmStatic
    fun <T> or(first: (T) -> Boolean, second: (T) -> Boolean): (T) -> Boolean =
        { value -> first(value) || second(value) }
}
