/*
 * Builds account switch entries and renders them as stacked text views. Related Archtics accounts
 * are mapped one per entry. When the related-account list is null, a single fallback entry is
 * built from member info, preferring Archtics info over host info. addItem then clears a
 * LinearLayout and fills it with one styled text view per label for a single entry.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.UserInfoManager.MemberInfo

/**
 * Phone and id fall back field by field: a blank Archtics phone with a host phone "555" yields
 * "555". Name and email instead come whole from whichever info object is non-null.
 */
internal fun makeDefaultAccountSwitchItem(
    archticsMemberInfo: MemberInfo?,
    hostMemberInfo: MemberInfo?
): List<AccountSwitchItem> {
    val name = makeAccountSwitchName(archticsMemberInfo, hostMemberInfo)
    val email = makeAccountSwitchEmail(archticsMemberInfo, hostMemberInfo)
    val phone: String? = archticsMemberInfo?.phone.takeIf {
            it.isNullOrBlank().not()
        }
        ?: hostMemberInfo?.phone.takeIf { it.isNullOrBlank().not() }
    val id: String? = archticsMemberInfo?.localId.takeIf { it.isNullOrBlank().not() }
        ?: hostMemberInfo?.localId.takeIf { it.isNullOrBlank().not() }
    return listOf(
        AccountSwitchItem(
            email = email,
            name = name,
            accountId = id,
            phone = phone
        )
    )
}

internal fun makeAccountSwitchName(
    archticsMemberInfo: MemberInfo?,
    hostMemberInfo: MemberInfo?
): String? {
    // A non-null Archtics info wins even when its names are blank; the host names are not
    // consulted in that case.
    return if (archticsMemberInfo != null) {
        "${archticsMemberInfo.firstName} ${archticsMemberInfo.lastName}"
    } else if (hostMemberInfo != null) {
        "${hostMemberInfo.firstName} ${hostMemberInfo.lastName}"
    } else null
}

internal fun makeAccountSwitchEmail(
    archticsMemberInfo: MemberInfo?,
    hostMemberInfo: MemberInfo?
): String? {
    return if (archticsMemberInfo != null) {
        archticsMemberInfo.email
    } else if (hostMemberInfo != null) {
        hostMemberInfo.email
    } else null
}

/**
 * The nickname falls back to the related account found for userInfoManager.memberId, and then to
 * an empty string. Contact fields always come from the signed-in Archtics member info, not from
 * the related account.
 */
internal fun TmxArchticsMemberInfo.MemberRelatedAccount.mapToAccountSwitchItem(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: MemberInfo?
): AccountSwitchItem {
    return AccountSwitchItem(
        nickname = mName.takeIf {
            it.isNullOrBlank().not()
        } ?: userInfoManager.findRelatedAccount(
            userInfoManager.memberId
        )?.mName ?: "",
        email = archticsMemberInfo?.email ?: "",
        name = "${archticsMemberInfo?.firstName ?: ""} ${archticsMemberInfo?.lastName ?: ""}",
        accountId = UserInfoManager.getArchticsAccountId(mMemberId) ?: "",
        archticsAccountId = mMemberId,
        relatedAccount = this,
        phone = archticsMemberInfo?.phone ?: ""
    )
}

/**
 * Only a null list falls back to the default entry. An empty list yields an empty result.
 */
internal fun List<TmxArchticsMemberInfo.MemberRelatedAccount>?.mapToAccountSwitchList(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: MemberInfo?,
    hostMemberInfo: MemberInfo?
): List<AccountSwitchItem> {
    return if (this != null) {
        mapIndexed { _, item ->
            item.mapToAccountSwitchItem(
                userInfoManager, archticsMemberInfo
            )
        }
    } else {
        makeDefaultAccountSwitchItem(archticsMemberInfo, hostMemberInfo)
    }
}

/**
 * When a nickname is present, the labels run nickname, email, name, id, phone; otherwise they run
 * name, email, id, phone.
 */
internal fun LinearLayout.addItem(accountSwitchItem: AccountSwitchItem) {
    val idLabel = accountSwitchItem.accountId.takeIf {
        it.isNullOrBlank().not()
    }?.let {
        context.getString(R.string.tickets_label_member_id, it)
    } ?: ""
    val phoneLabel = accountSwitchItem.phone.takeIf {
        it.isNullOrBlank().not()
    }?.let {
        context.getString(R.string.tickets_label_member_phone, it)
    } ?: context.getString(R.string.tickets_label_member_phone_missing)
    val listItem = accountSwitchItem.nickname.takeIf {
        it.isNullOrBlank().not()
    }?.let {
        listOf(it, accountSwitchItem.email ?: "", accountSwitchItem.name ?: "", idLabel, phoneLabel)
    } ?: listOf(accountSwitchItem.name ?: "", accountSwitchItem.email ?: "", idLabel, phoneLabel)
    // Clearing first keeps repeated calls from stacking the entries of several accounts.
    removeAllViews()
    listItem.forEachIndexed { index, value ->
        context.makeAccountSwithTextView(
            text = value,
            textSize = if (index == 0) {
                R.dimen.tickets_text_size_body
            } else {
                R.dimen.tickets_text_size_body_small
            },
            textColor = if (index == 0) {
                R.color.black
            } else {
                R.color.tickets_gray_2
            }
        ).also {
            addView(it)
        }
    }
}

internal fun Context.makeAccountSwithTextView(
    text: String,
    textSize: Int,
    textColor: Int
): AppCompatTextView {
    return AppCompatTextView(this, null).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setTextColor(
            this@makeAccountSwithTextView.getColor(textColor)
        )
        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled
        // a second time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(textSize)
        )
        this.text = text
    }
}
