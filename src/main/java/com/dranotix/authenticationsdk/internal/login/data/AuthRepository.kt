package com.dranotix.authenticationsdk.internal.login.data

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Stores auth tokens per API key and AuthSource, plus a device-verified MFA token per API key.
 * Writes go to the encrypted preferences file and drop the plain copy; only when the encrypted file
 * can't be created do they go to the plain file. Reads fall back to the encrypted file when the
 * plain file has no value.
 */
internal interface AuthRepository {
    fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?)
    fun getDeviceVerifiedMFAToken(apiKey: String): String?
    fun getValidAuthToken(apiKey: String): Pair<AuthToken, AuthSource>?
    fun saveAuthTokenData(apiKey: String, authToken: AuthToken, source: AuthSource)
    fun clearAll()
    fun clearAuthData(apiKey: String, source: AuthSource)
    fun getAuthTokenData(apiKey: String, source: AuthSource): AuthToken?
    fun hasAnyData(): Boolean

    class AuthRepositoryImpl(
        private val applicationContext: Context,
        @Qualifiers.EncryptedCommonSharedPreferences encryptedSharedPrefFileName: String,
        @Qualifiers.CommonSharedPreferences sharedPrefFileName: String
    ) : AuthRepository {

        private val sharedPreferences = applicationContext.getSharedPreferences(
            sharedPrefFileName,
            Context.MODE_PRIVATE
        )

        // Falls back to null when the encrypted preferences can't be created
        private val encryptedSharedPreferences =
            try {
                // When this fails, the property is null: every encrypted read and clear below does
                // nothing, and writes go to the plain file.
                EncryptedSharedPreferences.create(
                    encryptedSharedPrefFileName,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    applicationContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: GeneralSecurityException) {
                null
            } catch (e: IOException) {
                null
            }

        private val oldPSDKAuthFile = "authorization_tokens_shared_preferences_file"
        /**
         * The file is opened lazily, so it is only opened when clearAll runs.
         */
        private val oldsSharedPreferences: SharedPreferences by lazy {
            applicationContext.getSharedPreferences(oldPSDKAuthFile, Context.MODE_PRIVATE)

        }

        private val userDataPreferences: SharedPreferences? =
            applicationContext.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", Context.MODE_PRIVATE)

        private fun clearCache() {
            deleteCacheFolder()
        }

        /**
         * A SecurityException leaves the cache in place and does not fail clearAll.
         */
        private fun deleteCacheFolder() = try {
            applicationContext.cacheDir.deleteRecursively()
        } catch (e: SecurityException) {
            //Ignore deleting cache
        }

        /**
         * Wipes every preferences file this class uses for all API keys, then the app's cache
         * directory.
         */
        override fun clearAll() {
            sharedPreferences?.edit()?.apply {
                clear()
                apply()
            }

            encryptedSharedPreferences?.edit()?.apply {
                clear()
                apply()
            }

            oldsSharedPreferences.edit().apply {
                clear()
                apply()
            }

            userDataPreferences?.edit()?.apply {
                clear()
                apply()
            }

            clearCache()
        }

        override fun clearAuthData(apiKey: String, source: AuthSource) = clearAuthData(apiKey, source, false)

        private fun clearAuthData(apiKey: String, source: AuthSource, plainOnly: Boolean) {
            // Keys are the API key, then the source's string form, then a field name. For example,
            // API key "k" gives "k" + source + "ACCESS_TOKEN".
            val keyPrefix = apiKey + source

            sharedPreferences?.edit()?.apply {
                remove("${keyPrefix}ACCESS_TOKEN");
                remove("${keyPrefix}REFRESH_TOKEN");
                remove("${keyPrefix}ID_TOKEN");
                remove("${keyPrefix}HMAC_ID");
                remove("${keyPrefix}DO_NOT_SELL");
                remove("${keyPrefix}ACCESS_TOKEN_EXPIRATION");
                remove("${keyPrefix}IS_EXTERNAL_TOKEN");
                apply()
            }

            if (!plainOnly) encryptedSharedPreferences?.edit()?.apply {
                remove("${keyPrefix}ACCESS_TOKEN");
                remove("${keyPrefix}REFRESH_TOKEN");
                remove("${keyPrefix}ID_TOKEN");
                remove("${keyPrefix}HMAC_ID");
                remove("${keyPrefix}DO_NOT_SELL");
                remove("${keyPrefix}ACCESS_TOKEN_EXPIRATION");
                remove("${keyPrefix}IS_EXTERNAL_TOKEN");
                apply()
            }
        }

        override fun getAuthTokenData(apiKey: String, source: AuthSource): AuthToken? {
            val keyPrefix = apiKey + source

            // Each field falls back to the encrypted file on its own. A single token can therefore
            // mix values from both files unless saving dropped the plain copy.
            val accessToken = sharedPreferences.getString("${keyPrefix}ACCESS_TOKEN", null)
                ?: encryptedSharedPreferences?.getString("${keyPrefix}ACCESS_TOKEN", null)
            val refreshToken = sharedPreferences.getString("${keyPrefix}REFRESH_TOKEN", null)
                ?: encryptedSharedPreferences?.getString("${keyPrefix}REFRESH_TOKEN", null)
            val idToken = sharedPreferences.getString("${keyPrefix}ID_TOKEN", null)
                ?: encryptedSharedPreferences?.getString("${keyPrefix}ID_TOKEN", null)
            val hmacUserId = sharedPreferences.getString("${keyPrefix}HMAC_ID", null)
                ?: encryptedSharedPreferences?.getString("${keyPrefix}HMAC_ID", null)
            val doNotSell = sharedPreferences.getBooleanOrNull("${keyPrefix}DO_NOT_SELL")
                ?: encryptedSharedPreferences?.getBooleanOrNull("${keyPrefix}DO_NOT_SELL")
            val expiresAt = sharedPreferences.getLongOrNull("${keyPrefix}ACCESS_TOKEN_EXPIRATION")
                ?: encryptedSharedPreferences?.getLongOrNull(
                    "${keyPrefix}ACCESS_TOKEN_EXPIRATION"
                )
            val isExternalToken = sharedPreferences.getBooleanOrNull("${keyPrefix}IS_EXTERNAL_TOKEN")
                ?: encryptedSharedPreferences?.getBooleanOrNull("${keyPrefix}IS_EXTERNAL_TOKEN")

            // A token exists only if an access token is found. A missing refresh token, ID token,
            // HMAC ID or expiry stays null, and the two flags default to false.
            return if (accessToken != null) {
                AuthToken(
                    accessToken = accessToken,
                    refreshToken = refreshToken,
                    idToken = idToken,
                    hmacUserId = hmacUserId,
                    doNotSell = doNotSell ?: false,
                    expiresAt = expiresAt,
                    isExternalToken = isExternalToken ?: false
                )
            } else {
                null
            }
        }

        /**
         * The plain file is checked first: saveDeviceVerifiedMFAToken drops it when it writes the
         * encrypted file.
         */
        override fun getDeviceVerifiedMFAToken(apiKey: String): String? {
            val keySuffix = "${apiKey}MFA_DVT"
            val deV = sharedPreferences?.getString(keySuffix, null)
            if (deV != null) {
                return deV
            }

            return encryptedSharedPreferences?.getString(keySuffix, null)
        }

        override fun getValidAuthToken(apiKey: String): Pair<AuthToken, AuthSource>? {
            // Sources are tried in declaration order. The first one with a stored access token
            // wins.
            AuthSource.entries.forEach { source ->
                val authData = getAuthTokenData(apiKey, source)
                if (authData != null) {
                    return Pair(authData, source)
                }
            }
            return null
        }

        override fun hasAnyData(): Boolean {
            // Both files are scanned. Any key containing "ACCESS_TOKEN" counts, including expiry
            // keys, for any API key or source.
            val all = sharedPreferences.all + encryptedSharedPreferences?.all.orEmpty()
            if (all.isNotEmpty()) {
                all.entries.forEach {
                    if (it.key.contains("ACCESS_TOKEN")) return true
                }
            }
            return false
        }

        override fun saveAuthTokenData(apiKey: String, authToken: AuthToken, source: AuthSource) {
            // The file written is cleared of an old expiry (when expiresAt is null) in the same edit
            // that writes the new token: a refresh runs while other threads read the token, and a
            // read between a clear and its write found none. The plain copy is dropped after the
            // encrypted write, so that stale plain values can't shadow it on a read.
            val keyPrefix = apiKey + source

                (encryptedSharedPreferences ?: sharedPreferences).edit().apply {
                    remove("${keyPrefix}ACCESS_TOKEN_EXPIRATION")
                    putString("${keyPrefix}ACCESS_TOKEN", authToken.accessToken)
                    putString("${keyPrefix}REFRESH_TOKEN", authToken.refreshToken)
                    putString("${keyPrefix}ID_TOKEN", authToken.idToken)
                    putString("${keyPrefix}HMAC_ID", authToken.hmacUserId)
                    putBoolean("${keyPrefix}DO_NOT_SELL", authToken.doNotSell)
                    authToken.expiresAt?.let {
                        putLong("${keyPrefix}ACCESS_TOKEN_EXPIRATION", it)
                    }
                    putBoolean("${keyPrefix}IS_EXTERNAL_TOKEN", authToken.isExternalToken)
                    apply()
                }
            if (encryptedSharedPreferences != null) clearAuthData(apiKey, source, plainOnly = true)

        }

        override fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?) {
            val keySuffix = apiKey + "MFA_DVT"
            // The token goes to the encrypted file, and the plain copy is dropped so that reads
            // cannot find an older token there. A null token clears the token entirely.
            (encryptedSharedPreferences ?: sharedPreferences).edit().apply {
                putString(keySuffix, token)
                apply()
            }
            if (encryptedSharedPreferences != null) sharedPreferences?.edit()?.apply {
                remove(keySuffix)
                apply()
            }
        }
    }

    /**
     * These file names identify data already stored on devices. Renaming them would orphan
     * existing tokens.
     */
    companion object {
        const val SHARED_PREFS_FILE = "GeneralAuthSharedPreferencesTMAuthenticationSDK"
        const val ENCRYPTED_SHARED_PREFS_FILE = "GeneralAuthPreferencesTMAuthenticationSDK"

        const val MODERN_ACCOUNTS_SHARED_PREFS_FILE =
            "ModernAccountsAuthSharedPreferencesTMAuthenticationSDK"
        const val ENCRYPTED_MODERN_ACCOUNTS_SHARED_PREFS_FILE =
            "ModernAccountsAuthPreferencesTMAuthenticationSDK"
    }
}

/** The stored value, or null when the key holds none (getBoolean alone cannot tell). */
private fun SharedPreferences.getBooleanOrNull(key: String): Boolean? =
    if (contains(key)) getBoolean(key, false) else null

/** The stored value, or null when the key holds none (getLong alone cannot tell). */
private fun SharedPreferences.getLongOrNull(key: String): Long? =
    if (contains(key)) getLong(key, 0L) else null
