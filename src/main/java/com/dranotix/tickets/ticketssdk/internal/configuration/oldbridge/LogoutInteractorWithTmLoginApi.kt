/*
 * Implements the logout interactor by delegating to the login API's logOutAll.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.TMLoginApi

class LogoutInteractorWithTmLoginApi(
        private val tmLoginApi: TMLoginApi
): LogoutInteractor {

    /**
     * The context is ignored; the shared login API instance is used instead.
     */
    constructor(
            context: Context
    ): this(
            tmLoginApi = TMLoginApi.getInstance()
    )

    override fun logout() {
        tmLoginApi.logOutAll()
    }
}
