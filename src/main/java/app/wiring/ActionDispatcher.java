/*
 * A one-argument function whose invoke picks a case by the type code given at construction. Each
 * case casts the stored args object and the invoke argument to the types that case needs. The
 * cases are independent. They bind query arguments to a SQLite statement, forward to screen and
 * view-model handlers, fill in link styles, filter location items, place measured layout items,
 * dismiss a dialog, release a subscription, and build weighted random sort keys. Every type code
 * other than 0 to 16 reaches the default case. The only state is the two final fields, set once.
 */
package app.wiring;

import analytics.filter.FilterDialog;

import android.view.View;

import app.text.spans.Preconditions;
import app.errors.ErrorType;
import app.format.Formats;
import app.foundation.InteractorNode;
import app.invite.PendingInviteRepository;
import app.layout.PreviewState;
import app.lazy.Interactor;
import app.lazygrid.MeasuredItem;
import app.richtext.AnnotatedText;
import app.richtext.Link;
import app.richtext.LinkListener;
import app.richtext.LinkStyles;
import app.richtext.TextLayout;
import app.sqlite.SQLiteStatement;
import app.state.ScrollState;
import app.subscription.Subscription;
import app.unit.BrushSpec;
import app.unit.OffsetMath;
import fendatia.Weighted;

import com.allevan.maps.locationlist.ui.LocationListItem;
import com.dranotix.core.arch.domain.result.BaseResult;
import com.dranotix.prepurchase.internal.UpdateLocationInfo;
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.eventlist.composables.EventCardKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity;
import com.dranotix.tickets.newarchitecture.util.text.StringUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

// One parameter function Dispatcher class
public final class ActionDispatcher implements Function1 {

    /**
     * Selects the case run by invoke. Any value outside 0 to 16 falls to the weighted-key default.
     */
    public final int type;
    /**
     * The captured receiver that each case casts; a value of the wrong class for the chosen case
     * throws ClassCastException when invoked.
     */
    public final Object args;

    /**
     * The third argument is not stored.
     */
    public ActionDispatcher(int type, Object args, Object extra) {
        this.type = type;
        this.args = args;
    }

    public ActionDispatcher(Object args, int type) {
        this.type = type;
        this.args = args;
    }

