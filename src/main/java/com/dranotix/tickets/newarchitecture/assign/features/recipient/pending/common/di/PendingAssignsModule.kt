/*
 * Supplies the pending-assigns dependencies: a PendingAssignsService made by the retrofit object
 * that PSDKBridge holds, and a PostExecutionThreadImpl.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsService

/**
 * Holds no state, so each provider builds a fresh result from its arguments on every call.
 */
class PendingAssignsModule {

//  region ------------------------PSDK---------------------------------

    fun provideAssignSenderService(psdkBridge: PSDKBridge): PendingAssignsService =
        psdkBridge.retrofit.create(PendingAssignsService::class.java)

    /**
     * Returns a new instance per call; callers that need one shared thread must keep it.
     */
    fun providePostExecutionThread(): PostExecutionThread = PostExecutionThreadImpl()

//endregion

}
