/*
 * Answers the ValidatorApi member-id query by reading the stored member info for the HOST backend
 * through the UserInfoManager singleton. The constructor only keeps the context and request queue
 * in public fields.
 */
package com.dranotix.tickets.mfa;

import android.content.Context;

import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;

public class ValidatorApiImpl implements ValidatorApi {
    public Context context;
    public TmxNetworkRequestQueue requestQueue;

    public ValidatorApiImpl(Context context, TmxNetworkRequestQueue requestQueue) {
        this.context = context;
        this.requestQueue = requestQueue;
    }

    @Override
    public String getMemberId() {
        UserInfoManager userInfoManager = UserInfoManager.Companion.getInstance();
        UserInfoManager.MemberInfo hostMemberInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        // Returns null when no HOST member info is stored, so callers must handle a missing id.
        return hostMemberInfo != null ? hostMemberInfo.getLocalId() : null;
    }
}
