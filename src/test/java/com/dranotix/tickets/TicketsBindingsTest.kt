/*
 * Inflates a set of the SDK's generated view bindings under Robolectric with one themed inflater.
 * The generated inflate and bind methods look up each view the binding declares and throw when one
 * is missing, so a layout whose ids drift from its binding fails the test at inflation. The first
 * test covers transfer and resale pieces and reads a few named views. The second inflates the
 * event ticket screens and their parts, binds each root again and checks that the same view comes
 * back.
 */
package com.dranotix.tickets

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.databinding.CustomSnackbarMessageViewBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsAcceptTransferInviteBinding
import com.dranotix.tickets.databinding.TicketsFragmentCancelResaleDialogBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsActionsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsTicketsEventsActionsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.databinding.TicketsViewVenueBannerBinding
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBinding
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsListBinding
import com.dranotix.tickets.databinding.TicketsFragmentLoadingTicketsBinding
import com.dranotix.tickets.databinding.TicketsActivityThirdpartyTicketInfoBinding
import com.dranotix.tickets.databinding.TicketsFragmentVoucherPagerBinding
import com.dranotix.tickets.databinding.TicketsFragmentTicketWithDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewCalriVexBinding
import com.dranotix.tickets.databinding.TicketsViewAssignBarcodeBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewSuperbowlTicketBinding
import com.dranotix.tickets.databinding.TicketsViewTransferInappBinding
import com.dranotix.tickets.databinding.TicketsTicketsDelayedBinding
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBarcodesBinding
import com.dranotix.tickets.databinding.TicketsFragmentTicketdetailsitemListBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.databinding.TicketsActivityTicketAccessViewBinding
import com.dranotix.tickets.databinding.TicketsVoucherViewBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK's view bindings inflate their layouts and find every view they name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsBindingsTest {
    /**
     * Every layout is inflated through the application context wrapped in the Theme_Kiba style, so
     * theme attributes the layouts refer to can resolve; one inflater serves both tests.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.allevan.nbaallstar.R.style.Theme_Kiba
        )
    )

    @Test
    fun transferAndResaleBindingsInflate() {
        val snackbar = CustomSnackbarMessageViewBinding.inflate(inflater)
        // Reading two named views confirms that inflate bound them; a missing id would already
        // have thrown inside inflate.
        assertNotNull(snackbar.ticketsBtnClose)
        assertNotNull(snackbar.ticketsUpgradedText)
        val accept = TicketsActionButtonsAcceptTransferInviteBinding.inflate(inflater)
        // This binding is only checked for a root.
        assertNotNull(accept.root)
        val cancelResale = TicketsFragmentCancelResaleDialogBinding.inflate(inflater)
        // Calling bind on an inflated root must return a binding that wraps that very view.
        assertSame(cancelResale.root, TicketsFragmentCancelResaleDialogBinding.bind(cancelResale.root).root)
    }

    @Test
    fun eventTicketsScreenBindingsInflate() {
        // Each binds its own root again, so a layout whose root or ids do not match its binding fails here.
        TicketsActivityEventTicketsBinding.inflate(inflater).let { assertSame(it.root, TicketsActivityEventTicketsBinding.bind(it.root).root) }
        // The same inflate-then-bind check repeats for each binding; every line inflates a fresh
        // view tree and depends on no other line.
        TicketsActivityEventTicketsListBinding.inflate(inflater).let { assertSame(it.root, TicketsActivityEventTicketsListBinding.bind(it.root).root) }
        TicketsFragmentLoadingTicketsBinding.inflate(inflater).let { assertSame(it.root, TicketsFragmentLoadingTicketsBinding.bind(it.root).root) }
        TicketsActivityThirdpartyTicketInfoBinding.inflate(inflater).let { assertSame(it.root, TicketsActivityThirdpartyTicketInfoBinding.bind(it.root).root) }
        TicketsFragmentVoucherPagerBinding.inflate(inflater).let { assertSame(it.root, TicketsFragmentVoucherPagerBinding.bind(it.root).root) }
        TicketsFragmentTicketWithDeliveryOptionBinding.inflate(inflater).let { assertSame(it.root, TicketsFragmentTicketWithDeliveryOptionBinding.bind(it.root).root) }
        TicketsViewCalriVexBinding.inflate(inflater).let { assertSame(it.root, TicketsViewCalriVexBinding.bind(it.root).root) }
        TicketsViewAssignBarcodeBinding.inflate(inflater).let { assertSame(it.root, TicketsViewAssignBarcodeBinding.bind(it.root).root) }
        TicketsViewBarcodeDeliveryOptionBinding.inflate(inflater).let { assertSame(it.root, TicketsViewBarcodeDeliveryOptionBinding.bind(it.root).root) }
        // The Superbowl ticket layout is inflated here for the root check and again below to reach
        // a view inside it.
        TicketsViewSuperbowlTicketBinding.inflate(inflater).let { assertSame(it.root, TicketsViewSuperbowlTicketBinding.bind(it.root).root) }
        TicketsViewTransferInappBinding.inflate(inflater).let { assertSame(it.root, TicketsViewTransferInappBinding.bind(it.root).root) }
        TicketsTicketsDelayedBinding.inflate(inflater).let { assertSame(it.root, TicketsTicketsDelayedBinding.bind(it.root).root) }
        TicketsActivityEventTicketsBarcodesBinding.inflate(inflater).let { assertSame(it.root, TicketsActivityEventTicketsBarcodesBinding.bind(it.root).root) }
        TicketsFragmentTicketdetailsitemListBinding.inflate(inflater).let { assertSame(it.root, TicketsFragmentTicketdetailsitemListBinding.bind(it.root).root) }
        TicketsActionButtonsExperienceEventsActionsBinding.inflate(inflater).let { assertSame(it.root, TicketsActionButtonsExperienceEventsActionsBinding.bind(it.root).root) }
        TicketsActionButtonsTicketsEventsActionsBinding.inflate(inflater).let { assertSame(it.root, TicketsActionButtonsTicketsEventsActionsBinding.bind(it.root).root) }
        TicketsActionButtonsRefundActionsBinding.inflate(inflater).let { assertSame(it.root, TicketsActionButtonsRefundActionsBinding.bind(it.root).root) }
        TicketsPopupWindowBinding.inflate(inflater).let { assertSame(it.root, TicketsPopupWindowBinding.bind(it.root).root) }
        TicketsViewVenueBannerBinding.inflate(inflater).let { assertSame(it.root, TicketsViewVenueBannerBinding.bind(it.root).root) }
        // sectionRowSeatView is a nested binding, as generated for an included layout, so this
        // reaches one level down and checks that the included layout's own view was found.
        assertNotNull(TicketsViewSuperbowlTicketBinding.inflate(inflater).sectionRowSeatView.ticketsDescRightBarSection)
        // Because each binding is checked on its own line, a failure's stack trace points to
        // exactly one layout.
        TicketsTicketsScreenBinding.inflate(inflater).let { assertSame(it.root, TicketsTicketsScreenBinding.bind(it.root).root) }
        TicketsActivityTicketAccessViewBinding.inflate(inflater).let { assertSame(it.root, TicketsActivityTicketAccessViewBinding.bind(it.root).root) }
        TicketsVoucherViewBinding.inflate(inflater).let { assertSame(it.root, TicketsVoucherViewBinding.bind(it.root).root) }
        TicketsActionButtonsExperienceEventsBinding.inflate(inflater).let { assertSame(it.root, TicketsActionButtonsExperienceEventsBinding.bind(it.root).root) }
    }
}
