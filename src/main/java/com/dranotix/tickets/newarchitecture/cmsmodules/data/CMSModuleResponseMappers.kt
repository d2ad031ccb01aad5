/*
 * Extension functions turn CMS module responses into domain modules, with toPrebuilt as the entry
 * point: it builds settings from the metadata, maps the header with its content, foreground,
 * background and action buttons, and maps criteria. Strings naming an enum entry are matched
 * case-insensitively and fall back to a default or to null when nothing matches. Optional parts
 * are mapped only when present, and the functions share no state.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.ActionButton
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Annotation
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.AvailableTo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Criteria
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Message
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.NotAvailableTo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OnContent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Settings
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAttributes
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.UnderContent
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ActionButtonResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ActionResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.AudienceResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.BackgroundResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.CriteriaResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ForegroundResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.HeaderResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.MetadataResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ModuleResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.TextAttributesResponse
import com.google.zxing.BarcodeFormat

/*
 * The CMS module service's answer (remote.model) turned into the modules the event page draws
 * (domain.model). Parts missing what they can't do without (a text without its text, a map
 * without its position, a barcode without its value) are left out rather than failing the page.
 */

internal fun MetadataResponse.toSettings(): Settings =
    Settings(identifier = identifier, promoKey = promoKey, showWalletButton = showWalletButton)

/**
 * Prebuilt type matching ignores case; a null or unknown string gives PrebuiltType.NONE instead of
 * failing.
 */
internal fun ModuleResponse.toPrebuilt(): CMSModule.Prebuilt = CMSModule.Prebuilt(
    settings = metadata.toSettings(),
    type = PrebuiltType.entries.firstOrNull { it.name.equals(metadata.prebuilt, ignoreCase = true) } ?: PrebuiltType.NONE,
    header = header?.toHeader(metadata, actionButtons),
    criteria = metadata.criteria?.toCriteria()
)

/**
 * Metadata and action buttons are passed in because they sit beside the header in the module
 * response, so settings and criteria are built once for the module and again for its header.
 */
internal fun HeaderResponse.toHeader(
    metadata: MetadataResponse,
    actionButtons: List<ActionButtonResponse>?
): CMSModule.Header = CMSModule.Header(
    settings = metadata.toSettings(),
    onContent = onContent?.let {
        // Each of the three text lines is mapped on its own, so one null text drops only that
        // line; the gradient passes through as given.
        OnContent(it.topText?.toTextAttributes(), it.middleText?.toTextAttributes(), it.bottomText?.toTextAttributes(), it.gradient)
    },
    underContent = underContent?.let { under ->
        UnderContent(
            color = under.color,
            darkColor = under.darkColor,
            title = under.title?.toTextAttributes(),
            message = under.message?.text?.let { Message(it, under.message.color, under.message.darkColor) }
        )
    },
    foreground = foreground?.toForeground(),
    background = background?.toBackground(),
    criteria = metadata.criteria?.toCriteria(),
    actionButtons = actionButtons?.map { it.toActionButton() }
)

/**
 * A missing analytics value becomes an empty string, and an action that cannot be mapped leaves
 * action null while the button itself is kept.
 */
internal fun ActionButtonResponse.toActionButton(): ActionButton = ActionButton(
    analyticsValue = analyticsValue.orEmpty(),
    title = title?.toTextAttributes(),
    backgroundColor = backgroundColor,
    backgroundDarkColor = backgroundDarkColor,
    enabled = enabled,
    action = action?.toAction()
)

/**
 * Returns null when the text itself is null, which is how the callers drop a text; a missing or
 * unknown alignment falls back to LEFT.
 */
private fun TextAttributesResponse.toTextAttributes(): TextAttributes? = text?.let {
    TextAttributes(
        text = it,
        color = color,
        darkColor = darkColor,
        alignment = TextAlignment.entries.firstOrNull { a -> a.name.equals(alignment, ignoreCase = true) } ?: TextAlignment.LEFT
    )
}

/**
 * The audience lists are passed through as given, without filtering.
 */
private fun CriteriaResponse.toCriteria(): Criteria = Criteria(
    availableTo = availableTo?.let { AvailableTo(it.accountGroups, it.sections, it.priceCodes, it.attendance) },
    notAvailableTo = notAvailableTo?.let { NotAvailableTo(it.accountGroups, it.sections, it.priceCodes, it.attendance) }
)

private fun ForegroundResponse.toForeground(): Foreground? {
    val barcode = barcode ?: return null
    val value = barcode.value ?: return null
    // The type must name a ZXing BarcodeFormat in any case, e.g. "qr_code" matches QR_CODE, while
    // an unknown type drops the whole foreground.
    val format = BarcodeFormat.entries.firstOrNull { it.name.equals(barcode.type, ignoreCase = true) } ?: return null
    return Foreground.Barcode(format, value)
}

/**
 * Branches are tried in order, so an image wins over a map, and a map over avContent, when the
 * response carries more than one.
 */
private fun BackgroundResponse.toBackground(): Background? = when {
    image != null -> Background.Image(image.color, image.darkColor, image.url, image.width, image.height, image.forced)
    // A map needs both coordinates; its annotation is kept only when it has both of its own,
    // otherwise the map is built without it.
    map?.latitude != null && map.longitude != null -> Background.MapView(
        latitude = map.latitude,
        longitude = map.longitude,
        spanDegrees = map.spanDegrees,
        title = map.title?.toTextAttributes(),
        annotation = map.annotation?.let { a ->
            if (a.latitude != null && a.longitude != null) Annotation(a.title, a.latitude, a.longitude) else null
        }
    )
    avContent?.url != null -> Background.AvContent(avContent.url, avContent.disableLooping, avContent.muteAudio)
    else -> null
}

/**
 * The type is lowercased before matching, so "Map" and "MAP" both select the map action; a null or
 * unknown type gives null.
 */
private fun ActionResponse.toAction(): Action? = when (type?.lowercase()) {
    "map" -> if (latitude != null && longitude != null) Action.Map(latitude, longitude) else null
    "wallet" -> androidJWT?.let { Action.Wallet(it) }
    "webpage" -> url?.let {
        // Only url is required for a web page; namFlow and valueFromBackend become null when their
        // strings match no enum entry.
        Action.WebPage(
            url = it,
            value = value,
            namFlow = NAMWebPageSettings.NAMFlow.entries.firstOrNull { f -> f.name.equals(namFlow, ignoreCase = true) },
            openExternalURL = openExternalURL,
            valueFromBackend = EventSource.entries.firstOrNull { s -> s.name.equals(valueFromBackend, ignoreCase = true) },
            oauthCookieSettingsResponse = oauthCookieSettings
        )
    }
    else -> null
}
