package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty

/**
 * What the TV group screens (group details, illustrations) show besides the group's own data:
 * the preference centre's look [uiConfig] (as the mobile preference centre reads it: [PreferenceCenterProperty.a]
 * background, [PreferenceCenterProperty.A] texts, [PreferenceCenterProperty.N] buttons, [PreferenceCenterProperty.J] always-active text, [PreferenceCenterProperty.O] the back icon's
 * description, [PreferenceCenterProperty.S]/[PreferenceCenterProperty.T]/[PreferenceCenterProperty.U] the policy, partners and SDK list links) and the texts of
 * the consent controls. [group] is the title above a group's illustrations; [toggleEnabled] shows
 * consent as a single box labelled [consentLabel] instead of the On/Off cards; [showSubgroups] lists
 * a group's children under [subgroupTitle].
 */
class CmpGroupModel(
    @JvmField val uiConfig: PreferenceCenterProperty,
    @JvmField val group: String? = null,
    @JvmField val toggleEnabled: Boolean = false,
    @JvmField val consentLabel: String? = null,
    @JvmField val legitInterestLabel: String? = null,
    @JvmField val consentToggleText: String? = null,
    @JvmField val onStatusText: String? = null,
    @JvmField val offStatusText: String? = null,
    @JvmField val subgroupTitle: String? = null,
    @JvmField val showSubgroups: Boolean = false
)
