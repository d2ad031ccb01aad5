/*
 * Caches one login configuration for HOST and one for ARCHTICS, loading each from a per-backend
 * file at construction and writing every accepted update back to that file. The setters skip
 * configurations whose backendName does not match, and they store under the same file name that
 * loadLoginConfiguration reads. The getters derive the client id, consumer key and archtics key
 * from the cached objects, returning an empty string when nothing usable is set.
 */
package com.dranotix.tickets.login.config

import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.login.TMLoginApi.BackendName

class TmxLoginConfigManager(private val loginConfigDataStorage: TmxObjectDataStorage<TMLoginConfiguration>) {

    /**
     * Null until a stored file or a setter supplies a value; the getters treat null as an empty
     * key.
     */
    private var mHostLoginConfiguration: TMLoginConfiguration? = null
    private var mArchticsLoginConfiguration: TMLoginConfiguration? = null

    /**
     * Both fields are still null here, so loadLoginConfiguration skips memory and each value comes
     * from its local file.
     */
    init {
        mHostLoginConfiguration = loadLoginConfiguration(BackendName.HOST)
        mArchticsLoginConfiguration = loadLoginConfiguration(BackendName.ARCHTICS)
    }

    private fun storeLoginConfiguration(loginConfiguration: TMLoginConfiguration) {
        // The name is built from BackendName's string form and must match the name built in
        // loadLoginConfiguration.
        val fileName = "login_configuration${loginConfiguration.backendName}.dat"
        loginConfigDataStorage.storeLatestDataToLocalFile(loginConfiguration, fileName)
    }

    /**
     * Archtics API key of the archtics login configuration, or empty when none is set.
     */
    @get:Synchronized
    val archticsApiKey: String
        get() = mArchticsLoginConfiguration?.archticsApiKey ?: ""

    /**
     * Chooses the configuration by the requested backend, so a missing or empty key for that
     * backend gives an empty string even when the other backend has a key.
     */
    fun getClientId(backendName: BackendName): String {
        val hostConsumerKey = mHostLoginConfiguration?.consumerKey
        val archticsConsumerKey = mArchticsLoginConfiguration?.consumerKey
        return if (backendName == BackendName.HOST && !hostConsumerKey.isNullOrEmpty()) {
            hostConsumerKey
        } else if (backendName == BackendName.ARCHTICS && !archticsConsumerKey.isNullOrEmpty()) {
            archticsConsumerKey
        } else {
            ""
        }
    }

    @get:Synchronized
    val consumerApiKey: String
        get() {
            val hostConsumerKey = mHostLoginConfiguration?.consumerKey
            val archticsConsumerKey = mArchticsLoginConfiguration?.consumerKey
            // Host takes precedence: its key is returned whenever it is non-empty, and the
            // archtics key is used only when the host key is null or empty.
            return if (mHostLoginConfiguration != null && !hostConsumerKey.isNullOrEmpty()) {
                hostConsumerKey
            } else if (mArchticsLoginConfiguration != null && !archticsConsumerKey.isNullOrEmpty()) {
                archticsConsumerKey
            } else {
                ""
            }
        }

    /**
     * Checks memory first, then the file. A result read from the file is not cached, because only
     * init and the setters assign the fields.
     */
    fun loadLoginConfiguration(backendName: BackendName): TMLoginConfiguration? {
        if (backendName == BackendName.HOST) {
            mHostLoginConfiguration?.let { return it }
        }
        if (backendName == BackendName.ARCHTICS) {
            mArchticsLoginConfiguration?.let { return it }
        }
        // If not found in memory then read from local store.
        val fileName = "login_configuration${backendName}.dat"
        return loginConfigDataStorage.getLatestKnownDataFromLocalFile(fileName)
    }

    @Synchronized
    fun setArchticsLoginConfiguration(configuration: TMLoginConfiguration) {
        // A configuration whose backendName is not ARCHTICS is silently ignored, so it is neither
        // cached nor stored.
        if (configuration.backendName == BackendName.ARCHTICS) {
            this.mArchticsLoginConfiguration = configuration
            storeLoginConfiguration(configuration)
        }
    }

    @Synchronized
    fun setHostLoginConfiguration(configuration: TMLoginConfiguration) {
        // Same guard for HOST: any other backendName leaves both memory and the file unchanged.
        if (configuration.backendName == BackendName.HOST) {
            this.mHostLoginConfiguration = configuration
            storeLoginConfiguration(configuration)
        }
    }
}
