package com.dranotix.discoveryapi.mfx.model

/**
 * The venue answer's GeneralInfoBlocks part (VenueInfoResponse, read by Gson). Nothing reads its fields, so none
 * are written here (written from its caller for this build).
 */
class GeneralInfoBlocks
