/*
 * Dispatches by caseId to one of seventeen callbacks on the captured target. The cases include
 * invalidating an action mode, tracking and finishing onboarding, and closing a survey after
 * activation. Others send a pointer change as an event and consume it, interpolate an offset, and
 * render a Kotlin type projection as text. There are also cases that filter out destinations
 * already registered, percent-encode one byte into a URL builder, and forward values to fragment,
 * view-model and view handlers. Any caseId above 15 reaches the final single-ticket case.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.view.ActionMode;
import android.view.View;

import app.compat.PointerInputChange;
import app.compat.PointerInputChanges;
import app.destinations.NavDestination;
import app.dispatch2.DeferredRunnable2;
import app.geometry.Offset;
import app.http.UrlEncodingTable;
import app.metrics.MetricsTracker;
import app.navigation.RouteRegistry;
import app.serialization4.ContentConverterRegistry;
import app.text.PointerEventSink;
import app.tickets.listeners.ClickListener;
import com.allevan.leapmobile.lorroren.onboarding.ads.ui.DalvoNexFragment;
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationResponse;
import com.allevan.leapmobile.pelvalia.survey.SurveyWebViewLayoutData;
import com.allevan.leapmobile.pelvalia.survey.ui.SurveyFragment;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.common.ErrorResponse;
import com.dranotix.tickets.event_tickets.SeatGeekModule;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity;

import java.net.URI;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

import kotlinx.serialization.json.Json;

import motion.MotionEvaluator;

public final class ResultDispatchLambda implements Function1 {
    /**
     * Selects the branch; values above 15 take the default.
     */
    public final int caseId;
    /**
     * Captured receiver whose runtime type must match the chosen case.
     */
    public final Object target;

    public ResultDispatchLambda(Object target, int i) {
        this.caseId = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0: {
                ActionModeOwner this$0 = (ActionModeOwner) this.target;
                ActionMode actionMode = this$0.actionMode;
                if (actionMode != null) {
                    // invalidate asks the mode to refresh its menu; with no active mode, nothing
                    // happens.
                    actionMode.invalidate();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                DalvoNexFragment this$0 = (DalvoNexFragment) this.target;
                Intrinsics.checkNotNullParameter((View) p0, "it");
                ((MetricsTracker) this$0.metricsTrackerLazy.getValue()).track(this$0.new TrackingEvent());
                // The tracking event is sent before onboarding is finished.
                this$0.finishOnboarding();
                return Unit.INSTANCE;
            }
            case 2: {
                Json it = (Json) this.target;
                return CoreNetworkModule.a(it, (ContentConverterRegistry) p0);
            }
            case 3: {
                SurveyFragment this$0 = (SurveyFragment) this.target;
                RegistrationResponse response = (RegistrationResponse) p0;
                Intrinsics.checkNotNullParameter(response, "response");
                String activityResult = response.type;
                // Only these two completion types can close the web view; any other type,
                // including null, leaves it open.
                if (Intrinsics.areEqual(activityResult, "activationComplete") || Intrinsics.areEqual(activityResult, "deviceLinkingComplete")) {
                    SurveyWebViewLayoutData data = (SurveyWebViewLayoutData) this$0.getData2();
                    if (data.closeWebviewOnCompletion) {
                        Activity activity = this$0.getActivity();
                        if (activity != null) {
                            // The close runs through runOnUiThread, which runs it at once on the
                            // UI thread and posts it otherwise; with no attached activity, it is
                            // skipped.
                            activity.runOnUiThread(new DeferredRunnable2(this$0, 2));
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 4: {
                PointerEventSink this_dispatch = (PointerEventSink) this.target;
                PointerInputChange $this$dispatch = (PointerInputChange) p0;
                this_dispatch.send(PointerInputChanges.toPointerEvent($this$dispatch, false));
                // The change is consumed after it is sent, so it is marked as handled for later
                // pointer handlers.
                $this$dispatch.consume();
                return Unit.INSTANCE;
            }
            case 5: {
                PurchaseFragment this$0 = (PurchaseFragment) this.target;
                return PurchaseFragment.N(this$0, (String) p0);
            }
            case 6: {
                PurchaseViewModel this$0 = (PurchaseViewModel) this.target;
                return PurchaseViewModel.e(this$0, (URI) p0);
            }
            case 7: {
                MotionEvaluator this$0 = (MotionEvaluator) this.target;
                Offset offset = (Offset) p0;
                // Evaluates between the stored start and end at the offset's packed value, then
                // wraps the packed long result back into an Offset.
                long result = this$0.evaluate(this$0.start, offset.packedValue, this$0.end);
                return new Offset(result);
            }
            case 8: {
                OrdersActivity this$0 = (OrdersActivity) this.target;
                return OrdersActivity.r(this$0, (ErrorResponse) p0);
            }
            case 9: {
                TypeReference this$0 = (TypeReference) this.target;
                KTypeProjection projection = (KTypeProjection) p0;
                Intrinsics.checkNotNullParameter(projection, "it");
                this$0.getClass();
                KVariance variance = projection.getVariance();
                KType type = projection.getType();
                String result;
                // Null variance marks a star projection, so the type itself is not read.
                if (variance == null) {
                    // star projection
                    result = "*";
                } else {
                    TypeReference reference = type instanceof TypeReference ? (TypeReference) type : null;
                    // Prefers the reference's own string form, built with its flag set to true,
                    // and falls back to String.valueOf, which gives the text null when the type is
                    // missing.
                    if (reference == null || (result = reference.asString(true)) == null) {
                        result = String.valueOf(type);
                    }

                    // Adds a prefix by variance: an OUT projection of a type printed as
                    // kotlin.String becomes out kotlin.String, and an invariant projection keeps
                    // the bare text.
                    switch (variance) {
                        case INVARIANT:
                            break;
                        case IN:
                            result = "in ".concat(result);
                            break;
                        case OUT:
                            result = "out ".concat(result);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }

                return result;
            }
            case 10: {
                ClickListener this$0 = (ClickListener) this.target;
                Intrinsics.checkNotNullParameter((View) p0, "it");
                this$0.onClick((View) p0);
                return Unit.INSTANCE;
            }
            case 11: {
                PrePurchaseBaseFragment this$0 = (PrePurchaseBaseFragment) this.target;
                return PrePurchaseBaseFragment.Q(this$0, (SingleLiveDataValue) p0);
            }
            case 12: {
                PrePurchaseDeepLinkFragment this$0 = (PrePurchaseDeepLinkFragment) this.target;
                return PrePurchaseDeepLinkFragment.R(this$0, (Pair) p0);
            }
            case 13: {
                RouteRegistry this$0 = (RouteRegistry) this.target;
                NavDestination $this$routes = (NavDestination) p0;
                Intrinsics.checkNotNullParameter($this$routes, "destination");
                // Returns true only for destinations whose route id is not yet a key in routes, so
                // already registered routes are filtered out.
                return !this$0.routes.containsKey($this$routes.route.routeId);
            }
            case 14: {
                StringBuilder this$0 = (StringBuilder) this.target;
                byte byteValue = (Byte) p0;
                // A space byte is written as %20 rather than a plus sign.
                if (byteValue == (byte) 32) {
                    this$0.append("%20");
                    return Unit.INSTANCE;
                }

                Byte b = (Byte) p0;
                // Bytes in either allowed set are appended as the character with that code,
                // unencoded.
                if (UrlEncodingTable.unreserved.contains(b) || UrlEncodingTable.extraSafe.contains(b)) {
                    this$0.append((char) byteValue);
                    return Unit.INSTANCE;
                }

                // Any other byte is appended in its percent-encoded form.
                this$0.append(UrlEncodingTable.percentEncode(byteValue));
                return Unit.INSTANCE;
            }
            case 15:
                // Cases 15 and above only cast the target and argument and forward them, returning
                // the callee's result.
                return SeatGeekModule.c((SeatGeekModule) this.target, (View) p0);
            default: {
                TmxSingleTicketView this$0 = (TmxSingleTicketView) this.target;
                return TmxSingleTicketView.U(this$0, (String) p0);
            }
        }
    }
}
