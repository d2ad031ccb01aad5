package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.assign.PendingAssignService

// Servicio de detalles de pendientes conectado con PSDK.
class AssignDetailsModule {

    /**
     * Construye el servicio remoto necesario para obtener detalles adicionales desde la API.
     */
    fun providesAssignDetailsService(psdkBridge: PSDKBridge): PendingAssignRemoteDataSource =
        psdkBridge.retrofit.create(PendingAssignService::class.java)
}
