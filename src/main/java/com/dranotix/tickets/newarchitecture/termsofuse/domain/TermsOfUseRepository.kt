package com.dranotix.tickets.newarchitecture.termsofuse.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse

/**
 * The SDK's terms of use: loading the current text and version, and recording that the user
 * accepted a version. Failures come back as BaseResult errors, never thrown.
 */
interface TermsOfUseRepository {
    suspend fun acceptTermsOfUse(version: String): BaseResult<Unit, Exception>

    suspend fun loadTermsOfUse(): BaseResult<TermsOfUse, Exception>
}
