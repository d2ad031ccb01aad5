package container.api

/**
 * The arguments handed to a registration's factory when a service is resolved. Factories read them
 * by position from [values]; lookups that pass nothing use an empty bundle.
 */
class ArgsBundle(@JvmField vararg val values: Any?)
