/*
 * Groups the device-binding definitions into two private modules that reach the container only
 * through the public module, which includes them. Dependencies are resolved by get() on type
 * alone, and bind also registers each implementation under its interface, so the repositories and
 * use cases can ask for interfaces. Singles give one shared instance per container. Factories
 * build a new object on every resolution, so each use case or repository asked for is a fresh
 * object.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di

import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceLocalKeyStoreModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The device-binding definitions of the sign-in SDK's container: the remote module (binding
 * server), the local modules (key data store, system key store) and the domain (repositories and
 * use cases), with the sign-in state and the headers they use.
 */
internal class SafetixDeviceModule {

    /**
     * One SafetixDeviceRemoteModule is made when the module is defined and is shared by both
     * lambdas. The Retrofit builder and the remote data source are each built once per container.
     */
    private val remoteModule = module {
        val remote = SafetixDeviceRemoteModule()
        single { remote.retrofitBuilder(get(), get()) }
        single { remote.safetixDeviceBindingRemoteDataSource(get()) }
    }

    /**
     * The key data store and the system key store provider are built once per container, unlike
     * the factories below.
     */
    private val localModule = module {
        val dataManager = SafetixDeviceLocalDataManagerModule()
        single { dataManager.deviceKeyDataStore(get()) }
        val keyStore = SafetixDeviceLocalKeyStoreModule()
        single { keyStore.safetixSystemKeyStoreProvider() }
    }

    val module: Module = module {
        // Loading only this module brings in the remote and local ones. They are private, so they
        // cannot be loaded on their own from outside.
        includes(remoteModule, localModule)
        // There is one LoginStateManager per container, shared by every resolver.
        single { LoginStateManager() }
        factory { UniqueIdGenerator(get()) }
        // Parameters in this order: the id, the api key, the app name.
        factory { (uniqueId: String, apiKey: String, appName: String) -> HeadersBuilder(uniqueId, apiKey, appName) }
        // The repository's four dependencies are resolved by type. Its HeadersBuilder is not among
        // them, since it fetches one from the global Koin context on each server call with the
        // three parameters above.
        factory { SafetixDeviceBindingRepositoryImpl(get(), get(), get(), get()) } bind SafetixDeviceBindingRepository::class
        factory { SafetixDeviceKeyRepositoryImpl(get(), get(), get()) } bind SafetixDeviceKeyRepository::class
        // Each use case is a new object per resolution; the number of get() calls must match its
        // constructor's parameters.
        factory { AttestDeviceKeyUseCase(get()) }
        factory { BindDeviceUseCase(get(), get(), get(), get(), get(), get()) }
        factory { CompleteDeviceBindingUseCase(get()) }
        factory { DeleteExistingDeviceKeyUseCase(get()) }
        factory { StartDeviceBindingUseCase(get()) }
        factory { FindDeviceKeyUseCase(get(), get()) }
        factory { RecoverDeviceKeyUseCase(get()) }
        factory { SignDeviceUseCase(get()) }
        // Bound as the device key local data source, which the binding repository writes the bound
        // key to.
        factory { SafetixDeviceKeyDataStore(get(), get()) } bind SafetixDeviceKeyLocalDataSource::class
        // Bound as the binding local data source: the key store that createDeviceKey and
        // signDeviceKey use to make keys and to sign.
        factory { SafetixDeviceBindingKeyStore(get(), get(), get(), get()) } bind SafetixDeviceBindingLocalDataSource::class
        factory { SafetixDeviceCertificateChainGenerator(get()) }
        factory { SafetixDeviceKeyPairGenerator(get()) }
        factory { CMSSignedDataGenerator() }
        // Bound as the attestation source, so both nonces the binding repository builds go to this
        // provider for integrity tokens.
        factory { PlayIntegrityTokenProvider(get()) } bind SafetixAttestationRemoteDataSource::class
    }
}
