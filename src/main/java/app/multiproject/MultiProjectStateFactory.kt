package app.multiproject

import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingFeature

/**
 * Builds a new ProjectSwitchingFeature on every call; nothing is cached.
 */
fun MultiProjectStateFactory() = ProjectSwitchingFeature()
