package app.services

/**
 * Enables or disables the services of the given aspects.
 */
interface AspectToggler {
    fun enable(aspects: HashSet<ServiceAspect>, enabled: Boolean)
}