    @Override
    public Object invoke(Object item) {
        switch (type) {
            // Binds parameters 1 through argCount inclusive, reading each binding array at the
            // same 1-based index. With argCount 2, for example, indices 1 and 2 are bound and the
            // loop then breaks. A count of 0 binds nothing, and a binding type outside 1 to 5
            // leaves that parameter untouched.
            case 0:
                {
                    RoomSQLiteQuery query = (RoomSQLiteQuery) args;
                    SQLiteStatement statement = (SQLiteStatement) item;
                    Intrinsics.checkNotNullParameter(statement, "it");
                    int argCount = query.argCount;
                    if (1 <= argCount) {
                        int index = 1;
                        while (true) {
                            // Binding types: 1 null, 2 long, 3 double, 4 text, 5 blob.
                            int bindingType = query.bindingTypes[index];
                            if (bindingType == 1) {
                                statement.bindNull(index);
                            } else if (bindingType == 2) {
                                statement.bindLong(index, query.longBindings[index]);
                            } else if (bindingType == 3) {
                                statement.bindDouble(index, query.doubleBindings[index]);
                            } else if (bindingType == 4) {
                                String value = query.stringBindings[index];
                                // A text or blob slot marked with its own type may not hold null;
                                // a null value must use binding type 1 instead.
                                if (value == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                statement.bindText(index, value);
                            } else if (bindingType == 5) {
                                byte[] blob = query.blobBindings[index];
                                if (blob == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                statement.bindBlob(index, blob);
                            }
                            if (index == argCount) {
                                break;
                            }
                            index++;
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Cases 1 to 6 cast both values and return the result of the matching static handler
            // unchanged.
            case 1:
                {
                    String it1 = (
                            String) item;
                    CheckoutFragment checkoutFragment = ((CheckoutFragment) args);
                    return CheckoutFragment.loadCheckoutUrl(checkoutFragment, it1);
                }
            case 2:
                {
                    String str1 = (String) item;
                    return CheckoutViewModel.setAppViewTitle((CheckoutViewModel) args, str1);
                }
            case 3:
                {
                    TicketDetailsActivity ticketDetailsActivity = (TicketDetailsActivity) args;
                    BaseResult result = (BaseResult) item;
                    return TicketDetailsActivity.handleGoogleBindingResult(ticketDetailsActivity, result);
                }
            case 4:
                return PurchaseFragment.onFlagChanged((PurchaseFragment) args, (Boolean) item);
            case 5:
                return EventCardKt.onTextLayout((ScrollState) args, (TextLayout) item);
            case 6:
                return OrdersScreenKt.computeOffset((BrushSpec) args, (Integer) item);
            case 7:
                {
                    PendingInviteRepository repository = (PendingInviteRepository) args;
                    // Only a non-null throwable posts FAILED; a null argument returns without
                    // touching the repository.
                    if ((Throwable) item != null) {
                        repository.errorState.post(ErrorType.FAILED);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // A Url without styles returns a copy at once. A Clickable without styles
                    // replaces range and falls through. Any other annotation, or one with its own
                    // styles, comes back as the same range object.
                    LinkStyles styles = (LinkStyles) args;
                    AnnotatedText.Range range = (AnnotatedText.Range) item;
                    AnnotatedText.Annotation annotation = (AnnotatedText.Annotation) range.item;
                    // Links without their own styles take the given styles.
                    if (annotation instanceof Link.Url) {
                        Link.Url url = (Link.Url) annotation;
                        if (url.styles == null) {
                            String address = url.url;
                            LinkListener listener = url.listener;
                            return AnnotatedText.Range.copy(range, new Link.Url(address, styles, listener), 0, 14);
                        }
                    }
                    if (annotation instanceof Link.Clickable) {
                        Link.Clickable clickable = (Link.Clickable) annotation;
                        if (clickable.styles == null) {
                            String tag = clickable.tag;
                            LinkListener listener = clickable.listener;
                            range = AnnotatedText.Range.copy(range, new Link.Clickable(tag, styles, listener), 0, 14);
                        }
                    }
                    return range;
                }
            case 9:
                {
                    Locale lang = (Locale) args;
                    String str = (String) item;
                    return StringUtilsKt.toTitleCaseWord(str, lang);
                }
            case 10:
                {
                    // The invoke argument is ignored, and each call creates a new node.
                    Interactor interactor = (Interactor) args;
                    return new InteractorNode(interactor, 1);
                }
            case 11:
                {
                    // Yields true only for Location items whose id is not in the set. Any other
                    // item kind yields false.
                    Set set = (Set) args;
                    LocationListItem listItem = (LocationListItem) item;
                    LocationListItem.Location location;
                    if (listItem instanceof LocationListItem.Location) {
                        location = (LocationListItem.Location) listItem;
                    } else {
                        location = null;
                    }
                    return location != null ? !set.contains(location.id) : false;
                }
            case 12:
                {
                    // Every measured item must already have its main-axis layout size set,
                    // otherwise failRequirement is called before any placement.
                    ArrayList list = (ArrayList) args;
                    PreviewState.PreviewStateHolder scope = (PreviewState.PreviewStateHolder) item;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MeasuredItem measuredItem = (MeasuredItem) list.get(i);
                        List<PreviewState> placeables = measuredItem.placeables;
                        boolean isVertical = measuredItem.isVertical;
                        if (measuredItem.mainAxisLayoutSize == Integer.MIN_VALUE) {
                            Preconditions.failRequirement("position() should be called first");
                        }
                        int placeableCount = placeables.size();
                        for (int j = 0; j < placeableCount; j++) {
                            PreviewState placeable = placeables.get(j);
                            int[] offsets = measuredItem.placeableOffsets;
                            // Placeable j owns offsets[2j] (x) and offsets[2j+1] (y). For example,
                            // j = 1 reads indices 2 and 3, and x=10, y=20 pack to (10L << 32) |
                            // 20. Masking y with 0xffffffffL stops a negative y from
                            // sign-extending over x.
                            int offsetIndex = j * 2;
                            // Offsets are stored as x/y pairs and packed into one long.
                            long offset = OffsetMath.add((long) offsets[offsetIndex] << 32 | offsets[offsetIndex + 1] & 0xffffffffL, measuredItem.visualOffset);
                            // Vertical items use placeAbsolute; all others use placeRelative.
                            if (isVertical) {
                                PreviewState.PreviewStateHolder.placeAbsolute(scope, placeable, offset);
                            } else {
                                PreviewState.PreviewStateHolder.placeRelative(scope, placeable, offset);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    FilterDialog dialog = (FilterDialog) args;
                    View it = (View) item;
                    // The clicked view is only null-checked. Any non-null view dismisses the
                    // dialog.
                    Intrinsics.checkNotNullParameter(it, "it");
                    dialog.dismiss();
                    return Unit.INSTANCE;
                }
            case 14:
                return DeepLinkViewModel.handleLocationUpdate((DeepLinkViewModel)
                        args, (
                        UpdateLocationInfo) item);
            case 15:
                {
                    Subscription subscription = (Subscription) args;
                    // The invoke argument is ignored.
                    subscription.release(null);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    String mfaJson = (String) item;
                    return TmxTicketsPagerView.onTransferMfaResult((TmxTicketsPagerView)
                            args, mfaJson);
                }
            default:
                {
                    // Weights must be positive, otherwise IllegalArgumentException is thrown with
                    // the weight in the message.
                    Random random = (Random) args;
                    Weighted weighted = (Weighted) item;
                    Intrinsics.checkNotNullParameter(weighted, "item");
                    if (weighted.getWeight() <= 0) {
                        String s = Formats.wrap(weighted.getWeight(), "Weight must be > 0 (was ", ")");
                        throw new IllegalArgumentException(s.toString());
                    }
                    // Exponential sort key for weighted random sampling.
                    Double key = -Math.log(random.nextDouble()) / weighted.getWeight();
                    return new Pair<>(key, weighted);
                }
        }
    }
}
