/*
 * Builds the list of consent entries a preference screen shows for SDKs and works out whether any
 * of them is denied. f reads the stored groups from the CMP store or, without it, from the legacy
 * preference center data of the SDK, merges them with the ids in p, looks up each entry's consent
 * status and publishes the filtered list to q. h then derives s from q, so s reflects the entries
 * of the most recent f call that reached the end. g checks ids from p, or from o when p holds
 * none, against the preference store b. The nested factory builds each instance with a fresh
 * preference store for the application.
 */
package com.lansano.otpublishers.headless.UI.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.LiveData;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.lansano.otpublishers.headless.Internal.Helper.g0_2;
import com.lansano.otpublishers.headless.Internal.Helper.l_2;
import com.lansano.otpublishers.headless.Internal.Helper.x_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.g_2;
import com.lansano.otpublishers.headless.Internal.profile.d_2;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.DataModels.f_2;
import com.lansano.otpublishers.headless.UI.DataModels.h_2;
import com.lansano.otpublishers.headless.cmp.CmpFlags;

import hc0.w_2;

import j90.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.storage3.j0_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.collections.EmptyList;

/**
 * Holds the state for the SDK entry list; the fields are public so callers set c, j and o directly
 * before calling f or g.
 */
public final class b_2 extends u6.a_2 {
    /**
     * SDK used both for the legacy groups and for each entry's consent status; f returns early on
     * the legacy path when it is null.
     */
    public OTPublishersHeadlessSDK c;
    public String e;
    public String f;
    public String g;
    public boolean h;
    public String i;
    /**
     * Preference store that g queries through its i method, one id at a time.
     */
    public final g_2 b;
    public boolean d;

    /** Search text the entries are filtered by. */
    public String j;
    public final l_2 k;
    public final g0_2 l;
    public final ArrayList m;
    public final LinkedHashMap n;

    /** Ids checked by {@link #g()} when {@link #p} holds none. */
    public String[] o;
    /**
     * Ids passed with the stored groups to x_2.a in f, and checked first by g when non-empty.
     */
    public final MutableLiveData<List<String>> p;

    /** Entries built by {@link #f()}. */
    public final MutableLiveData<List<f_2>> q;
    public final MutableLiveData<h_2> r;

    /** True while no entry in {@link #q} is denied. */
    public final MutableLiveData<Boolean> s;

    /**
     * Starts with an empty search text, an empty id array and both list holders already set to an
     * empty list, so g and h can read them before f ever runs.
     */
    public b_2(Application application, g_2 preferences) {
        super(application);
        b = preferences;
        d = true;
        j = "";
        // k and l each wrap the value of e() taken at construction time.
        k = new l_2(e());
        l = new g0_2(e());
        m = new ArrayList<>();
        n = new LinkedHashMap<>();
        o = new String[0];
        // p and q start with EmptyList.INSTANCE instead of no value, while r and s start without one.
        p = new MutableLiveData<>(EmptyList.INSTANCE);
        q = new MutableLiveData<>(EmptyList.INSTANCE);
        r = new MutableLiveData<>();
        s = new MutableLiveData<>();
    }

