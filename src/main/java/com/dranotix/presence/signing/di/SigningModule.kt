package com.dranotix.presence.signing.di

/**
 * The secure-entry feature's signing bindings (the device-bound key store, the signing repository
 * and the signing use case). Its Koin module is the generated [org.koin.ksp.generated.module]
 * extension, which the Koin annotation processor makes from this class; this build has no
 * annotation processor, so that file is written by hand.
 */
class SigningModule
