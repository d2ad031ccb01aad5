package com.dranotix.core.arch.presentation.viewmodel

/**
 * Marker of the states a [BaseViewModel] holds.
 */
interface BaseState
