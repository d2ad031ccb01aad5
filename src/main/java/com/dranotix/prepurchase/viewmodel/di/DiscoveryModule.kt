package com.dranotix.prepurchase.viewmodel.di

// Declares no definitions
val discoveryModule: wg0.a_2 = wg0.a_2(0)
