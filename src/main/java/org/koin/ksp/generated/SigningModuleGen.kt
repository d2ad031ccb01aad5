// Written by hand in the form the Koin annotation processor generates (this build runs no KSP):
// the Koin module of com.dranotix.presence.signing.di.SigningModule.
@file:JvmName("SigningModuleGenKt")

package org.koin.ksp.generated

import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl
import com.dranotix.presence.signing.di.SigningModule
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.local.DeviceBindingKeyStore
import com.dranotix.presence.signing.local.SystemKeyStoreProvider
import org.koin.core.module.Module
import org.koin.dsl.module

private val signingModule: Module = module {
    // Device keys live in the platform key store.
    single { SystemKeyStoreProvider("AndroidKeyStore") }
    single<DeviceSigningLocalDataSource> { DeviceBindingKeyStore(get()) }
    single<DeviceSigningRepository> { DeviceSigningRepositoryImpl(get()) }
    factory { SignDeviceKeyUseCase(get()) }
}

val SigningModule.module: Module get() = signingModule
