package app.multiproject

import com.allevan.leapmobile.lorroren.multiproject.MultiProjectState

/**
 * Builds a new MultiProjectState on every call; nothing is cached.
 */
fun MultiProjectStateFactory() = MultiProjectState()
