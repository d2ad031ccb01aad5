package com.lansano.otpublishers.headless.cmp.ui.datamodels

/**
 * What a consent group's TV detail shows (GroupDetailsParser.parse): [isAlwaysActive] always
 * active, [hasLegIntStatus] it has a legitimate-interest status, [hasConsentStatus] it has a
 * consent status, [hasSubgroups] it has subgroups, [isIabPurpose] it is an IAB purpose (legal
 * text, partners link), [showsSdkListLink] its SDK list link is on, [listsSdks] it or a subgroup
 * lists SDKs (first-party cookies), [hasIllustrations] it has illustrations (the policy link).
 */
class GroupDetails(
    @JvmField val isAlwaysActive: Boolean,
    @JvmField val hasLegIntStatus: Boolean,
    @JvmField val hasConsentStatus: Boolean,
    @JvmField val hasSubgroups: Boolean,
    @JvmField val isIabPurpose: Boolean,
    @JvmField val showsSdkListLink: Boolean,
    @JvmField val hasIllustrations: Boolean,
    @JvmField val listsSdks: Boolean
)