    /**
     * Builds the entries from the stored CMP groups or the legacy preference center data,
     * filters them by {@link #j} and publishes them to {@link #q}.
     */
    public final void f() {
        // Every step is inside this try so that checked exceptions, mainly the JSONException
        // thrown by org.json on malformed stored text, leave f unchanged through sneakyThrow
        // instead of being declared.
        try {
            final Context context = e();

            // Store named by joining the prefix with OTT_DEFAULT_USER directly, with no separator
            // between them.
            SharedPreferences migrationSource = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference".concat("OTT_DEFAULT_USER"), Context.MODE_PRIVATE);
            boolean cmpEnabled = CmpFlags.usesCmpStore;
            boolean handled = false;
            if (cmpEnabled) {
                SharedPreferences settings = new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        ".OT_CMP_DEFAULT_USER").b();
                // The branch runs only when c_2.j returns true for OT_ENABLE_MULTI_PROFILE in the
                // CMP settings; handled then stops the second check below from running.
                if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = migrationSource.getString("OT_ACTIVE_PROFILE_ID", "");
                    StringBuilder profileKey = com.lansano.otpublishers.headless.Internal.Helper.e_2.b("activeprofileId = ",
                            activeProfileId, "OTCMP", "com.lansano.otpublishers.headless.preference.OT_CMP_USER.", 3);
                    d_2 profileStore = new d_2(context);
                    // Profile id looked up for the active profile id; when p returns null, o
                    // supplies the id that completes the store name.
                    String profileId = profileStore.p(activeProfileId);
                    SharedPreferences profilePreferences = context.getSharedPreferences(profileKey.append(profileId == null
                            ? profileStore.o() : profileId).toString(), Context.MODE_PRIVATE);
                    // The new object is not stored anywhere, so any effect of this step comes from
                    // its constructor alone, given the default store and the per-profile store.
                    new com.lansano.otpublishers.headless.Internal.Preferences.d_2(migrationSource, profilePreferences);
                    handled = true;
                }
            }
            // When CmpFlags.usesCmpStore is true and the first check failed, this check reads the same CMP
            // settings and fails too. The OTT_DEFAULT_USER settings are consulted only when CmpFlags.usesCmpStore
            // is false.
            if (!handled) {
                SharedPreferences settings = (CmpFlags.usesCmpStore
                        ? new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        ".OT_CMP_DEFAULT_USER")
                        : new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        "OTT_DEFAULT_USER")).b();
                if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = migrationSource.getString("OT_ACTIVE_PROFILE_ID", "");
                    // Without the CMP store the per-profile name uses the OTT_USER_ prefix instead
                    // of the OT_CMP_USER. one.
                    StringBuilder profileKey = new StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_");
                    d_2 profileStore = new d_2(context);
                    String profileId = profileStore.p(activeProfileId);
                    SharedPreferences profilePreferences = context.getSharedPreferences(profileKey.append(profileId == null
                            ? profileStore.o() : profileId).toString(), Context.MODE_PRIVATE);
                    new com.lansano.otpublishers.headless.Internal.Preferences.d_2(migrationSource, profilePreferences);
                }
            }

            // Names the same store as migrationSource, so this block reads the same active profile
            // id.
            SharedPreferences profileSource = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference".concat("OTT_DEFAULT_USER"), Context.MODE_PRIVATE);
            cmpEnabled = CmpFlags.usesCmpStore;
            handled = false;
            if (cmpEnabled) {
                SharedPreferences settings = new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        ".OT_CMP_DEFAULT_USER").b();
                if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = profileSource.getString("OT_ACTIVE_PROFILE_ID", "");
                    OTLogger.c(3, "OTCMP", "activeprofileId = " + activeProfileId);
                    // As with the other blocks, the constructed object is discarded and only its
                    // constructor's work matters.
                    new com.lansano.otpublishers.headless.Internal.Preferences.a_2(context, profileSource, activeProfileId);
                    handled = true;
                }
            }
            if (!handled) {
                SharedPreferences settings = (CmpFlags.usesCmpStore
                        ? new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        ".OT_CMP_DEFAULT_USER")
                        : new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        "OTT_DEFAULT_USER")).b();
                if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = profileSource.getString("OT_ACTIVE_PROFILE_ID", "");
                    // Legacy counterpart of the a_2 step above, given the same context, store and
                    // active profile id.
                    new com.lansano.otpublishers.headless.Internal.Preferences.h_2(context, profileSource, activeProfileId);
                }
            }

            // The concatenation gives
            // "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", the same store
            // that is read into sharePref further down.
            SharedPreferences cmpProfileSource = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference".concat(".OT_CMP_DEFAULT_USER"), Context.MODE_PRIVATE);
            // Same two-step check again, now reading the active profile id from the CMP default
            // store.
            cmpEnabled = CmpFlags.usesCmpStore;
            handled = false;
            if (cmpEnabled) {
                SharedPreferences settings = new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        ".OT_CMP_DEFAULT_USER").b();
                if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = cmpProfileSource.getString("OT_ACTIVE_PROFILE_ID", "");
                    OTLogger.c(3, "OTCMP", "activeprofileId = " + activeProfileId);
                    new com.lansano.otpublishers.headless.Internal.Preferences.a_2(context, cmpProfileSource,
                            activeProfileId);
                    handled = true;
                }
            }
            if (!handled) {
                SharedPreferences settings = (CmpFlags.usesCmpStore
                        ? new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        ".OT_CMP_DEFAULT_USER")
                        : new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        "OTT_DEFAULT_USER")).b();
                if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = cmpProfileSource.getString("OT_ACTIVE_PROFILE_ID", "");
                    new com.lansano.otpublishers.headless.Internal.Preferences.h_2(context, cmpProfileSource,
                            activeProfileId);
                }
            }

            // This name equals the concatenation used for migrationSource:
            // "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER".
            SharedPreferences secondMigrationSource = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
            // Fourth block, repeating the first one's migration step with the per-profile store
            // name built the same way.
            cmpEnabled = CmpFlags.usesCmpStore;
            handled = false;
            if (cmpEnabled) {
                SharedPreferences settings = new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        ".OT_CMP_DEFAULT_USER").b();
                if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = secondMigrationSource.getString("OT_ACTIVE_PROFILE_ID", "");
                    StringBuilder profileKey = com.lansano.otpublishers.headless.Internal.Helper.e_2.b("activeprofileId = ",
                            activeProfileId, "OTCMP", "com.lansano.otpublishers.headless.preference.OT_CMP_USER.", 3);
                    d_2 profileStore = new d_2(context);
                    String profileId = profileStore.p(activeProfileId);
                    SharedPreferences profilePreferences = context.getSharedPreferences(profileKey.append(profileId == null
                            ? profileStore.o() : profileId).toString(), Context.MODE_PRIVATE);
                    new com.lansano.otpublishers.headless.Internal.Preferences.d_2(secondMigrationSource,
                            profilePreferences);
                    handled = true;
                }
            }
            if (!handled) {
                SharedPreferences settings = (CmpFlags.usesCmpStore
                        ? new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        ".OT_CMP_DEFAULT_USER")
                        : new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context, 0,
                        "OTT_DEFAULT_USER")).b();
                if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = secondMigrationSource.getString("OT_ACTIVE_PROFILE_ID", "");
                    StringBuilder profileKey = new StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_");
                    d_2 profileStore = new d_2(context);
                    String profileId = profileStore.p(activeProfileId);
                    SharedPreferences profilePreferences = context.getSharedPreferences(profileKey.append(profileId == null
                            ? profileStore.o() : profileId).toString(), Context.MODE_PRIVATE);
                    new com.lansano.otpublishers.headless.Internal.Preferences.d_2(secondMigrationSource,
                            profilePreferences);
                }
            }

            new JSONArray();
            JSONArray groupsArray;
            // Chooses where the groups come from: the CMP store when the flag is set, otherwise
            // the legacy preference center data of the SDK.
            if (CmpFlags.usesCmpStore) {
                Context appContext = e();
                new JSONObject();
                new JSONObject();
                SharedPreferences sharePref = appContext.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE);
                boolean cmpActive = CmpFlags.usesCmpStore;
                // preferences1 holds the CMP-profile store and preferences the legacy-profile
                // store; at most one of them is built.
                SharedPreferences preferences = null;
                SharedPreferences preferences1 = null;
                boolean flag = false;
                boolean resolved = false;
                if (cmpActive) {
                    SharedPreferences settings = new com.lansano.otpublishers.headless.Internal.Preferences.e_2(appContext,
                            0, ".OT_CMP_DEFAULT_USER").b();
                    if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                        String activeprofileId = sharePref.getString("OT_ACTIVE_PROFILE_ID", "");
                        OTLogger.c(3, "OTCMP", "activeprofileId = " + activeprofileId);
                        preferences1 = new com.lansano.otpublishers.headless.Internal.Preferences.a_2(appContext,
                                sharePref, activeprofileId);
                        flag = true;
                        // Setting resolved skips the legacy check, which would read the same
                        // settings and give the same result.
                        resolved = true;
                    }
                }
                if (!resolved) {
                    SharedPreferences settings = (CmpFlags.usesCmpStore
                            ? new com.lansano.otpublishers.headless.Internal.Preferences.e_2(appContext, 0,
                            ".OT_CMP_DEFAULT_USER")
                            : new com.lansano.otpublishers.headless.Internal.Preferences.e_2(appContext, 0,
                            "OTT_DEFAULT_USER")).b();
                    if (c_2.j(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
                        String activeprofileId = sharePref.getString("OT_ACTIVE_PROFILE_ID", "");
                        preferences = new com.lansano.otpublishers.headless.Internal.Preferences.h_2(appContext,
                                sharePref, activeprofileId);
                        flag = true;
                    }
                }

                // Both checks read OT_ENABLE_MULTI_PROFILE from the same CMP settings when CmpFlags.usesCmpStore
                // is true, so on this path flag comes with preferences1 built. Without the
                // multi-profile setting, sharePref stays the default CMP store.
                if (CmpFlags.usesCmpStore && flag) {
                    sharePref = preferences1;
                } else if (flag) {
                    sharePref = preferences;
                }

                // Value from oi.e_2.j for the chosen store; it is only parsed below to check its
                // form.
                String savedStatus = oi.e_2.j(sharePref, sharePref);
                String liStatus = sharePref.getString("OT_CMP_LI_STATUS_MAP", null);

                if (savedStatus != null && !savedStatus.isEmpty()) {
                    // The parsed object is discarded; the parse matters only because malformed
                    // text throws JSONException, which ends f before q changes.
                    new JSONObject(savedStatus);
                }

                if (liStatus != null && !liStatus.isEmpty()) {
                    new JSONObject(liStatus);
                }

                groupsArray = new JSONArray();
                // A missing key yields the empty string, which leaves groupsArray as the empty
                // array built just above.
                final String groupsJsonString = sharePref.getString("OT_CMP_PC_GROUPS", "");
                if (groupsJsonString != null && !groupsJsonString.isEmpty()) {
                    groupsArray = new JSONArray(groupsJsonString);
                }
            } else {
                OTPublishersHeadlessSDK sdk = this.c;
                // Returning here leaves q and s holding their earlier values and skips h.
                if (sdk == null) return;
                JSONObject groupsJson = sdk.getLegacyPreferenceCenterData();
                if (groupsJson == null) return;

                JSONArray emptyGroups = new JSONArray();
                try {
                    // getJSONArray throws when Groups is missing or not an array, and that case
                    // falls back to an empty array, so f still publishes an empty list.
                    groupsArray = groupsJson.getJSONArray("Groups");
                } catch (Exception ignored) {
                    groupsArray = emptyGroups;
                }
            }

            // Groups combined by x_2.a with the current ids in p; every later step works on this
            // merged array only.
            final JSONArray mergedGroups = x_2.a((List) a6.a_2.a(p), groupsArray);

            // Function object whose receiver is this instance and which maps an SDK id to its
            // consent status number through c.
            final class ConsentStatusReference extends k_2 implements kotlin.jvm.functions.Function1 {
                public ConsentStatusReference(b_2 owner) {
                    super(1, owner, b_2.class, "getConsentStatus", "getConsentStatus(Ljava/lang/String;)I", 0);
                }

                @Override
                public final Object invoke(Object sdkId) {
                    b_2 owner = (b_2) this.receiver;
                    // Reads c directly, so c must be set before f runs on the CMP path whenever
                    // the merged array has any entries.
                    return owner.c.getConsentStatusForSDKId((String) sdkId);
                }
            }
            ConsentStatusReference getConsentStatus = new ConsentStatusReference(this);

            List<f_2> items = new ArrayList<>();
            final int length = mergedGroups.length();
            for (int index = 0; index < length; index++) {
                JSONObject groupObj = mergedGroups.getJSONObject(index);
                // Groups without an id pass the default "-1" on to the status lookup.
                final String sdkId = j0_2.b(groupObj, "SdkId", "-1");
                // The boxed result is read as a Number; for example a status of 1 becomes Grant
                // below, while a status of 2 becomes NoToggle.
                final int intValue = ((Number) getConsentStatus.invoke(sdkId)).intValue();
                final String sdkName = j0_2.b(groupObj, "Name", "");

                String description = null;
                try {
                    // getString throws when Description is missing, so such entries keep a null
                    // description instead of aborting the loop.
                    description = groupObj.getString("Description");
                } catch (Exception ignored) {
                }

                // 0 = denied, 1 = granted, anything else has no toggle
                com.lansano.otpublishers.headless.UI.DataModels.g_2 toggleState = intValue != 0
                        ? intValue != 1 ? com.lansano.otpublishers.headless.UI.DataModels.g_2.NoToggle
                        : com.lansano.otpublishers.headless.UI.DataModels.g_2.Grant
                        : com.lansano.otpublishers.headless.UI.DataModels.g_2.Deny;
                // Entries are added in the order of the merged array, which the filter below
                // keeps.
                items.add(new f_2(sdkId, sdkName, description, toggleState));
            }

            // With an empty search text every entry is kept unfiltered.
            if (j.length() > 0) {
                List<f_2> filtered = new ArrayList<>();
                for (f_2 item : items) {
                    // An entry stays only when w_2.W returns true for its b field and the search
                    // text, with true as the third argument.
                    if (w_2.W(item.b, j, true)) {
                        filtered.add(item);
                    }
                }
                items = filtered;
            }

            // q must hold the new list before h runs, because h reads its value back from q.
            q.l(items);
            h();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true as soon as one id is not accepted by b.i, and false when every id is accepted
     * or there are none. Ids come from p when it holds any, otherwise from o; for example with p
     * empty and o holding one id that b.i rejects, the result is true.
     */
    public final boolean g() {
        LiveData idsLiveData = this.p;
        Collection current = (Collection) idsLiveData.d();
        List<String> itemsToCheck;
        if (current != null && !current.isEmpty()) {
            itemsToCheck = (List<String>) idsLiveData.d();
        } else {
            itemsToCheck = kotlin.collections.CollectionsKt.listOf(o);
        }
        for (String itemToCheck : itemsToCheck) {
            if (!b.i(itemToCheck)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets s to true when no entry in q is Deny, so a list holding only Grant and NoToggle
     * entries, or no entries at all, gives true; the loop stops at the first Deny found.
     */
    public final void h() {
        Iterable items = (Iterable) a6.a_2.a(q);
        boolean anyDenied = false;
        for (Object item : items) {
            if (((f_2) item).d == com.lansano.otpublishers.headless.UI.DataModels.g_2.Deny) {
                anyDenied = true;
                break;
            }
        }
        s.l(!anyDenied);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is,
        // whether it is checked or not; at the call site T is inferred as an unchecked type.
        throw (T) thrown;
    }

    /**
     * Factory that builds this view model for the application it was given.
     */
    public static final class a_2 implements e0_2.c_2 {
        public final Application a;

        public a_2(Application application) {
            a = application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            Application application = a;
            // Ignores modelClass and always returns a new instance with its own preference store
            // for the application; the cast is unchecked, so asking for any other class fails only
            // where the result is used.
            return (T) new b_2(application, new g_2(application));
        }
    }
}
