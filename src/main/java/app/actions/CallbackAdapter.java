/*
 * Adapts one target object to several callback interfaces at once. The constructor stores the
 * target and a kind code; run and invoke switch on kind to choose the target's type and action,
 * while the other interface methods ignore kind and each cast target to the one type they need.
 * Each instance must therefore be called only through methods whose cast fits its target, or
 * ClassCastException follows.
 */
package app.actions;

import android.os.Bundle;
import android.view.View;

import app.colors.ColorModel;
import app.colors.DoubleTransform;

import app.extractor.BinarySearchSeeker;
import app.extractor.StreamMetadata;

import app.fragments.ResultListener;

import app.media.InstallmentsPaymentFirstCallbackAlt;
import app.media.MediaInfo;

import app.ranges.RangeUtil;

import app.scopes.ScopeAction;
import app.scopes.ScopeHandle;
import app.scopes.TransactionHandle;

import app.shape.ShapeProvider;

import app.util3.ByteUtil;
import app.util3.StateHolder;

import app.views.InstallmentsPaymentFirstCallback;
import app.views.TimelineItemBinding;

import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.tickets.eventlist.EventsContainerFragment;

import io.sentry.android.navigation.SentryNavigationListener;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CallbackAdapter implements ShapeProvider.Callback, InstallmentsPaymentFirstCallback,
    ResultListener, BinarySearchSeeker.TimeConverter, ScopeAction, StateHolder.Action, DoubleTransform {

  /**
   * run gives 4 its own branch and invoke gives 6 its own; every other value takes each method's
   * default branch.
   */
  public final int kind;
  public final Object target;

  public CallbackAdapter(Object manager, int kind) {
    this.kind = kind;
    target = manager;
  }

  /**
   * Multiplies by sampleRate before dividing by one million, so truncation happens only once; e.g.
   * 500000 with sampleRate 44100 gives 22050, which is then passed to ByteUtil.clamp with bounds 0
   * and totalSamples - 1.
   */
  @Override
  public final long toTargetTime(long invokeResultPayload) {
    StreamMetadata host = (StreamMetadata) target;
    return ByteUtil.clamp(
        invokeResultPayload * (long) host.sampleRate / 1000000L,
        0L,
        host.totalSamples - 1L
    );
  }

  @Override
  public final void run(ScopeHandle scope) throws Exception {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 4: {
        TransactionHandle sessionController = (TransactionHandle) target;
        int i = SentryNavigationListener.h;
        // A null scope fails here, before any callback is registered.
        Intrinsics.checkNotNullParameter(scope, "scope");
        scope.withCallback(
            new io.sentry.android.navigation.a_2(scope, sessionController)
        );
        break;
      }
      // Stores a new ArrayList copy of the scope's entries in the shared ObjectRef, so whoever
      // holds that ref keeps a snapshot.
      default: {
        ((ObjectRef) target).element = new ArrayList<>(scope.getEntries());
        break;
      }
    }
  }

  @Override
  public final void onResult(Bundle bundle, String key) {
    EventsContainerFragment.onSessionReset((EventsContainerFragment) target, key, bundle);
  }

  @Override
  public double apply(double invokeResultPayload) {
    ColorModel host = (ColorModel) target;
    // The host's transfer result is passed to RangeUtil.coerceIn with host.min and host.max as
    // bounds.
    return RangeUtil.coerceIn(host.transfer.apply(invokeResultPayload), host.min, host.max);
  }

  @Override
  public final void invoke(Object invokeRequest) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 6: {
        InstallmentsPaymentFirstCallbackAlt.Listener listener =
            (InstallmentsPaymentFirstCallbackAlt.Listener) invokeRequest;
        MediaInfo item = (MediaInfo) target;
        listener.onChanged(item);
        break;
      }
      default: {
        InstallmentsPaymentFirstCallbackAlt.Listener listener =
            (InstallmentsPaymentFirstCallbackAlt.Listener) invokeRequest;
        androidx.media3.exoplayer.e_2.a_2 playlistItemHolder = (androidx.media3.exoplayer.e_2.a_2) target;
        listener.onChanged(playlistItemHolder.this$0.P);
        break;
      }
    }
  }

  @Override
  public TimelineItemBinding onApplyWindowInsets(View view, TimelineItemBinding insets) {
    return PurchaseFragment.onApplyWindowInsets((PurchaseFragment) target, view, insets);
  }
}
