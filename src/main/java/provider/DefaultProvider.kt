package provider

/** The provider a title falls back to when none is stored for the one asked for. */
private val defaultProvider = Provider("default")

fun Provider.Companion.default(): Provider = defaultProvider
