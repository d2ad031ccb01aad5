/*
 * Builder takes a color scheme and a TMAuthentication, then build loads Koin modules, pushes
 * configuration into shared singletons and constructs the client. The client's init rejects a null
 * authentication, registers an AppObserver and sets a global events file name from the API key.
 * After construction it offers member-detail lookups, events fragments, a login intent, a logout
 * that clears several singletons, and the empty-events button setup.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.AppObserver
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.newarchitecture.core.ui.ClientColors
import com.dranotix.tickets.newarchitecture.core.ui.fromTicketsColorScheme
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationAbstractFactory
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdaterWithSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.addObserverOnMainThread

class TicketsSDKClient(builder: Builder) {
    internal val tmAuthentication = builder.tmAuthentication
    internal val colors = ClientColors.fromTicketsColorScheme(builder.colors)

    /**
     * verifyClientState runs first, so the file name set afterwards always has a non-null
     * authentication to read the API key from.
     */
    init {
        verifyClientState()
        setAppObserver()
        setEventsFileName()
    }

    private fun setAppObserver(){
        AppObserver().addObserverOnMainThread()
    }

    private fun setEventsFileName(){
        // Global and overwritten by each new client; for example, API key abc gives
        // abc_events.ser.
        TmxConstants.Events.EVENTLIST_SER_FILENAME = "${tmAuthentication?.apiKey}_events.ser"
    }

    private fun verifyClientState() {
        if (tmAuthentication == null) throw IllegalStateException("TMAuthentication cannot be null")
    }

    /**
     * A new UserInfoUpdaterWithSingleton is created on each call, and its result is returned as
     * is.
     */
    suspend fun getDetails(): TMMemberInfo? {
        tmAuthentication?.let {
            return UserInfoUpdaterWithSingleton().userInfoUpdater.updateUserInfo(it)
        }
        return null
    }

    /**
     * The default empty memberId is passed to updateUserInfoByMemberId unchanged.
     */
    suspend fun getDetailsByMemberId(memberId: String = ""): TMMemberInfo? {
        tmAuthentication?.let {
            val userInfoUpdater: UserInfoUpdaterWithSingleton = UserInfoUpdaterWithSingleton()
            return userInfoUpdater.userInfoUpdater.updateUserInfoByMemberId(it, memberId)
        }
        return null
    }

    internal fun getEventsFragment(): Fragment {
        return EventsContainerFragment.newInstance()
    }

    /**
     * Returns null when the member lookup gives null; otherwise it returns a fragment built with
     * that member info.
     */
    internal suspend fun getEventsFragmentByMemberId(memberId: String): Fragment? {
        return getDetailsByMemberId(memberId)?.let {
            EventsContainerFragment.newInstance(it)
        }
    }

    /**
     * Returns null when the authentication has no configuration; a null loginType is passed to
     * getLoginIntent as is.
     */
    internal fun login(activity: FragmentActivity, loginType: TMAuthentication.LoginType? = null): Intent? {
        return tmAuthentication?.configuration?.let { tmAuthentication.getLoginIntent(activity, loginType) }
    }

    /**
     * The listener runs only after the authentication logout, TMLoginApi.logOutAll and the
     * GameDayManager clear have all returned.
     */
    internal suspend fun logout(listener: (() -> Unit)? = null) {
        tmAuthentication?.logout()
        TMLoginApi.getInstance().logOutAll()
        TicketsSdkKoinContext.koin.get<GameDayManager>().clear()
        listener?.invoke()
    }

    /**
     * The text and action go to TicketsUiSingleton, not to this client.
     */
    fun setEmptyEventsButton(text: String, destination: (Context) -> Unit) {
        TicketsUiSingleton.setNoEventButton(text, destination)
    }

    class Builder(internal val colors: TicketsColorScheme) {
        /**
         * Only authenticationSDKClient sets this; without that call, build ends with the
         * constructor throwing.
         */
        internal var tmAuthentication: TMAuthentication? = null
            private set

        private fun loadKoinModules(context: Context) {
            TicketsSdkKoinContext.loadModules(context)
        }

        /**
         * Packs the config together with the client name and API key, and hands the configurator
         * the application context rather than the given one.
         */
        private fun setConfigurationOnOldSdk(context: Context, config: TMApigeeConfig, authSdk: TMAuthentication) {
            val configurationSetter = ConfigurationAbstractFactory.OldConfigurationFactory().createConfigurationFactory()
            configurationSetter.getConfigurator(context.applicationContext).setConfiguration(ApigeeSetter.ApigeeConfigurationData(config, authSdk.clientName, authSdk.apiKey))
        }

        private fun setDataOnOldSdkSingletons(context: Context, config:TMApigeeConfig, authSdk:TMAuthentication) {
            setConfigurationOnOldSdk(context, config, authSdk)
            TmxProxyAnalyticsApi.getInstance().setApiKey(authSdk.apiKey)
            CommonUtils.getCalriVexClock(context).syncTime()
        }

        fun authenticationSDKClient(tmAuthentication: TMAuthentication): Builder {
            this.tmAuthentication = tmAuthentication
            return this
        }


        /**
         * Koin modules are loaded before anything else, even when no authentication was set and
         * construction then throws.
         */
        fun build(context: Context): TicketsSDKClient {
            loadKoinModules(context)
            // The singleton setup is skipped when the configuration is null, but construction
            // still goes ahead as long as the authentication is set.
            tmAuthentication?.let { tmAuth ->
                tmAuth.configuration?.let { tmApiConfig ->
                    setDataOnOldSdkSingletons(context, tmApiConfig, tmAuth)
                }
            }

            return TicketsSDKClient(this)
        }

    }

}
