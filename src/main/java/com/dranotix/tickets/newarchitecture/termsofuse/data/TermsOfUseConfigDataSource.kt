/*
 * Suspending config lookup; null makes the repository fall back to remote.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

interface TermsOfUseConfigDataSource {
    suspend fun getTermsOfUse(): ConfigTermsOfUse?
}
