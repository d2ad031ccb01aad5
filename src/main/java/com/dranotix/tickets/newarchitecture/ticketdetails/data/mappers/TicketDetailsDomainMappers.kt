/*
 * Converts ticket details from the data layer, both the fetched form (ApiTicketDetails) and the
 * stored form (LocalTicketDetails), into the domain's TicketDetails. Both top-level mappers copy
 * the event fields and map each ticket through toTicketInfo. toTicketInfo in turn converts a
 * ticket's assignment and fan info through the two small mappers at the end of the file. All of
 * these are pure functions with no shared state. The lists handed to the domain are new copies
 * made by toMutableList or filterNotNull, so changing them leaves the data model's lists
 * untouched.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiAssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiFanInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.FanInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.RecipientTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.SenderTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo

/**
 * The data layer's ticket details as the domain's. Each ticket's barcode version is resolved
 * later by the repository (it needs the device key), so the mapped tickets keep the default.
 */
internal fun ApiTicketDetails.toDomain(): TicketDetails = TicketDetails(
    eventName = eventName,
    eventId = eventId,
    eventDetails = eventDetails,
    eventImage = eventImage,
    ticketInfoList = ticketInfoList.map { it.toTicketInfo() },
    disableAddToWalletAssignMessaging = disableAddToWalletAssignMessaging,
    isAssignEnabled = isAssignEnabled,
    didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
)

/** Stored tickets carry no wallet, assign or binding flags: those stay false. */
internal fun LocalTicketDetails.toDomain(): TicketDetails = TicketDetails(
    eventName = eventName,
    eventId = eventId,
    eventDetails = eventDetails,
    eventImage = eventImage,
    ticketInfoList = ticketInfoList.map { it.toTicketInfo() },
)

/**
 * The ticket's id is its ticket id, else its unique id, else "". Null entries of the lists are
 * dropped, a missing day count is read as far away (10000 days), as the data mapper does.
 */
internal fun ApiTicketInfo.toTicketInfo(): TicketInfo = TicketInfo(
    id = ticketId ?: uniqueId ?: "",
    daysUntilEvent = daysUntilEvent ?: 10000L,
    ticketType = ticketType,
    ticketTypeDescription = ticketTypeDescription,
    venue = venue,
    venueDetails = venueDetails,
    address = address,
    section = section,
    row = row,
    seat = seat,
    seatTypeString = seatTypeString,
    entryGate = entryGate,
    vipText = vipText.orEmpty(),
    addedValuesCount = addedValuesCount,
    isFaceValue = isFaceValue,
    shouldShowLevelInfo = shouldShowLevelInfo,
    vipColor = vipColor,
    isGeneralAdmission = isGeneralAdmission,
    importantNotes = importantNotes.toMutableList(),
    vouchers = vouchers.toMutableList(),
    hostV3BrandingWayFindingColor = hostV3BrandingWayFindingColor,
    orderId = orderId,
    barcode = barcode,
    secureTokenOrBarcode = secureTokenOrBarcode,
    ticketPrice = ticketPrice,
    ticketPriceBreakdown = ticketPriceBreakdown.filterNotNull().toMutableList(),
    currency = currency,
    purchaseDate = purchaseDate,
    terms = termsAndCondition,
    delivery = delivery,
    ticketTextLines = ticketTextLines?.filterNotNull()?.toMutableList(),
    seatAttributes = seatAttributes?.filterNotNull()?.toMutableList(),
    androidWalletJwt = androidWalletJwt,
    bindingRequired = bindingRequired,
    addedToWallet = addedToWallet,
    isSender = isSender,
    token = secureTokenOrBarcode,
    isThirdParty = isThirdParty,
    deliveryDate = deliveryDate,
    isDeliveryDelayed = isDeliveryDelayed,
    isIdentityEntry = isIdentityEntry,
    identityEntryInfoUrl = identityEntryInfoUrl,
    assign = assign?.toDomain(),
    accessibleType = accessibleType,
    variantName = variantName,
    fanInfo = fanInfo?.toDomain(),
    isAttended = isAttended,
    eventSource = eventSource,
)

/**
 * Recipient and sender are built from positional arguments (first name, last name, email, phone),
 * so this order must match the constructors of RecipientTicket and SenderTicket. A null recipient
 * or sender stays null rather than becoming an empty person. ShouldShowAssignInfoUseCase depends
 * on that: a null recipient makes it return null.
 */
internal fun ApiAssignTicket.toDomain(): AssignTicket = AssignTicket(
    id = id,
    status = status,
    recipient = recipient?.let { RecipientTicket(it.firstName, it.lastName, it.email, it.phone) },
    sender = sender?.let { SenderTicket(it.firstName, it.lastName, it.email, it.phone) },
    dependant = dependant,
    assignType = assignType,
)

/**
 * Copies each field one to one with no defaults, so any field that is null in ApiFanInfo is also
 * null in the domain FanInfo.
 */
internal fun ApiFanInfo.toDomain(): FanInfo = FanInfo(
    id = id,
    title = title,
    firstName = firstName,
    lastName = lastName,
    email = email,
)
