/*
 * Wraps data-source calls in BaseResult so callers branch on the result instead of catching
 * exceptions. Terms come from the config source only when Archtics-only is set and config returns
 * terms; otherwise they come from the remote source. Acceptance always goes to the remote source.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse

class TermsOfUseRepositoryImpl(
    private val remoteDataSource: TermsOfUseRemoteDataSource,
    private val configDataSource: TermsOfUseConfigDataSource,
    private val configManager: ConfigManager,
) : TermsOfUseRepository {
    override suspend fun acceptTermsOfUse(version: String): BaseResult<Unit, Exception> {
        return try {
            remoteDataSource.acceptTermsOfUse(version)
            BaseResult.Success(Unit)
        } catch (e: NetworkException) {
            // Listed before the general Exception branch, so network failures keep their status in
            // the result.
            BaseResult.NetworkError(
                status = e.status,
                message = e.message
            )
        } catch (e: Exception) {
            BaseResult.GenericError(
                message = e.message,
                exception = e
            )
        }
    }

    override suspend fun loadTermsOfUse(): BaseResult<TermsOfUse, Exception> {
        // Config is read on every call, even when Archtics-only is off and the value goes unused.
        val config = configDataSource.getTermsOfUse()
        // Archtics-only setups take the terms from the local config instead of the remote source
        if (configManager.isArchticsOnly && config != null) {
            // A null config version becomes "", e.g. ConfigTermsOfUse(null, "T") yields
            // TermsOfUse("T", "").
            return TermsOfUse(config.text, config.version ?: "").toSuccessResult()
        }
        return try {
            val result = remoteDataSource.loadTermsOfUse()
            // Argument order is text, then version, matching the config branch above.
            BaseResult.Success(TermsOfUse(result.text, result.version))
        } catch (e: NetworkException) {
            BaseResult.NetworkError(
                status = e.status,
                message = e.message
            )
        } catch (e: Exception) {
            BaseResult.GenericError(
                message = e.message,
                exception = e
            )
        }
    }
}
