package container.registry

/** How long an instance made by a registration lives. */
enum class Lifetime {
    /** The factory runs on the first resolve; every later resolve returns that instance. */
    SINGLETON,

    /** The factory runs on every resolve. */
    PROVIDER,
}
