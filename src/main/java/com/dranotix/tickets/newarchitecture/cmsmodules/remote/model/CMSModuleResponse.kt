package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

/**
 * The CMS modules of one event page, as the CMS module service sends them (read by Gson). Each
 * module has its metadata (identifier, promo key, wallet button, prebuilt type, who sees it) and
 * either a header, action buttons, or both; a prebuilt module names its type in the metadata.
 */
data class CMSModuleResponse(val module: List<ModuleResponse>? = null)

data class ModuleResponse(
    val metadata: MetadataResponse = MetadataResponse(),
    val header: HeaderResponse? = null,
    val actionButtons: List<ActionButtonResponse>? = null
)

/**
 * prebuilt is a PrebuiltType name (e.g. "VENUE_DIRECTIONS"); an unknown name maps to NONE.
 */
data class MetadataResponse(
    val identifier: String? = null,
    val promoKey: String? = null,
    val showWalletButton: Boolean? = null,
    val prebuilt: String? = null,
    val criteria: CriteriaResponse? = null
)

data class CriteriaResponse(
    val availableTo: AudienceResponse? = null,
    val notAvailableTo: AudienceResponse? = null
)

data class AudienceResponse(
    val accountGroups: List<String>? = null,
    val sections: List<String>? = null,
    val priceCodes: List<String>? = null,
    val attendance: List<String>? = null
)

data class HeaderResponse(
    val onContent: OnContentResponse? = null,
    val underContent: UnderContentResponse? = null,
    val foreground: ForegroundResponse? = null,
    val background: BackgroundResponse? = null
)

/**
 * alignment is "left", "center" or "right" in any case; anything else reads as left.
 */
data class TextAttributesResponse(
    val text: String? = null,
    val color: String? = null,
    val darkColor: String? = null,
    val alignment: String? = null
)

data class OnContentResponse(
    val topText: TextAttributesResponse? = null,
    val middleText: TextAttributesResponse? = null,
    val bottomText: TextAttributesResponse? = null,
    val gradient: Double? = null
)

data class MessageResponse(val text: String? = null, val color: String? = null, val darkColor: String? = null)

data class UnderContentResponse(
    val color: String? = null,
    val darkColor: String? = null,
    val title: TextAttributesResponse? = null,
    val message: MessageResponse? = null
)

/**
 * A barcode drawn over the header: type is a BarcodeType name ("QR_CODE", "CODE_128", "AZTEC",
 * "PDF_417").
 */
data class ForegroundResponse(val barcode: BarcodeResponse? = null)

data class BarcodeResponse(val type: String? = null, val value: String? = null)

/**
 * One of image, map or avContent; the first present is used, in that order.
 */
data class BackgroundResponse(
    val image: ImageResponse? = null,
    val map: MapResponse? = null,
    val avContent: AvContentResponse? = null
)

data class ImageResponse(
    val color: String? = null,
    val darkColor: String? = null,
    val url: String? = null,
    val width: Double? = null,
    val height: Double? = null,
    val forced: Boolean = false
)

data class AnnotationResponse(val title: String? = null, val latitude: Double? = null, val longitude: Double? = null)

data class MapResponse(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val spanDegrees: Double? = null,
    val title: TextAttributesResponse? = null,
    val annotation: AnnotationResponse? = null
)

data class AvContentResponse(val url: String? = null, val disableLooping: Boolean = false, val muteAudio: Boolean = false)

data class ActionButtonResponse(
    val analyticsValue: String? = null,
    val title: TextAttributesResponse? = null,
    val backgroundColor: String? = null,
    val backgroundDarkColor: String? = null,
    val enabled: Boolean? = true,
    val action: ActionResponse? = null
)

/**
 * type is "map", "wallet" or "webPage" (any case). A web page may name an account manager flow
 * (namFlow, a NAMFlow name) and the ticket source its cookie comes from (valueFromBackend, an
 * EventSource name).
 */
data class ActionResponse(
    val type: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val androidJWT: String? = null,
    val url: String? = null,
    val value: String? = null,
    val namFlow: String? = null,
    val openExternalURL: Boolean = false,
    val valueFromBackend: String? = null,
    val oauthCookieSettings: OauthCookieSettingsResponse? = null
)
