/*
 * Exposes config loading as a callable use case that forwards to the repository and returns its
 * BaseResult unchanged.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase

import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository

internal class GetClientConfigUseCase(
    private val clientSupportRepository: ClientSupportRepository
) {
    suspend operator fun invoke() = clientSupportRepository.fetchClientConfig()
}
