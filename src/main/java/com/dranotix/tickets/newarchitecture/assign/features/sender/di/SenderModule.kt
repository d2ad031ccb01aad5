/*
 * Factory methods that build the sender feature's dependencies from a PSDKBridge: the
 * Retrofit-backed AssignSenderService, the post-execution thread, and a ContactValidator seeded
 * with the current user's own contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.di

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService

internal class SenderModule {
    /**
     * Each call builds a new service object from the bridge's Retrofit instance.
     */
    fun provideAssignSenderService(psdkBridge: PSDKBridge): AssignSenderService = psdkBridge.retrofit.create(AssignSenderService::class.java)

    fun providePostExecutionThread(): PostExecutionThread = PostExecutionThreadImpl()

    fun provideContactValidator(psdkBridge: PSDKBridge): ContactValidator {
        // Prefer the user's e-mail, fall back to the phone number, else empty
        val contact = psdkBridge.currentUser.email?.takeIf { it.isNotBlank() } ?: run {
            psdkBridge.currentUser.phone?.takeIf { it.isNotBlank() } ?: ""
        }

        return ContactValidator(contact)
    }
}
