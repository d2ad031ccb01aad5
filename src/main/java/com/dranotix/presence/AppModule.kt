package com.dranotix.presence

import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The secure-entry screen's own bindings in [CalriVexKoinContext]: its view model and the use cases
 * that build the rotating token (metadata, its protobuf form, the barcode bitmap); the signing
 * bindings come from the signing module.
 */
internal val appModule: Module = module {
    factory { CreateRetMetadataUseCase() }
    factory { ConvertDeviceKeyBindingToProtobufUseCase() }
    factory { ConvertRetMetadataToProtobufUseCase(get()) }
    factory { CreateTokenBitmapUseCase() }
    viewModel { CalriVexViewModel(get(), get(), get(), get()) }
}
