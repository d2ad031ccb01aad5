/*
 * Bundles unrelated one-argument callbacks behind one Function1. The constructor records a kind
 * code and two captured values, and invoke switches on kind, casting them and the argument to that
 * branch's types. Branches toggle a favourite and log the matching analytics event, describe a
 * two-field serial descriptor, insert rows, and register or close resources. Others adjust a
 * stored index from a float, draw an outline, and place a text range's path on a graphics layer;
 * the rest forward to static helpers. Kind 7 is the draw callback that CaptureLambda's kind 5
 * builds.
 */
package app.lambda;

import app.network.h_2;

import android.view.View;

import androidx.sqlite.SQLiteConnection;

import c0.n0_2;

import com.allevan.leapmobile.event.activity.ui.ActivitiesListAdapter;
import com.allevan.leapmobile.event.activity.ui.ActivityItem;
import com.lansano.otpublishers.headless.Internal.Helper.t_2;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.newarchitecture.orders.domain.Event;
import com.dranotix.tickets.newarchitecture.orders.domain.Order;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import app.tickets.i_2;
import app.tickets.k_2;

import java.net.URI;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

import n1.n9_2$a;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import n2.r0_2;
import n2.s0_2;

import q1.d0_2;
import androidx.compose.runtime.MutableState;
import q1.y2_2;

import r0.d1_2;
import r0.e1_2;

import r3.j0_2;
import r3.q_2;

import s0.o0_2;

import x0.q2_2;
import x0.r2_2;

import analytics.Analytics;
import events.FavoriteAddedEvent;
import events.FavoriteRemovedEvent;
import favorites.manager.FavoritesManager;

import app.schedule.db.ScheduleItemDaoImpl;

/**
 * Kinds 0 to 10 pick cases, and any other value runs the order-eligibility lookup in the default
 * branch.
 */
