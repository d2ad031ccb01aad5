/*
 * Extends GoogleApi to issue a status read, built as a TaskApiCall, for a given string.
 */
package app.runtime;

import android.content.Context;
import android.util.Pair;

import app.tasks.PendingResult;
import app.tasks.TaskFactory;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ShowFirstParty;

@ShowFirstParty
public final class StatusApiClient extends GoogleApi {
    public static final int TAG_STATUS = 0;

    static {
        Pair.create(new StatusApiMarker(), TaskFactory.completed(null));
    }

    public StatusApiClient(Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }

    /**
     * The call's run step is built around the string argument, and doRead submits it as a read and
     * returns the task-style result.
     */
    public final PendingResult fetchStatus(String str) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.run(new com.lansano.otpublishers.headless.gpp.templates.d_2(str));
        return doRead(builder.build());
    }
}
