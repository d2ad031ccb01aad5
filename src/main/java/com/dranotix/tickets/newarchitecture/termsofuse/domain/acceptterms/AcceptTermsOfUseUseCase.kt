package com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository

/** Records that the user accepted the given version of the terms of use. */
class AcceptTermsOfUseUseCase(
    private val termsOfUseRepository: TermsOfUseRepository
) {
    suspend operator fun invoke(acceptedVersion: String): BaseResult<Unit, Exception> =
        termsOfUseRepository.acceptTermsOfUse(acceptedVersion)
}
