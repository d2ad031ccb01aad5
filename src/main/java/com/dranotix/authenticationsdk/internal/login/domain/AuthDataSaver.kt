/*
 * Stores an AuthToken after replacing its expiresAt with an absolute expiry time that is moved
 * earlier by a safety margin.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

internal class AuthDataSaver(
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val consumerKey: String
) {

    private fun computeTokenExpirationTime(tokenDuration: Long, isExternalToken: Boolean?): Long {
        // Safety margin subtracted from the token lifetime
        val expirationThresholdInSeconds = if (tokenDuration >= 900L)
            300
        else
            60

        if (isExternalToken == true) {
            // For external tokens the input is read as an epoch time in milliseconds rather than a
            // duration, and the margin is taken off that instant.
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(tokenDuration), ZoneId.systemDefault())
                .minusSeconds(expirationThresholdInSeconds.toLong())
                .toEpochSecond(ZoneOffset.UTC)
        }
        val expiresInValue = tokenDuration - expirationThresholdInSeconds
        // Floored at 60 s: 3600 gives 3300 and 900 gives 600, but 100 gives 40, which is raised to
        // 60.
        val expiration = if (expiresInValue < 60L) 60L else expiresInValue

        return LocalDateTime.now()
            .plusSeconds(expiration)
            .toEpochSecond(ZoneOffset.UTC)
    }

    fun save(source: AuthSource, authToken: AuthToken?) {
        // A null token saves nothing. A missing expiresAt becomes 1, which on the non-external
        // path ends up 60 s from now.
        authToken?.let { token ->
            val expirationTime = computeTokenExpirationTime(token.expiresAt ?: 1L, token.isExternalToken)
            val newAuthToken = authToken.copy(expiresAt = expirationTime)
            authRepository.saveAuthTokenData(consumerKey, newAuthToken, source)
        }
    }
}
