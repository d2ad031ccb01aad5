/*
 * Shows one session-expired dialog on the given activity, after storing the previous backend, the
 * previous state and the previous user's email on the shared TMLoginApi instance. The static
 * alertShowing guard makes repeat calls return while a dialog is up. One dialog lambda clears the
 * guard through onAlertDismissed, and the other passes the captured TMLoginApi to logoutFromAlert,
 * which logs out through TicketsSDKSingleton.
 */
package com.dranotix.tickets.login;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.tickets.R;
import com.dranotix.tickets.SDKState;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractorWithTmLoginApi;
import com.dranotix.tickets.util.Log;

public class TmxSessionExpiredAlert {
    public static final String TAG = TmxSessionExpiredAlert.class.getSimpleName();

    /**
     * A static guard so that only one expiry alert is shown at a time; onAlertDismissed
     * clears it, or it is cleared at once when no dialog can be shown.
     */
    public static boolean alertShowing = false;

    /**
     * dialog and which are unused; the method only matches the two-argument lambda that calls it.
     */
    private static void onAlertDismissed(DialogInterface dialog, int which) {
        alertShowing = false;
    }

    /**
     * aDialog is unused; the logout goes through an interactor that wraps the captured TMLoginApi
     * instance.
     */
    private static void logoutFromAlert(TMLoginApi instance, DialogInterface aDialog) {
        TicketsSDKSingleton.INSTANCE.logout(new LogoutInteractorWithTmLoginApi(instance));
    }

    public static void showFailureAlertDialog(
            final Activity activity,
            TMLoginApi.BackendName mReloginPreviousBackend,
            SDKState mReloginPreviousState
    ) {
        // A null activity returns before the guard is set, so it never blocks a later alert.
        if (activity == null) {
            Log.e(TAG, "Context is null.");
            return;
        } else if (alertShowing) {
            return;
        }

        // Set before any dialog work, so any call made while this alert is pending or showing
        // returns at the check above.
        alertShowing = true;
        final TMLoginApi temp = TMLoginApi.Companion.getInstance();
        UserInfoManager.MemberInfo reloginPreviousUser = UserInfoManager.Companion.getInstance()
                .getMemberInfoFromStorage(mReloginPreviousBackend);
        // The previous user is overwritten only when storage has member info for that backend;
        // otherwise the earlier value on TMLoginApi stays.
        if (reloginPreviousUser != null) {
            temp.mReloginPreviousUser = reloginPreviousUser.getEmail();
        }
        temp.mReloginPreviousBackend = mReloginPreviousBackend;
        temp.mReloginPreviousState = mReloginPreviousState;

        Log.e(TAG, "Expiration occurs in state:" + mReloginPreviousState);

        // For a finishing activity no dialog is shown and the guard is reset at once, but the
        // relogin fields set above stay on TMLoginApi.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
                    .s(activity.getString(R.string.tickets_session_expired))
                    .h(activity.getString(R.string.tickets_please_signed_in_again))
                    .d(false)
                    .p(activity.getString(R.string.tickets_session_expired_ok_button), (dialog, which) -> onAlertDismissed(dialog, which))
                    .m(dialog -> TmxSessionExpiredAlert.logoutFromAlert(temp, dialog))
                    .a()
                    .show();
        } else {
            alertShowing = false;
        }
    }
}
