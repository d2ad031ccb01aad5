/*
 * Packs deferred actions for the main activity and related screens into one Function0. The kind
 * given at construction picks the branch, and target is cast to the type that branch needs. Some
 * branches build and return a value: a view binding, a held value, a boolean or a static helper's
 * result. The rest run a side effect and return Unit, such as launching an action, dispatching a
 * close action, enabling a button or cancelling. Kind 13 and any unmatched kind fall to the last
 * delegation branch.
 */
package app.deeplink;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.tickets.InstallmentsPaymentFirstCallbackAlt;

import app.ui.compose.ValueHolder;

import androidx.viewbinding.ViewBindings;

import bindings.ImageOverlayBinding;

import com.allevan.leapmobile.lorroren.draftcontent.ToggleDraftContentCommand;
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardDataActionButton;
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardLayoutData;
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment;
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment;
import com.allevan.nbaallstar.R;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.event_tickets.TmxThirdPartyTicketInfoView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.eventlist.TmxEventListView;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContentKt;

import common.CancelListener;
import common.OrderedPair;

import core.Unit;

import functions.Function0;
import functions.OneArgFunction;

import state.ColorState;
import state.ProtoList;

import obrorel.ObroRelAction;

public final class MainActivityLambda implements Function0 {
    public final int kind;
    public final Object target;

    public MainActivityLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                KibaMainActivity kibaMainActivity = (KibaMainActivity) obj;
                // The loading view is inflated without being attached to a parent, so the caller
                // must attach the binding's root.
                View inflate = kibaMainActivity.getLayoutInflater().inflate(R.layout.loading_view, (ViewGroup) null, false);
                // i2 tracks the ID being checked, so a failed lookup names the first missing view.
                // With the icon present and the progress bar missing, the message names
                // progress_bar.
                int i2 = R.id.branded_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.branded_icon);
                if (imageView != null) {
                    i2 = R.id.left_guideline;
                    if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.left_guideline)) != null) {
                        i2 = R.id.progress_bar;
                        if (((ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar)) != null) {
                            i2 = R.id.right_guideline;
                            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.right_guideline)) != null) {
                                // The guidelines and the progress bar are only checked for
                                // presence; the binding keeps just the root and the icon.
                                return new ImageOverlayBinding((ConstraintLayout) inflate, imageView);
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                // Kinds 1, 3, 4, 6, 12 and 13 hand the target to a static helper and return its
                // result.
                return TicketDetailsContentKt.k((ColorState) obj);
            case 2:
                MainActionCardFragment mainActionCardFragment = (MainActionCardFragment) obj;
                MainActionCardDataActionButton mainActionCardDataActionButton = ((MainActionCardLayoutData) mainActionCardFragment.getData2()).skipButton;
                // Without a skip button, launchAction receives null.
                mainActionCardFragment.launchAction(mainActionCardDataActionButton != null ? mainActionCardDataActionButton.action : null);
                return Unit.INSTANCE;
            case 3:
                return PurchaseViewModel.f((PurchaseViewModel) obj);
            case 4:
                return TmxEventListView.E((TmxEventListView) obj);
            case 5:
                ((ToggleDraftContentCommand) obj).execute();
                return Unit.INSTANCE;
            case 6:
                return FloatingActionBarKt.s((OneArgFunction) obj);
            case 7:
                // Returns whatever the holder contains at the moment of the call, so each invoke
                // can see a newer value.
                return ((ValueHolder) obj).value;
            case 8:
                InstallmentsPaymentFirstCallbackAlt installmentsPaymentFirstCallbackAlt = (InstallmentsPaymentFirstCallbackAlt) obj;
                // The button is enabled only while active and with at least two items. A single
                // item or an inactive state disables it.
                installmentsPaymentFirstCallbackAlt.button.setEnabled(installmentsPaymentFirstCallbackAlt.active && installmentsPaymentFirstCallbackAlt.itemCount() > 1);
                return Unit.INSTANCE;
            case 9:
                ObroRelFragment obroRelFragment = (ObroRelFragment) obj;
                // The close request goes through the scan view model's action dispatcher rather
                // than acting on the fragment directly.
                obroRelFragment.getScanViewModel().actions.dispatch(ObroRelAction.CloseTicketDetails.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ((CancelListener) obj).onCancel();
                return Unit.INSTANCE;
            case 11:
                OrderedPair orderedPair = (OrderedPair) obj;
                // True only when the first list is strictly shorter. Equal sizes, such as 3 and 3,
                // give false.
                return Boolean.valueOf(((ProtoList) orderedPair.first).size() < ((ProtoList) orderedPair.second).size());
            case 12:
                return TmxThirdPartyTicketInfoView.t((TmxThirdPartyTicketInfoView) obj);
            default:
                return TmxTicketBarcodeView.J((TmxTicketBarcodeView) obj);
        }
    }
}
