/*
 * GoogleApi subclass that passes its context, API descriptor, options and settings straight to the
 * superclass constructor.
 */
package location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class LocationApi extends GoogleApi {


    public LocationApi(Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }
}
