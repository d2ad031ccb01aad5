/*
 * Packs a deferred action into a Runnable: a kind code and two operands are fixed at construction,
 * and run casts both operands to the types that kind's branch expects before acting. Kinds 0 to 4
 * have their own branches and any other value takes the default, so each instance must be built
 * with operands matching its kind or run throws ClassCastException.
 */
package app.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;

import app.adid.AdvertisingIdLookup;

import app.events.AudioEventListener;

import app.util3.ByteUtil;

import app.wiring.KClassFactory;

import com.google.android.material.button.MaterialButton;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.ModuleBaseExtensionsKt;

import e7.h0_2;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

  public final int kind;
  public final Object first;
  public final Object second;

  @Override
  public final void run() {
    int kind = this.kind;
    Object second = this.second;
    Object first = this.first;
    switch (kind) {
      case 0: {
        MaterialButton materialButton = (MaterialButton) first;
        Drawable drawable = (Drawable) second;
        int[] buttonStates = MaterialButton.u0;
        materialButton.setIcon(drawable);
        break;
      }
      case 1: {
        int sdkInt = ByteUtil.sdkInt;
        ((AudioEventListener.AudioEventDispatcher) first).listener.onAudioDisabled((h0_2) second);
        break;
      }
      case 2: {
        Context context = (Context) first;
        JSONObject json = (JSONObject) second;
        OTLogger.c(4, "GoogleAdInfo", "Getting AdvertisingIdClient info in BG thread");
        // Any exception from the lookup or the save is logged rather than rethrown, so run returns
        // normally.
        try {
          boolean limitAdTracking = AdvertisingIdLookup.fetch(context).limitAdTracking;
          // The save call runs only when the preferences check on the fetched flag returns true.
          if (new com.lansano.otpublishers.headless.Internal.Preferences.g_2(context).l(limitAdTracking)) {
            com.lansano.otpublishers.headless.Internal.Helper.d_2.b(context, json, limitAdTracking);
          }
        } catch (Exception e) {
          com.lansano.otpublishers.headless.Internal.Helper.b_2.f(
              "Error on saveAndConsentLogGooglePermissionState. Error = ", e, 6, "GoogleAdInfo");
        }
        break;
      }
      case 3: {
        Runnable r = (Runnable) first;
        KClassFactory ac = (KClassFactory) second;
        try {
          r.run();
        } finally {
          ac.release();
        }
        break;
      }
      case 4: {
        ModuleBase t = (ModuleBase) first;
        Context c = (Context) second;
        ModuleBaseExtensionsKt.runApplyModuleMargins(t, c);
        break;
      }
      default: {
        // Any kind other than 0 to 4 expects a ViewTransition and a View array as operands.
        ViewTransition.a((ViewTransition) first, (View[]) second);
        break;
      }
    }
  }

  /**
   * Builds the kind-2 task from context and json.
   */
  public DispatchRunnable(com.lansano.otpublishers.headless.Internal.Helper.d_2 helper, Context context,
      JSONObject json) {
    this.kind = 2;
    this.first = context;
    this.second = json;
  }

  public DispatchRunnable(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }
}
