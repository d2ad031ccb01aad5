package app.multiproject

import com.allevan.leapmobile.lorroren.multiproject.MultiProjectHeadless

/**
 * Builds a new MultiProjectHeadless on every call; nothing is cached.
 */
fun MultiProjectFactory() = MultiProjectHeadless()
