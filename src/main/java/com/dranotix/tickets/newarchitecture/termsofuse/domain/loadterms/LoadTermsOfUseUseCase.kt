/*
 * Passes the terms-of-use load straight to TermsOfUseRepository and returns its BaseResult
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository

/** Loads the terms of use to show. */
class LoadTermsOfUseUseCase(
    private val termsOfUseRepository: TermsOfUseRepository
) {
    /**
     * Adds no caching or mapping; each call reaches the repository again.
     */
    suspend operator fun invoke(): BaseResult<TermsOfUse, Exception> =
        termsOfUseRepository.loadTermsOfUse()
}
