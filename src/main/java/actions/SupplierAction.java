/*
 * A no-argument function object that runs one of three actions picked by kind: producing an enum
 * serial descriptor, handling selection of a detail item, or delegating to a cancel-transfer call.
 * The two captured objects are cast per branch on each call, so a mismatched pair fails with
 * ClassCastException when invoked.
 */
package actions;

import com.allevan.leapmobile.event.details.ui.PerformerDetailFragment;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData;
import com.dranotix.tickets.newarchitecture.orders.ui.transfer.TicketsCancelTransferScreenKt;
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel;

import core.UnitValue;

import detail.PerformerDetailComponents;

import detailitems.DetailItem;

import detailroutes.LinkedItemRoute;

import fn.NoArgFunction;

import intrinsics.ParameterChecks;

import navigation.Navigators;

public final class SupplierAction implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public SupplierAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0 -> {
                EnumValueSerializer serializer = (EnumValueSerializer) this.first;
                String serialName = (String) this.second;
                GeneratedSerialDescriptor descriptor = serializer.overriddenDescriptor;
                // An overriding descriptor wins; otherwise a new one is built on every call, with
                // no caching.
                if (descriptor == null) {
                    Enum[] values = serializer.values;
                    descriptor = new EnumSerialDescriptor(serialName, values.length);
                    // Elements are added in the constants' declaration order under their names,
                    // none optional, so element index matches ordinal.
                    for (Enum value : values) {
                        descriptor.addElement(value.name(), false);
                    }
                }
                return descriptor;
            }
            case 1 -> {
                PerformerDetailFragment fragment = (PerformerDetailFragment) this.first;
                DetailItem item = (DetailItem) this.second;
                int stability = PerformerDetailFragment.stability;
                // Components are fetched before the item null check, so a null item still reaches
                // getComponents before failing.
                PerformerDetailComponents components = fragment.getComponents();
                ParameterChecks.checkNotNullParameter(item, "item");
                // The listener is told first, then navigation starts; item.key must be a String or
                // the route cast fails.
                components.itemListener.onItemSelected(item);
                com.lansano.otpublishers.headless.Internal.Helper.t_2.I(Navigators.current(),
                        new LinkedItemRoute(fragment.getRouteSource(), (String) item.key, item.label));
                return UnitValue.INSTANCE;
            }
            default -> {
                // Any kind other than 0 and 1 lands here and returns the delegate's result.
                return TicketsCancelTransferScreenKt.a((CancelTransferData) this.first, (CancelTransferViewModel) this.second);
            }
        }
    }
}
