package app.multiproject

import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitcherFeature

/**
 * Builds a new ProjectSwitcherFeature on every call; nothing is cached.
 */
fun MultiProjectFactory() = ProjectSwitcherFeature()
