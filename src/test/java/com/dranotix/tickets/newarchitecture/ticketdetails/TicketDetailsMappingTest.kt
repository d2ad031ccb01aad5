/*
 * Builds a TicketUIMapper over the real item mapper and its three use cases, which share one
 * ConfigManager created on the Robolectric application, and feeds it TicketDetails assembled by
 * the details and ticket helpers below. Each test calls the mapper as a function with the details
 * and two flags, then asserts on the ticket count, the voucher count or a single TicketUIItem it
 * returns. The PSDKBridge object is the only source of the signed-in user, and the assign-info use
 * case compares recipients against that user. setUp rebuilds the manager and mapper before every
 * test, and the last test renders a mapped item in Compose, which the empty compose rule then
 * queries.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.file.FileHelperImpl
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.RecipientTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetHelpCenterStringUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldHideBarcodeAfterEntryUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldShowAssignInfoUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketItemUIMapper
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketUIMapper
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayFindingOverlay
import com.dranotix.tickets.util.BrandLogoHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The ticket details screen's mapping of one event's tickets (TicketUIMapper with the item mapper
 * and its use cases) into what each ticket page shows: the barcode or the message in its place,
 * the scanned state after entry and the assign banner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketDetailsMappingTest {

    /**
     * The empty rule launches no activity; the wayfinding test creates its own with Robolectric
     * and calls setContent on it, and the rule only finds nodes in that content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Both are assigned in setUp before each test, so every test gets a fresh ConfigManager and
     * mapper.
     */
    private lateinit var configManager: ConfigManager
    private lateinit var mapper: TicketUIMapper

    private val user = CurrentUser(email = "fan@example.com", phone = null)

    /**
     * Answers with fixed values: getCurrentUser returns the user above, date formatting hands back
     * the input unchanged, and getRetrofit throws, so any mapping path that asked for Retrofit
     * would fail the test.
     */
    private val bridge = object : PSDKBridge {
        override fun getCurrentUser() = user
        override fun formatDateTimeToGivenPattern(pattern: String, datetime: String) = datetime
        override fun getRetrofit(): Retrofit = throw UnsupportedOperationException()
        override fun openTicketsScreenByEvent(eventId: String) = Unit
        override fun getAssignFlowLearnMoreURL(): String? = null
        override fun initialize(member: TMMemberInfo) = Unit
    }

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Built with real collaborators and a file-backed login config store and never configured
        // further, so the use cases see whatever this fresh manager answers; the scanned case
        // below relies on it hiding barcodes after entry.
        configManager = ConfigManager(
            context,
            BrandLogoHelper(context),
            TmxProxyAnalyticsApi(context),
            TmxLoginConfigManager(TmxObjectDataStorage(FileHelperImpl(context))),
            GameDayManager(),
        )
        // Help-center text and hide-after-entry read the ConfigManager, while assign info reads
        // the bridge's user.
        mapper = TicketUIMapper(
            TicketItemUIMapper(
                GetHelpCenterStringUseCase(configManager),
                ShouldShowAssignInfoUseCase(bridge),
                ShouldHideBarcodeAfterEntryUseCase(configManager),
                configManager
            )
        )
    }

    @Test
    fun ticketWithBarcodeShowsItsSecureTokenAndCountsVouchers() {
        val voucher = TmxEventTicketsResponseBody.EventTicket.AddedValue(label = "Parking", barcode = "P-1")
        // The two booleans are shouldShowTmLogo and shouldShowAlternateDependentMessage; the later
        // tests pass the same true, false positionally.
        val ui = mapper(
            details(
                ticket(id = "t1", barcode = "123", token = "secure-123", vouchers = mutableListOf(voucher)),
                ticket(id = "t2", barcode = "456", token = "456")
            ),
            shouldShowTmLogo = true,
            shouldShowAlternateDependentMessage = false
        )

        // Two tickets give a count of 2, and the single voucher, which only t1 carries, gives a
        // voucher count of 1.
        assertEquals(2, ui.ticketCount)
        assertEquals(1, ui.voucherCount)
        val first = ui.ticketUIItems.first()
        assertEquals("t1", first.id)
        // The barcode carries the ticket's token secure-123 rather than its raw barcode 123, with
        // isThirdParty false and the default RetVersion, because ticket() sets neither.
        assertEquals(
            BarcodeOrMessaging.Barcode(token = "secure-123", isThirdParty = false, retVersion = RetVersion.Default),
            first.barcodeOrMessaging
        )
        assertEquals(TicketUIItem.BarcodeVisibilityType.VisibleOrMessage, first.barCodeVisibilityType)
        assertEquals("P-1", first.vouchers.single().barcode)
    }

    @Test
    fun usedTicketShowsScannedUnlessBarcodesStayAfterEntry() {
        val attended = ticket(id = "t1", barcode = "123", token = "123", isAttended = true)

        // An attended ticket that still has barcode 123 maps to Scanned under the unconfigured
        // ConfigManager.
        val scanned = mapper(details(attended), true, false).ticketUIItems.single()
        assertEquals(TicketUIItem.BarcodeVisibilityType.Scanned, scanned.barCodeVisibilityType)

        // An attended ticket without a barcode has nothing to hide.
        val noBarcode = mapper(details(attended.copy(barcode = null)), true, false).ticketUIItems.single()
        assertEquals(TicketUIItem.BarcodeVisibilityType.VisibleOrMessage, noBarcode.barCodeVisibilityType)
    }

    @Test
    fun messageTakesTheBarcodesPlaceWhenThereIsNoBarcode() {
        // A delayed delivery wins even over a barcode, and shows its date and time.
        val delayed = ticket(
            id = "d", barcode = "123", token = "123",
            deliveryDate = "2030-03-05T19:30:00+0000", isDeliveryDelayed = true
        )
        // Only the type of the result is checked, not the time it would show.
        val availableAt = mapper(details(delayed), true, false).ticketUIItems.single().barcodeOrMessaging
        assertEquals(true, availableAt is BarcodeOrMessaging.BarcodeAvailableAt)

        // retVersion is not a parameter of ticket(), so it is set afterwards; no barcode, an empty
        // token and a wallet JWT with a Suppressed RetVersion map to BarcodeWalletOnly.
        val walletOnly = ticket(id = "w", barcode = null, token = "", jwt = "jwt").apply { retVersion = RetVersion.Suppressed }
        assertEquals(
            BarcodeOrMessaging.BarcodeWalletOnly,
            mapper(details(walletOnly), true, false).ticketUIItems.single().barcodeOrMessaging
        )

        // The same missing barcode and empty token, with no JWT and the default RetVersion, map to
        // BarCodeAvailableBeforeEvent.
        val notYet = ticket(id = "n", barcode = null, token = "")
        assertEquals(
            BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
            mapper(details(notYet), true, false).ticketUIItems.single().barcodeOrMessaging
        )
    }

    @Test
    fun assignBannerTellsADependantsTicketFromOneAssignedToTheUser() {
        // Builds an ACCEPTED assignment to Sam Lee that varies only in whether it is a dependant's
        // ticket and in the recipient's email.
        fun assign(dependant: Boolean, email: String?) = AssignTicket(
            id = "a", status = "ACCEPTED", dependant = dependant, assignType = null, sender = null,
            recipient = RecipientTicket(firstName = "Sam", lastName = "Lee", email = email, phone = null)
        )
        // Maps one ticket that has a barcode and the given assignment, and returns that item's
        // nullable shouldShowAssignInfo.
        fun banner(assign: AssignTicket?) =
            mapper(details(ticket(id = "t", barcode = "1", token = "1", assign = assign)), true, false)
                .ticketUIItems.single().shouldShowAssignInfo

        // A dependant's ticket gives true even with no email; one assigned to the user's email in
        // other letter case gives false; one assigned to someone else, or no assignment at all,
        // gives null.
        assertEquals(true, banner(assign(dependant = true, email = null)))
        assertEquals(false, banner(assign(dependant = false, email = "FAN@example.com")))
        assertNull(banner(assign(dependant = false, email = "other@example.com")))
        assertNull(banner(null))
    }

    @Test
    fun aTicketsEntryGateOpensTheWayfindingOverlayWithItsDirectionArrow() {
        // The item is mapped from a ticket whose entryGate is the ticket() default, Gate 4.
        val item = mapper(details(ticket(id = "t1", barcode = "123", token = "123")), true, false).ticketUIItems.single()
        // setContent needs a created activity, so the ComponentActivity is built and set up first;
        // the overlay's trailing lambda does nothing here.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { WayFindingOverlay(item) {} }
        // The test passes when the overlay content holds a node whose content description is
        // WayFinding.
        compose.onNodeWithContentDescription("WayFinding").assertExists()
    }

    /**
     * Wraps the given tickets, in their order, in one fixed event E1 with no image.
     */
    private fun details(vararg tickets: TicketInfo) = TicketDetails(
        eventName = "FINAL",
        eventId = "E1",
        eventDetails = "Sat, Mar 5 Arena",
        eventImage = null,
        ticketInfoList = tickets.toList()
    )

    /**
     * Fills every TicketInfo field with a fixed value except the ones a test varies;
     * addedValuesCount follows the size of the voucher list, and token is passed both as
     * secureTokenOrBarcode and as token.
     */
    private fun ticket(
        id: String,
        barcode: String?,
        token: String,
        isAttended: Boolean = false,
        deliveryDate: String? = null,
        isDeliveryDelayed: Boolean = false,
        jwt: String? = null,
        assign: AssignTicket? = null,
        vouchers: MutableList<TmxEventTicketsResponseBody.EventTicket.AddedValue> = mutableListOf(),
    ) = TicketInfo(
        id = id, daysUntilEvent = 3, ticketType = "Standard", ticketTypeDescription = null,
        venue = "Arena", venueDetails = null, address = null, section = "101", row = "B", seat = "7",
        seatTypeString = null, entryGate = "Gate 4", vipText = "", addedValuesCount = vouchers.size,
        isFaceValue = false, shouldShowLevelInfo = false, vipColor = null, isGeneralAdmission = false,
        importantNotes = mutableListOf(), vouchers = vouchers, hostV3BrandingWayFindingColor = null,
        orderId = "O1", barcode = barcode, secureTokenOrBarcode = token, ticketPrice = 0f,
        ticketPriceBreakdown = mutableListOf(), currency = "USD", purchaseDate = null, terms = null,
        delivery = null, ticketTextLines = null, seatAttributes = null, androidWalletJwt = jwt,
        bindingRequired = false, addedToWallet = false, isSender = false, token = token,
        isThirdParty = false, deliveryDate = deliveryDate, isDeliveryDelayed = isDeliveryDelayed,
        isIdentityEntry = false, identityEntryInfoUrl = null, assign = assign,
        accessibleType = AccessibleType.UNKNOWN, variantName = null, fanInfo = null,
        isAttended = isAttended, eventSource = EventSource.HOST
    )
}
