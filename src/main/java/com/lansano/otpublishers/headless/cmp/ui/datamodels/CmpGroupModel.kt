package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.s_2

/**
 * What the TV group screens (group details, illustrations) show besides the group's own data:
 * the preference centre's look [uiConfig] (as the mobile preference centre reads it: [s_2.a]
 * background, [s_2.A] texts, [s_2.N] buttons, [s_2.J] always-active text, [s_2.O] the back icon's
 * description, [s_2.S]/[s_2.T]/[s_2.U] the policy, partners and SDK list links) and the texts of
 * the consent controls. [group] is the title above a group's illustrations; [toggleEnabled] shows
 * consent as a single box labelled [consentLabel] instead of the On/Off cards; [showSubgroups] lists
 * a group's children under [subgroupTitle].
 */
class CmpGroupModel(
    @JvmField val uiConfig: s_2,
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