public final class DispatchLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                ActivitiesListAdapter.ViewHolder holder = (ActivitiesListAdapter.ViewHolder) first;
                ActivityItem.CardItem item = (ActivityItem.CardItem) second;

                Intrinsics.checkNotNullParameter((View) arg, "it");

                ActivitiesListAdapter adapter = holder.this$0;

                String eventId = adapter.eventId;
                FavoritesManager<Long> favoritesManager = adapter.favoritesManager;

                String itemTitle = item.title;
                long itemId = item.id;

                Boolean favoriteState = item.favorite;
                // favorite must be non-null, since equals is called on it. Only Boolean true
                // counts as a favourite, so false goes to the add path.
                boolean isFavorite = favoriteState.equals(true);

                // The analytics event always mirrors the action just taken. Both events carry the
                // adapter's event id along with the item's id and title.
                if (isFavorite) {
                    favoritesManager.remove(item);
                    t_2.I(Analytics.instance(),
                            new FavoriteRemovedEvent(eventId, itemId, itemTitle));
                } else {
                    favoritesManager.add(item);
                    t_2.I(Analytics.instance(),
                            new FavoriteAddedEvent(eventId, itemId, itemTitle));
                }

                return Unit.INSTANCE;
            }

            case 1: {
                KSerializer firstSerializer = (KSerializer) first;
                KSerializer secondSerializer = (KSerializer) second;

                ClassSerialDescriptorBuilder buildDescriptor = (ClassSerialDescriptorBuilder) arg;
                Intrinsics.checkNotNullParameter(buildDescriptor, "$this$buildClassSerialDescriptor");

                SerialDescriptor firstDescriptor = firstSerializer.getDescriptor();
                EmptyList annotations = EmptyList.INSTANCE;
                // Elements are added in the order first, then second, which fixes their indices at
                // 0 and 1. The false argument marks each element as not optional, and both share
                // the same empty annotation list.
                buildDescriptor.element("first", firstDescriptor, annotations, false);

                SerialDescriptor secondDescriptor = secondSerializer.getDescriptor();
                buildDescriptor.element("second", secondDescriptor, annotations, false);

                return Unit.INSTANCE;
            }

            case 2: {
                ScheduleItemDaoImpl dao = (ScheduleItemDaoImpl) first;
                ArrayList arg1 = (ArrayList) second;

                SQLiteConnection connection = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(connection, "_connection");

                dao.insertionAdapter.insert(connection, arg1);

                return Unit.INSTANCE;
            }

            case 3: {
                i.b_2 requestBuilder = (i.b_2) first;
                k_2 callback = (k_2) second;

                d0_2 scope = (d0_2) arg;
                // The callback is registered on the builder before the result is built, so the
                // returned object refers to a registration already made.
                requestBuilder.a(callback);

                return new i_2(requestBuilder, callback);
            }

            case 4: {
                Function0 function0 = (Function0) first;
                Function0 closeWhen = (Function0) second;

                h_2 closeable = (h_2) arg;
                // function0 runs before the close decision, whatever closeWhen later returns.
                function0.invoke();

                boolean shouldClose = true;
                // A null closeWhen means the resource is always closed; otherwise it is closed
                // only when closeWhen returns true.
                if (closeWhen != null) {
                    Object invokeResult = closeWhen.invoke();
                    shouldClose = (Boolean) invokeResult;
                }

                if (shouldClose) {
                    closeable.close();
                }

                return Unit.INSTANCE;
            }

            case 5:
                return PurchaseViewModel.invokeCheckoutUrlHandler((PurchaseViewModel) first, (URI) second,
                        (URI) arg);

            case 6: {
                Ref.FloatRef currentHeight = (Ref.FloatRef) first;
                Function1 onHeightAvailable = (Function1) second;

                // Same as CaptureLambda's kind 3: the shared total drops by arg and the new total
                // is reported.
                float aspectRatio = (Float) arg;
                currentHeight.element -= aspectRatio;
                onHeightAvailable.invoke(currentHeight.element);
                return Unit.INSTANCE;
            }

            case 7: {
                r0_2 outline = (r0_2) first;
                n9_2$a entry = (n9_2$a) second;

                // Draws the outline computed in CaptureLambda's kind 5 onto the scope supplied at
                // draw time, with entry.a() as the last argument.
                s0_2.a((androidx.compose.ui.graphics.drawscope.DrawScope) arg, outline, entry.a());
                return Unit.INSTANCE;
            }

            case 8: {
                e1_2 state = (e1_2) first;
                d0_2 scope = (d0_2) arg;

                n0_2<Object> mutableElementsInternal = state.c;
                Object mutableElementsInternal2 = second;
                // The captured value is handed to i on state.c before the returned d1_2 is built
                // around the same state and value.
                mutableElementsInternal.i(mutableElementsInternal2);

                return new d1_2(state, mutableElementsInternal2);
            }

            case 9: {
                s0.s0_2 scrollScope = (s0.s0_2) first;
                float barTintAnimator = (Float) arg;

                o0_2 scrollState = scrollScope.b;
                // Divides arg by q(), using 0 when q() is 0 so no division by zero occurs. With
                // arg 250 and q() 100, the ratio 2.5 rounds to 3 (halves round up, so -2.5 gives
                // -2). k() + 3 then passes through j before f stores it.
                float coherenceThreshold = scrollState.q() != 0 ? barTintAnimator / scrollState.q() : 0.0f;

                int intGoal = MathKt.roundToInt(coherenceThreshold);
                int steeringArg2 = scrollState.k() + intGoal;
                int clampedIndex = scrollState.j(steeringArg2);
                ((y2_2) scrollState.q).f(clampedIndex);

                return Unit.INSTANCE;
            }

            case 10: {
                q2_2 linkState = (q2_2) first;
                androidx.compose.ui.text.AnnotatedString.c_2 containerKey = (androidx.compose.ui.text.AnnotatedString.c_2) second;

                GraphicsLayerScope modifierNode = (GraphicsLayerScope) arg;
                androidx.compose.ui.text.AnnotatedString backHandler = linkState.b;

                MutableState inputFlow = linkState.a;

                r3.k0_2 selectionWrapper = (r3.k0_2) ((MutableState) inputFlow).getValue();

                r2_2 resizeResult = null;
                j0_2 layoutInput;
                androidx.compose.ui.text.AnnotatedString selectionToken;
                if (selectionWrapper != null && (layoutInput = selectionWrapper.a) != null) {
                    selectionToken = layoutInput.a;
                } else {
                    selectionToken = null;
                }

                // The path is built only while the current layout result belongs to the same
                // annotated string as linkState.b; a missing layout or a different text leaves the
                // layer unchanged.
                boolean hasSubtree = Intrinsics.areEqual(backHandler, selectionToken);

                n2.k_2 matchedNode;
                if (hasSubtree) {
                    r3.k0_2 rendererContent = (r3.k0_2) ((MutableState) inputFlow).getValue();

                    if (rendererContent != null) {
                        q_2 pathPoints = rendererContent.b;

                        // q2_2.c maps the captured key against the current layout, and a null
                        // result means there is nothing to draw.
                        androidx.compose.ui.text.AnnotatedString.c_2 nextContainerKey = q2_2.c(containerKey, rendererContent);

                        if (nextContainerKey != null) {
                            int count = nextContainerKey.c;
                            int startIndex = nextContainerKey.b;

                            // Fields b and c of the key act as start and end offsets. The path
                            // spans them, and the points are taken at the start and at c - 1.
                            n2.k_2 rawPath = rendererContent.i(startIndex, count);

                            m2.d_2 firstPoint = rendererContent.b(startIndex);

                            int lastIndex = count - 1;
                            m2.d_2 finalPoint = rendererContent.b(lastIndex);

                            boolean yesStepA = pathPoints.d(startIndex) == pathPoints.d(lastIndex);
                            // When d gives the same value for both ends, x is the smaller a of the
                            // two points; otherwise x is 0. y is always the first point's b.
                            float enterStart = yesStepA ? Math.min(finalPoint.a, firstPoint.a) : 0.0f;

                            float enterEndArg = firstPoint.b;
                            // The x bits go into the upper 32 bits. The y bits are masked to 32
                            // bits so that sign extension from the int does not spill into x. For
                            // x 12.5 and y 40, the path is moved by (-12.5, -40).
                            long startBits = Float.floatToRawIntBits(enterStart);

                            // Packs (enterStart, enterEndArg) into one offset and negates both halves
                            rawPath.u((Float.floatToRawIntBits(enterEndArg) & 0xffffffffL | startBits << 32)
                                    ^ 0x8000000080000000L);
                            matchedNode = rawPath;
                        } else {
                            matchedNode = null;
                        }
                    } else {
                        matchedNode = null;
                    }
                } else {
                    matchedNode = null;
                }

                // The layer is changed only when a path was produced: it then gets the wrapped
                // path through e1, and f0 is set to true.
                if (matchedNode != null) {
                    resizeResult = new r2_2(matchedNode);
                }

                if (resizeResult != null) {
                    GraphicsLayerScope primaryBuffer = modifierNode;
                    primaryBuffer.e1(resizeResult);
                    primaryBuffer.f0(true);
                }

                return Unit.INSTANCE;
            }

            default:
                // Every kind other than 0 to 10 lands here and returns the helper's result
                // directly.
                return OrdersViewModel.resolveOrderActionEligibilities((OrdersViewModel) first, (Event) second,
                        (Order) arg);
        }
    }
}
