/*
 * Remote suspend calls: fetch the terms, and accept one version.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

interface TermsOfUseRemoteDataSource {
    suspend fun acceptTermsOfUse(version: String)

    suspend fun loadTermsOfUse(): ApiTermsOfUse
}
