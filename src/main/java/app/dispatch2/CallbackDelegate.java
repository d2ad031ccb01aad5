/*
 * One class adapts a single stored target to several callback interfaces. Each interface method
 * casts target to the type that callback needs, so an instance works only for the interface that
 * matches the target it was built with. The callbacks pad a search bar for system insets, record a
 * shortened scope name, forward activity results and bundles, return a string, and broadcast a
 * player state to listeners.
 */
package app.dispatch2;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.google.android.material.search.SearchView;
import com.dranotix.tickets.event_tickets.MFAActivityResultLauncher;

import io.sentry.android.replay.ReplayIntegration;

import app.activityresult.ResultHandler;
import app.bundles.BundleReceiver;
import app.geometry.EdgeInsets;
import app.insets.PaddingInsets;
import app.media.source.SourceFactory;
import app.monitoring.MonitoringScope;
import app.monitoring.ScopeListener;
import app.player.PlayerState;
import app.registry.BundleRelay;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.text.StringSlicing;
import app.util3.ListenerList;
import app.views.WindowInsetsWrapper;
import media.player.PlaybackEventListener;

public final class CallbackDelegate implements PaddingInsets.Listener, ScopeListener, ListenerList.Dispatch, BundleReceiver, io.sentry.util.g_2.a_2, SourceFactory.Hook, ResultHandler {
    public final Object target;

    public CallbackDelegate(Object target) {
        this.target = target;
    }

    /**
     * Start and end padding swap sides in RTL, so the left system inset is always added on the
     * left. Example: in LTR with start 16, end 8, left inset 0 and right inset 48, the result is
     * left padding 16 and right padding 56. Top and bottom keep the base padding, and the insets
     * are passed on unconsumed.
     */
    @Override
    public WindowInsetsWrapper onApplyInsets(View v, WindowInsetsWrapper insets, PaddingInsets.Padding padding) {
        View searchBar = ((SearchView) target).g;
        boolean isRtl = PaddingInsets.isRtl(searchBar);
        int paddingStartSystemWindowInsets = isRtl ? padding.end : padding.start;
        int paddingEndSystemWindowInsets = isRtl ? padding.start : padding.end;
        EdgeInsets systemWindowInsets = insets.impl.getInsets(647);
        searchBar.setPadding(
                paddingStartSystemWindowInsets + systemWindowInsets.left,
                padding.top,
                paddingEndSystemWindowInsets + systemWindowInsets.right,
                padding.bottom);
        return insets;
    }

    /**
     * Writes the name, sliced by StringSlicing.afterLast on '.', into the shared Ref holder, or
     * null when the qualified name is null; the holder is how the result reaches the caller.
     */
    @Override
    public void onScope(MonitoringScope it) {
        Ref.ObjectRef holder = (Ref.ObjectRef) target;
        int i = ReplayIntegration.H;
        Intrinsics.checkNotNullParameter(it, "it");
        String name = it.getQualifiedName();
        holder.element = name != null ? StringSlicing.afterLast('.', name, name) : null;
    }

    @Override
    public void onResult(Object result) {
        MFAActivityResultLauncher.onActivityResult((MFAActivityResultLauncher) this.target, (ActivityResult) result);
    }

    @Override
    public void receive(Bundle bundle) {
        ((BundleRelay) target).delegate.deliver(bundle);
    }

    @Override
    public Object g() {
        return (String) this.target;
    }

    /**
     * Each listener receives the same player state captured at construction.
     */
    @Override
    public void invoke(Object listener) {
        PlayerState playerState = (PlayerState) target;
        ((PlaybackEventListener) listener).onPlayerStateChanged(playerState);
    }

    /**
     * eventContext is not kept; only the player state becomes the target.
     */
    public CallbackDelegate(PlaybackEventListener.EventContext eventContext, PlayerState playerState) {
        this.target = playerState;
    }
}
