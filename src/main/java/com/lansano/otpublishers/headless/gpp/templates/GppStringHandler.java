/*
 * Holds one untyped target object and, depending on what that object is, either builds the US
 * national GPP section string from stored consent data or sends a PendingIntent-based request to a
 * location service. computeUsNationalString and getGppString cast the target to a Context. The
 * first picks the preference set that applies (default user, CMP multi-profile or profile), checks
 * that GPP is on and the template is US national, then calls getGppString and stores a non-empty
 * result under IABGPP_7_String. getGppString resolves the same preferences again, reads the saved
 * server JSON, turns category consent values into encoded fields and joins them in a fixed order.
 * accept casts the target to a PendingIntent, so an instance only works with the methods that
 * match the type it was built with.
 */
package com.lansano.otpublishers.headless.gpp.templates;

import serialization.OrderedMapSerializer;
import app.serialization.SerializationUtils;

import concurrent.TaskRunner;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import connection.ConnectionListener;
import connection.ConnectionPool;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzem;
import com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper;
import com.lansano.otpublishers.headless.Internal.Helper.SerializationHelper;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.OTInternalUtils;
import com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences;
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore;
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences;
import com.lansano.otpublishers.headless.gpp.GppEncoder;
import com.lansano.otpublishers.headless.gpp.GppHelper;
import com.lansano.otpublishers.headless.gpp.GppStringFormatter;
import com.lansano.otpublishers.headless.gpp.GppVendorConsentHelper;

import location.GeofenceStatusCallback;
import location.LocationClient;
import location.StatusResultCallback;
import location.LocationService;

import logging.LogHelper;

import maps.IntMapUtils;

import runtime.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import features.FeatureFlag;

import collections.CollectionBuilders;

import consent.GppSectionType;
import consent.GppSectionTypes;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.ResultCompleter;
import tasks.RequestHolder;

public final class GppStringHandler implements RemoteCall {
    /**
     * The only state, shared by every method. It holds a Context for the GPP methods, a
     * PendingIntent for accept, a GppSectionType from ofCode, or a ConnectionPool or RequestHolder
     * from the int constructor. A method called on an instance whose target has another type fails
     * with ClassCastException at its cast.
     */
    public Object target;

    // Kind 5 holds a connection pool, any other kind a task holder.
    public GppStringHandler(int kind) {
        // Kind 5 is the only value with its own branch; 0, negative numbers and any other int all
        // fall through to default.
        switch (kind) {
            case 5: {
                // These checks run on shared constants before the pool is built; only taskRunner
                // and connectionListener are passed on to ConnectionPool.
                Intrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
                TaskRunner taskRunner = TaskRunner.INSTANCE;
                ConnectionListener connectionListener = ConnectionListener.DEFAULT;
                Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
                Intrinsics.checkNotNullParameter(connectionListener, "connectionListener");
                target = new ConnectionPool(taskRunner, connectionListener);
                return;
            }
            default:
                target = new RequestHolder<>();
                return;
        }
    }

    /**
     * Stores the given object unchanged, including null; nothing is checked until a method casts
     * it.
     */
    public GppStringHandler(Object target) {
        this.target = target;
    }

    /**
     * Maps a section code to a GppSectionType and wraps it. The type starts as UNINITIALIZED and
     * stays that way unless exactly one character is given.
     */
    public static GppStringHandler ofCode(String gppSectionCode) {
        GppSectionType gppSectionType = GppSectionType.UNINITIALIZED;

        // isEmpty rejects null and "", and the length test rejects longer strings. For example "7"
        // is looked up as the char '7', while "" or "12" leave UNINITIALIZED.
        if (!TextUtils.isEmpty(gppSectionCode) && gppSectionCode.length() <= 1) {
            gppSectionType = GppSectionTypes.fromCode(gppSectionCode.charAt(0));
        }

        return new GppStringHandler(gppSectionType);
    }

