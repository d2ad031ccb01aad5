package com.dranotix.prepurchase.viewmodel.di

// Declares no definitions
val discoveryModule: org.koin.core.module.Module = org.koin.core.module.Module()
