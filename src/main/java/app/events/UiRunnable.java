/*
 * Runnable with no argument whose kind chooses one UI or lifecycle action on the target. The
 * actions include telling a playback listener it stopped, moving focus and accessibility focus,
 * running a Compose host's measure and layout pass, copying stored app locales into the platform
 * once, starting a sequencer, loading lazy options and refreshing a toolbar menu. The kind must
 * match the target's runtime type, or the cast throws ClassCastException.
 */
package app.events;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.os.Trace;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import anim.Sequencer;

import collection.BaseIterator;
import collection.CompactSet;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.A;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import compose.ComposeHostView;

import java.lang.ref.WeakReference;

import lang.Unit;

import locale.Locales;
import locale.PlatformLocales;

import sentry.Options;

import storage.LocaleStorage;

public final class UiRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public UiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Stays null unless kind 5 finds a live delegate with a context; it then holds that
        // context's locale service.
        Object localeService = null;
        Object target = this.target;
        switch (kind) {
            case 0 -> ((VideoSinkRenderer.FormatHolder) target).owner.listener.onStopped();
            case 1 -> {
                View view = (View) target;
                view.requestFocus();
                // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED and 32768 is
                // TYPE_VIEW_ACCESSIBILITY_FOCUSED, so accessibility services are told of both the
                // focus move and the accessibility focus.
                view.sendAccessibilityEvent(8);
                view.sendAccessibilityEvent(32768);
            }
            case 2 -> {
                A fragment = (A) target;
                View view = fragment.B;
                // 64 is AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, which moves
                // accessibility focus to the view held in field B.
                view.performAccessibilityAction(64, null);
            }
            case 3 -> {
                ComposeHostView owner = (ComposeHostView) target;
                // Each step sits in its own trace section. The finally block closes the section
                // even when the step throws, keeping begin and end calls paired on this thread.
                Trace.beginSection("measureAndLayout");
                try {
                    owner.layoutDelegate.measureAndLayout(true);
                    Unit unit = Unit.INSTANCE;
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    owner.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Reset only after both steps return; if either throws, checkScheduled stays true.
                owner.checkScheduled = false;
            }
            case 4 -> {
                androidx.media3.exoplayer.a_2.a_3 holder = (androidx.media3.exoplayer.a_2.a_3) target;
                if (holder.this$0.d) {
                    ((androidx.media3.exoplayer.e_2.a_2) holder.a).this$0.x0(3, false);
                }
            }
            case 5 -> {
                Context context = (Context) target;
                int sdkVersion = Build.VERSION.SDK_INT;
                // Only API 33 or later goes through the locale copy; older versions just set the
                // flag at the end.
                if (sdkVersion >= 33) {
                    ComponentName name = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED. Because this branch ends by
                    // enabling the component, later runs see it enabled and skip the whole copy.
                    if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                        Locales locales;
                        if (sdkVersion >= 33) {
                            CompactSet<WeakReference<androidx.appcompat.app.c_2>> activities = androidx.appcompat.app.c_2.g;
                            BaseIterator iterator = activities.new ElementIterator();
                            // Takes the locale service of the first live delegate that has a context.
                            while (iterator.hasNext()) {
                                androidx.appcompat.app.c_2 activity = (androidx.appcompat.app.c_2) ((WeakReference) iterator.next()).get();
                                if (activity == null) {
                                    continue;
                                }
                                Context activityContext = activity.f();
                                if (activityContext != null) {
                                    localeService = activityContext.getSystemService("locale");
                                    break;
                                }
                            }
                            // If no live delegate has a context, the result is Locales.EMPTY,
                            // which then counts as no app locales set.
                            if (localeService != null) {
                                LocaleList list = androidx.appcompat.app.c_2.b_2.a(localeService);
                                locales = new Locales(new PlatformLocales(list));
                            } else {
                                locales = Locales.EMPTY;
                            }
                        } else {
                            locales = androidx.appcompat.app.c_2.c;
                            if (locales == null) {
                                locales = Locales.EMPTY;
                            }
                        }
                        // Stored language tags go to the platform only when the locale service
                        // reports no app locales, so locales it already holds are not overwritten.
                        if (locales.impl.list.isEmpty()) {
                            String languageTags = LocaleStorage.readLanguageTags(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                androidx.appcompat.app.c_2.b_2.b(systemService, androidx.appcompat.app.c_2.a_2.a(languageTags));
                            }
                        }
                        // Flag 1 is PackageManager.DONT_KILL_APP, so enabling the component does
                        // not stop the running app.
                        context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                    }
                }
                // Set on every run of this kind, whatever the API level.
                androidx.appcompat.app.c_2.f = true;
            }
            case 6 -> {
                Sequencer owner = (Sequencer) target;
                owner.runner.start();
                owner.schedule(owner.nextStep, 2000L);
            }
            case 7 -> ((Options) target).loadLazyFields();
            case 8 -> {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                if (messaging.f.a()) {
                    messaging.g();
                }
            }
            case 9 -> ((Toolbar) target).invalidateMenu();
            default -> ((TmxTicketsPagerView.Companion.PopupHandler) null).a((TmxTicketsPagerView) target);
        }
    }
}
