/*
 * Keeps per-backend hmac ids and do-not-sell flags in memory, loading them from two private
 * SharedPreferences files when constructed. Each setter updates the field and then writes the same
 * value to its file with apply(). Access tokens are not stored here: each call fetches them from a
 * TokenGetter, after mapping the backend name to a client type with the config manager's isSportXR
 * flag. refreshAccessToken reports to an optional listener depending on whether that fetched token
 * is empty, and getInstance hands out the TokenManager held by the Koin container.
 */
package com.dranotix.tickets.login

import android.content.Context
import android.content.Context.MODE_PRIVATE

import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.toClientType
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetterWithSingleton
import com.dranotix.tickets.util.CommonUtils

/**
 * Handles mfx, host and archtics access tokens, hmac ids and do-not-sell flags stored in shared preferences.
 */
class TokenManager(private val context: Context, private val configManager: ConfigManager) {

    /**
     * Source of every access token and TMAuthToken returned by this class; one is created per
     * TokenManager.
     */
    private val tokenGetter: TokenGetter = TokenGetterWithSingleton()

    /**
     * Empty by default; init overwrites it from HMAC_ID_FILE only when one of the two CommonUtils
     * app checks passes. It is nullable because setHostHmacId accepts null.
     */
    private var hostHmacId: String? = ""
    private var archticsHmacId: String? = ""
    private var mfxHmacId: String? = ""

    /**
     * The flags default to false until init reads them from CCPA_CONFIG_FILE.
     */
    private var hostDoNotSell: Boolean = false
    private var archticsDoNotSell: Boolean = false
    private var mfxDoNotSell: Boolean = false

    init {
        // load host, archtics and mfx hmac ID preferences from local storage.
        val hmacIdPreferences = context.getSharedPreferences(HMAC_ID_FILE, MODE_PRIVATE)
        //check if TM/LN apps
        hostHmacId = if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
            hmacIdPreferences.getString(
                HMAC_ID_PREF,
                ""
            )
        } else {
            ""
        }
        archticsHmacId = if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
            hmacIdPreferences.getString(ARCHTICS_HMAC_ID_PREF, "")
        } else {
            ""
        }
        mfxHmacId = if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
            hmacIdPreferences.getString(
                MFX_HMAC_ID_PREF,
                ""
            )
        } else {
            ""
        }
        // Unlike the hmac ids, these flags are loaded without the app check, and a missing key
        // yields false.
        val ccpaSavedConfig = context.getSharedPreferences(CCPA_CONFIG_FILE, MODE_PRIVATE)
        hostDoNotSell = ccpaSavedConfig.getBoolean(HOST_DO_NOT_SELL_PREF, false)
        archticsDoNotSell = ccpaSavedConfig.getBoolean(ARCHTICS_DO_NOT_SELL_PREF, false)
        mfxDoNotSell = ccpaSavedConfig.getBoolean(MFX_DO_NOT_SELL_PREF, false)
    }

    /**
     * Not cached: each call asks tokenGetter again, and refreshAccessToken treats an empty result
     * as failure.
     */
    fun getAccessToken(backendName: BackendName): String {
        val clientType = backendName.toClientType(configManager.isSportXR)
        return tokenGetter.getToken(clientType)
    }

    /**
     * Repeats the app check on every call, so a value set through setHostHmacId still comes back
     * as an empty string when neither check passes; it can be null if null was stored.
     */
    fun getHmacId(): String? = if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
        hostHmacId
    } else {
        ""
    }

    /**
     * Uses the same backend-to-client-type mapping as getAccessToken but returns the token object,
     * which may be null.
     */
    fun getTMAuthToken(backendName: BackendName): TMAuthToken? {
        val clientType = backendName.toClientType(configManager.isSportXR)
        return tokenGetter.getTMAuthToken(clientType)
    }

    /**
     * Memory is updated first, and apply() writes the file asynchronously, so the field is current
     * even before the write finishes.
     */
    fun setHostDoNotSell(doNotSell: Boolean) {
        hostDoNotSell = doNotSell
        context.getSharedPreferences(CCPA_CONFIG_FILE, MODE_PRIVATE).edit()
            .putBoolean(HOST_DO_NOT_SELL_PREF, doNotSell).apply()
    }

    /**
     * Storing null through putString removes the key, so the next construction reads the empty
     * default.
     */
    fun setHostHmacId(macId: String?) {
        this.hostHmacId = macId
        context.getSharedPreferences(HMAC_ID_FILE, MODE_PRIVATE).edit()
            .putString(HMAC_ID_PREF, macId).apply()
    }

    fun setMfxDoNotSell(doNotSell: Boolean) {
        mfxDoNotSell = doNotSell
        context.getSharedPreferences(CCPA_CONFIG_FILE, MODE_PRIVATE).edit()
            .putBoolean(MFX_DO_NOT_SELL_PREF, doNotSell).apply()
    }

    fun setMfxHmacId(macId: String) {
        this.mfxHmacId = macId
        context.getSharedPreferences(HMAC_ID_FILE, MODE_PRIVATE).edit()
            .putString(MFX_HMAC_ID_PREF, macId).apply()
    }

    @JvmOverloads
    fun refreshAccessToken(backendName: BackendName, listener: PresenceLoginListener? = null) {
        val refreshedAccessToken = getAccessToken(backendName)
        if (refreshedAccessToken.isEmpty()) {
            listener?.onRefreshTokenFailed(backendName)
        } else {
            listener?.onTokenRefreshed(backendName, refreshedAccessToken)
        }
    }

    companion object {
        // Host token constants
        private const val HMAC_ID_PREF = "host_hmac_id_pref"
        /**
         * The setters and init use the same file and key names, so values written now are read
         * back at the next construction.
         */
        private const val HMAC_ID_FILE = "host_hmac_id_file.dat"
        private const val CCPA_CONFIG_FILE = "psdk_ccpa_config_file.dat"
        private const val HOST_DO_NOT_SELL_PREF = "host_do_not_sell_pref"
        // Archtics token constants
        private const val ARCHTICS_HMAC_ID_PREF = "archtics_hmac_id_pref"
        private const val ARCHTICS_DO_NOT_SELL_PREF = "archtics_do_not_sell_pref"
        // MFX token constants
        private const val MFX_HMAC_ID_PREF = "mfx_hmac_id_pref"
        private const val MFX_DO_NOT_SELL_PREF = "mfx_do_not_sell_pref"

        @Synchronized
        fun getInstance(): TokenManager {
            return TicketsSdkKoinContext.koin.get()
        }
    }

}
