package app.services

/**
 * Names one consent-gated service switch (a provider's or an aspect's consent state); two keys
 * with the same name are the same switch.
 */
data class AspectKey(val name: String)
