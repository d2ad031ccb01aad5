/*
 * Koin module for the event data layer, declaring no definitions.
 */
package com.dranotix.purchase.internal.data.event.di

import org.koin.dsl.module

internal val eventDataModules = module { }