    /**
     * Needs a Context target. It writes the US national string to the app's default
     * SharedPreferences only when GPP is enabled and the US national template applies. Any
     * Exception, including a JSONException from getGppString, is caught here, so callers never see
     * a failure and nothing is written.
     */
    public void computeUsNationalString() {
        Context context = (Context) target;
        try {
            // Base preference file for the default user: the package prefix joined with
            // OTT_DEFAULT_USER. It stays the fallback when multi-profile is off.
            SharedPreferences defaultPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference".concat("OTT_DEFAULT_USER"), Context.MODE_PRIVATE);
            SharedPreferences ottMultiProfilePreference = null, penPreferenceDefaultUser = null;

            boolean isMultiProfileEnabled = false;

            // The multi-profile flag is read from the CMP store when CmpFlags.cmpEnabled is set
            // and from the OTT store otherwise, with "false" as the default. With CMP on and the
            // flag set, the active profile's MultiProfilePreferences are used.
            if (com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled && SerializationHelper.toBoolean((com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled
                    ? new PreferenceStore(context, 0, ".OT_CMP_DEFAULT_USER")
                    : new PreferenceStore(context, 0, "OTT_DEFAULT_USER")).getPreferences()
                    .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                String activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                OTLogger.c(3, "OTCMP", "activeprofileId = " + activeProfileId);
                ottMultiProfilePreference = new MultiProfilePreferences(context, defaultPreferences, activeProfileId);


                isMultiProfileEnabled = true;
            } else if (SerializationHelper.toBoolean((com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled
                    ? new PreferenceStore(context, 0, ".OT_CMP_DEFAULT_USER")
                    : new PreferenceStore(context, 0, "OTT_DEFAULT_USER")).getPreferences()
                    .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                // Reached when CMP is off but the flag is set. ProfilePreferences wraps the same
                // base file for the active profile id, which defaults to "" if it was never
                // stored.
                String ottActiveProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                penPreferenceDefaultUser = new ProfilePreferences(context, defaultPreferences, ottActiveProfileId);
                isMultiProfileEnabled = true;
            }

            // Opens the same base file again and repeats the profile resolution. The result
            // decides where OT_GPP_IS_ENABLED is read, while the first result decides where the
            // template settings are read.
            SharedPreferences preferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference".concat("OTT_DEFAULT_USER"), Context.MODE_PRIVATE);

            SharedPreferences sharedPreferencesGeneric = null, profilePreferences = null;
            boolean isMultiProfile = false;

            if (com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled && SerializationHelper.toBoolean((com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled
                    ? new PreferenceStore(context, 0, ".OT_CMP_DEFAULT_USER")
                    : new PreferenceStore(context, 0, "OTT_DEFAULT_USER")).getPreferences()
                    .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                String activeProfileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "");
                OTLogger.c(3, "OTCMP", "activeprofileId = " + activeProfileId);
                sharedPreferencesGeneric = new MultiProfilePreferences(context, preferences, activeProfileId);
                isMultiProfile = true;
            } else if (SerializationHelper.toBoolean((com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled
                    ? new PreferenceStore(context, 0, ".OT_CMP_DEFAULT_USER")
                    : new PreferenceStore(context, 0, "OTT_DEFAULT_USER")).getPreferences()
                    .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                String ottActiveProfileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "");
                profilePreferences = new ProfilePreferences(context, preferences, ottActiveProfileId);
                isMultiProfile = true;
            }
            new GppHelper(context);

            // When multi-profile is on, the matching profile wrapper replaces the base file.
            // Otherwise the base file is used as it is.
            if (com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled && isMultiProfile)
                preferences = sharedPreferencesGeneric;
            else if (isMultiProfile)
                preferences = profilePreferences;

            // With no stored OT_GPP_IS_ENABLED the default is false, so nothing is computed or
            // written.
            if (preferences.getBoolean("OT_GPP_IS_ENABLED", false)) {

                String type = "";

                // Template type comes from the same profile wrapper chosen in the first
                // resolution. Only one of the two wrappers is non-null, and the branch order
                // matches the order used to create them.
                if (com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled && isMultiProfileEnabled)
                    type = ottMultiProfilePreference.getString("OT_TEMPLATE_TYPE", "");
                else if (isMultiProfileEnabled)
                    type = penPreferenceDefaultUser.getString("OT_TEMPLATE_TYPE", "");
                else
                    type = defaultPreferences.getString("OT_TEMPLATE_TYPE", "");


                // A missing value becomes "", which can never equal USNATIONAL, so only the
                // override flag can then select the US national path.
                if (OTInternalUtils.isNullOrEmpty(type))
                    type = "";

                // From here on defaultPreferences points at the active profile, so
                // OT_USE_GPP_USNATIONAL is read per profile.
                if (com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled && isMultiProfileEnabled)
                    defaultPreferences = ottMultiProfilePreference;
                else if (isMultiProfileEnabled)
                    defaultPreferences = penPreferenceDefaultUser;

                // OT_USE_GPP_USNATIONAL=true forces a match whatever the template. Otherwise the
                // comparison ignores case: a type of "usnational" matches, "CCPA" or "" does not.
                if ("USNATIONAL".equalsIgnoreCase(defaultPreferences.getBoolean("OT_USE_GPP_USNATIONAL", false) ? "USNATIONAL" : type)) {
                    String usnString = getGppString();

                    OTLogger.c(4, "OneTrust", "Gpp - US NATIONAL String : " + usnString);
                    // getGppString returns "" when the server data has no usable category ids;
                    // that case is skipped so an older stored value is not overwritten.
                    if (!OTInternalUtils.isNullOrEmpty(usnString)) {
                        SerializationUtils.putString(PreferenceManager.getDefaultSharedPreferences(context), "IABGPP_7_String", usnString);
                    }
                }
            }
        } catch (java.lang.Exception e) {
            // Failures end the method here; no partial string has been written at this point,
            // because the write is its last step.
            OTLogger.c(6, "OneTrust", "computeUSNationalString failed:" + e);
        }
    }

    /**
     * Callback used with Google Play services. client must be a LocationClient, holder a
     * ResultCompleter and target a PendingIntent; the completer is handed to whichever callback is
     * used, so the result arrives there.
     */
    @Override
    public void accept(Object client, Object holder) {
        final ResultCompleter completer = (ResultCompleter) holder;
        LocationClient locationClient = (LocationClient) client;
        PendingIntent pendingIntent = (PendingIntent) this.target;
        // Fails with the given message before any request is built if the target is null.
        Preconditions.checkNotNull(pendingIntent, "PendingIntent can not be null.");
        zzem request = new zzem(null, pendingIntent, "");
        // Clients that support LOCATION_CALLBACK get submitWithStatusCallback with a
        // StatusResultCallback. All others get submit with a GeofenceStatusCallback. Both wrap the
        // same completer.
        if (locationClient.supportsFeature(FeatureFlag.LOCATION_CALLBACK)) {
            ((LocationService) locationClient.getService()).submitWithStatusCallback(request, new StatusResultCallback(null, completer));
        } else {
            ((LocationService) locationClient.getService()).submit(request, new GeofenceStatusCallback(completer));
        }
    }

    /**
     * Builds the US national field string from the saved server JSON for the active profile, or
     * returns "" when there is nothing to encode. Needs a Context target. A categoryIds value that
     * is not a JSON object makes getJSONObject throw JSONException to the caller.
     */
    public String getGppString() throws JSONException {

        Context context = (Context) target;

        SharedPreferences defaultPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference".concat("OTT_DEFAULT_USER"), Context.MODE_PRIVATE);
        SharedPreferences ottMultiProfilePreference = null, penPreferenceDefaultUser = null;

        boolean isMultiProfileEnabled = false;

        // Same profile resolution as computeUsNationalString, but the flag is read through
        // PreferenceHelper.getBooleanFlag with FALSE as its default.
        if (com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled && PreferenceHelper.getBooleanFlag(Boolean.FALSE, (com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled
                ? new PreferenceStore(context, 0, ".OT_CMP_DEFAULT_USER")
                : new PreferenceStore(context, 0, "OTT_DEFAULT_USER")).getPreferences(), "OT_ENABLE_MULTI_PROFILE")) {
            String activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
            OTLogger.c(3, "OTCMP", "activeprofileId = " + activeProfileId);
            ottMultiProfilePreference = new MultiProfilePreferences(context, defaultPreferences, activeProfileId);


            isMultiProfileEnabled = true;
        } else if (PreferenceHelper.getBooleanFlag(Boolean.FALSE, (com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled
                ? new PreferenceStore(context, 0, ".OT_CMP_DEFAULT_USER")
                : new PreferenceStore(context, 0, "OTT_DEFAULT_USER")).getPreferences(), "OT_ENABLE_MULTI_PROFILE")) {
            String ottActiveProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
            penPreferenceDefaultUser = new ProfilePreferences(context, defaultPreferences, ottActiveProfileId);
            isMultiProfileEnabled = true;
        }

        new GppHelper(context);

        // Swaps to the active profile's preferences, so OT_GPP_SERVER_DATA is read per profile
        // when multi-profile is on.
        if (com.lansano.otpublishers.headless.cmp.CmpFlags.cmpEnabled && isMultiProfileEnabled)
            defaultPreferences = ottMultiProfilePreference;
        else if (isMultiProfileEnabled)
            defaultPreferences = penPreferenceDefaultUser;

        String ottSharedPrefValue = defaultPreferences.getString("OT_GPP_SERVER_DATA", "");

        JSONObject serverObject = new JSONObject();

        // Unparsable JSON is reported and skipped. serverObject then stays empty, has no
        // categoryIds, and the method returns "".
        if (!OTInternalUtils.isNullOrEmpty(ottSharedPrefValue)) {
            try {
                serverObject = new JSONObject(ottSharedPrefValue);
            } catch (JSONException e) {
                LogHelper.logException("GPPStringHandlergetGppData failed :", e, 6, "OneTrust");
            }
        }

        if (serverObject.has("categoryIds")) {
            JSONObject categoryIds = serverObject.getJSONObject("categoryIds");
            JSONObject settings = new JSONObject();

            // The general block supplies the switches knownChildApplicable,
            // sensitiveDataProcessApplicable, isMSPAEnabled and mspaOptionMode. If it is missing
            // or empty, the empty settings object makes every optBoolean false.
            if (serverObject.has("general") && !CollectionBuilders.isNullOrEmpty(serverObject.getJSONObject("general")))
                settings = serverObject.getJSONObject("general");

            // An empty categoryIds object also leads to the "" return below.
            if (!CollectionBuilders.isNullOrEmpty(categoryIds)) {

                GppVendorConsentHelper vendorConsentHelper = new GppVendorConsentHelper(context);

                // Notice flags are 1 when the helper reports the category as present and 0
                // otherwise. optString gives "" for a missing key.
                int sharePIFlag = vendorConsentHelper.hasCategory(categoryIds.optString("sharePI")) ? 1 : 0;
                int salePIFlag = vendorConsentHelper.hasCategory(categoryIds.optString("salePI")) ? 1 : 0;
                int targetedAdFlag = vendorConsentHelper.hasCategory(categoryIds.optString("targetedAd")) ? 1 : 0;

                // Opt-out values come straight from the helper and are later encoded at
                // BINARY_RANGE width.
                int saleOptOut = vendorConsentHelper.getOptOutValue(categoryIds.optString("salePI"));
                int sharingOptOut = vendorConsentHelper.getOptOutValue(categoryIds.optString("sharePI"));
                int targetOptOut = vendorConsentHelper.getOptOutValue(categoryIds.optString("targetedAd"));
                int personalData = vendorConsentHelper.getOptOutValue(categoryIds.optString("personalData"));

                int personalDataAboveAge = 0;
                int personalDataBelowAge = 0;

                // Both known-child values stay 0 unless general.knownChildApplicable is true.
                if (settings.optBoolean("knownChildApplicable")) {
                    personalDataAboveAge = vendorConsentHelper.getOptOutValue(categoryIds.optString("personalDataConsentAboveAge")); // knownChildSell
                    personalDataBelowAge = vendorConsentHelper.getOptOutValue(categoryIds.optString("personalDataConsentBelowAge")); // knownChildShare
                }

                // Both keys are always put, so the loop appends knownChildSell then
                // knownChildShare in that fixed order, each encoded at width 2.
                HashMap<String, Integer> knownChildApplicable = new HashMap<>();
                knownChildApplicable.put("knownChildSell", personalDataAboveAge);
                knownChildApplicable.put("knownChildShare", personalDataBelowAge);

                StringBuilder sbKnownChild = new StringBuilder();
                String[] orderedKeysKnownChild = {"knownChildSell", "knownChildShare"};

                for (String key : orderedKeysKnownChild) {
                    Integer value = knownChildApplicable.get(key);
                    // If the value is not null, append its 2-bit representation
                    if (value != null) {
                        String bitRepresentation = GppEncoder.encode(value, 2);
                        sbKnownChild.append(bitRepresentation);
                    }
                }


                int race = 0;
                int religion = 0;
                int health = 0;
                int sexualOrientation = 0;
                int immigration = 0;
                int genetic = 0;
                int biometric = 0;
                int geoLocation = 0;
                int sensitivePI = 0;
                int sensitiveSI = 0;
                int unionMembership = 0;
                int communication = 0;

                // All twelve sensitive-data values stay 0 unless
                // general.sensitiveDataProcessApplicable is true.
                if (settings.optBoolean("sensitiveDataProcessApplicable")) {
                    race = vendorConsentHelper.getOptOutValue(categoryIds.optString("race")); //sdp1
                    religion = vendorConsentHelper.getOptOutValue(categoryIds.optString("religion")); //sdp2
                    health = vendorConsentHelper.getOptOutValue(categoryIds.optString("health")); //sdp3
                    sexualOrientation = vendorConsentHelper.getOptOutValue(categoryIds.optString("sexualOrientation")); //sdp4
                    immigration = vendorConsentHelper.getOptOutValue(categoryIds.optString("immigration")); //sdp5
                    genetic = vendorConsentHelper.getOptOutValue(categoryIds.optString("genetic")); //sdp6
                    biometric = vendorConsentHelper.getOptOutValue(categoryIds.optString("biometric")); //sdp7
                    geoLocation = vendorConsentHelper.getOptOutValue(categoryIds.optString("geolocation")); //sdp8
                    sensitivePI = vendorConsentHelper.getOptOutValue(categoryIds.optString("sensitivePI")); //sdp9
                    sensitiveSI = vendorConsentHelper.getOptOutValue(categoryIds.optString("sensitiveSI")); //sdp10
                    unionMembership = vendorConsentHelper.getOptOutValue(categoryIds.optString("unionMembership")); //sdp11
                    communication = vendorConsentHelper.getOptOutValue(categoryIds.optString("communication")); //sdp12
                }


                // Each putPair call stores two values under their sdp keys, filling sdp1 through
                // sdp12 once each.
                HashMap<String, Integer> sensitiveDataOptOut = new HashMap<>();
                IntMapUtils.putPair(race, sensitiveDataOptOut, "sdp1", religion, "sdp2");
                IntMapUtils.putPair(health, sensitiveDataOptOut, "sdp3", sexualOrientation, "sdp4");
                IntMapUtils.putPair(immigration, sensitiveDataOptOut, "sdp5", genetic, "sdp6");
                IntMapUtils.putPair(biometric, sensitiveDataOptOut, "sdp7", geoLocation, "sdp8");
                IntMapUtils.putPair(sensitivePI, sensitiveDataOptOut, "sdp9", sensitiveSI, "sdp10");
                IntMapUtils.putPair(unionMembership, sensitiveDataOptOut, "sdp11", communication, "sdp12");


                // The key array fixes the order sdp1…sdp12 in the concatenated string, independent
                // of HashMap iteration order.
                StringBuilder sbSensitiveData = GppVendorConsentHelper.buildBitString(sensitiveDataOptOut,
                        new String[]{"sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7", "sdp8", "sdp9", "sdp10", "sdp11", "sdp12"});


                int sensitiveDataLimitNoticeApplicable = 0;
                // One shared flag feeds both sensitive-data notice fields below. It becomes 1 as
                // soon as the concatenated sensitive-data string contains any '1' character.
                if (sbSensitiveData.toString().contains("1")) {
                    sensitiveDataLimitNoticeApplicable = 1;
                }

                int row3MspaApplicable;
                int row3MspaServiceProvMode = 0;
                int row3MspaOptOutMode = 0;
                // MSPA disabled gives mspaCovered=2 with both modes 0. Enabled gives
                // mspaCovered=1, and the modes depend on mspaOptionMode.
                if (settings.optBoolean("isMSPAEnabled")) {
                    row3MspaApplicable = 1;

                    String row3mspaOptionMode = settings.optString("mspaOptionMode");
                    if (!OTInternalUtils.isNullOrEmpty(row3mspaOptionMode)) {
                        // Exact, case-sensitive match. "Opt-Out" gives optOutMode=1 and
                        // serviceProvMode=2. Any other non-empty string, for example "X", gives
                        // serviceProvMode=1 and optOutMode=2. An empty mode leaves both at 0.
                        boolean row3OptOutMode = "Opt-Out".equals(row3mspaOptionMode);
                        row3MspaServiceProvMode = !row3OptOutMode ? 1 : 2;
                        row3MspaOptOutMode = row3OptOutMode ? 1 : 2;
                    }
                } else {
                    row3MspaApplicable = 2;
                }

                // Version is encoded at width 6; every single-value field after it uses width 2.
                final int VERSION = 1;
                final int BINARY_RANGE = 2;


                // Each field is stored as an already encoded string. sharingNotice and
                // sharingOptOutNotice both come from sharePIFlag, and both sensitive-data notices
                // from sensitiveDataLimitNoticeApplicable.
                HashMap<String, String> outputMap = new HashMap<>();
                outputMap.put("Version", GppEncoder.encode(VERSION, 6));
                outputMap.put("sharingNotice", GppEncoder.encode(sharePIFlag, BINARY_RANGE));
                outputMap.put("saleOptOutNotice", GppEncoder.encode(salePIFlag, BINARY_RANGE));
                outputMap.put("sharingOptOutNotice", GppEncoder.encode(sharePIFlag, BINARY_RANGE));
                outputMap.put("targetingAdNotice", GppEncoder.encode(targetedAdFlag, BINARY_RANGE));
                outputMap.put("sensitiveDataProcessingNotice", GppEncoder.encode(sensitiveDataLimitNoticeApplicable, BINARY_RANGE));
                outputMap.put("sensitiveDataLimitNotice", GppEncoder.encode(sensitiveDataLimitNoticeApplicable, BINARY_RANGE));
                outputMap.put("saleOptOut", GppEncoder.encode(saleOptOut, BINARY_RANGE));
                outputMap.put("sharingOptOut", GppEncoder.encode(sharingOptOut, BINARY_RANGE));
                outputMap.put("targetOptOut", GppEncoder.encode(targetOptOut, BINARY_RANGE));
                outputMap.put("personalData", GppEncoder.encode(personalData, BINARY_RANGE));
                outputMap.put("knownChildApplicable", sbKnownChild.toString());
                outputMap.put("sensitiveDataOptOut", sbSensitiveData.toString());
                outputMap.put("mspaCovered", GppEncoder.encode(row3MspaApplicable, BINARY_RANGE));
                outputMap.put("mspaOptOutMode", GppEncoder.encode(row3MspaOptOutMode, BINARY_RANGE));
                outputMap.put("mspaServiceProvMode", GppEncoder.encode(row3MspaServiceProvMode, BINARY_RANGE));

                // This array alone sets the output order, since HashMap keeps none.
                // sensitiveDataOptOut comes before knownChildApplicable and personalData here,
                // unlike the insertion order above.
                String[] orderedKeys = {
                        "Version",
                        "sharingNotice",
                        "saleOptOutNotice",
                        "sharingOptOutNotice",
                        "targetingAdNotice",
                        "sensitiveDataProcessingNotice",
                        "sensitiveDataLimitNotice",
                        "saleOptOut",
                        "sharingOptOut",
                        "targetOptOut",
                        "sensitiveDataOptOut",
                        "knownChildApplicable",
                        "personalData",
                        "mspaCovered",
                        "mspaOptOutMode",
                        "mspaServiceProvMode"
                };

                // The map is serialized following orderedKeys, and the result is passed to
                // GppStringFormatter to produce the returned string.
                String jsonString = OrderedMapSerializer.serialize(outputMap, orderedKeys);

                return GppStringFormatter.format(jsonString);
            }
        }

        // Reached when categoryIds is absent or empty, including after a JSON parse failure.
        return "";
    }
}
