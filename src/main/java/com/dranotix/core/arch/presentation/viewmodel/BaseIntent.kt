package com.dranotix.core.arch.presentation.viewmodel

/**
 * Marker of the intents a [BaseViewModel] takes.
 */
interface BaseIntent
