/*
 * Builds the rows of an account switcher from member data and draws one row as a stack of text
 * views. mapToAccountSwitchList is the entry point. It maps each related Archtics account to an
 * AccountSwitchItem, or, with no list, builds one default item from the signed-in member's
 * details. The make* helpers each take one field from a map keyed by backend, checking ARCHTICS,
 * SPORTXR, HOST and MICROFLEX in that order and keeping the first usable value. addItem then turns
 * a single item into the layout's children.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager

/**
 * Removes all existing children first, so calling this again for another item redraws the row
 * instead of appending to it. With a nickname the lines are nickname, email, name, member id and
 * phone; without one they are name, email, member id and phone.
 */
internal fun LinearLayout.addItem(accountSwitchItem: AccountSwitchItem) {
    // A blank id becomes "", which still adds an empty text view, so the number of lines stays
    // fixed.
    val memberId = if (accountSwitchItem.accountId.isNullOrBlank()) {
        ""
    } else context.getString(R.string.tickets_label_member_id, accountSwitchItem.accountId)
    // The phone line is never empty: a blank phone shows the missing-phone label.
    val phone = if (accountSwitchItem.phone.isNullOrBlank()) {
        context.getString(R.string.tickets_label_member_phone_missing)
    } else context.getString(R.string.tickets_label_member_phone, accountSwitchItem.phone)
    // The explicit null check lets nickname be used as a non-null String in the else branch.
    val textList = if (accountSwitchItem.nickname == null || accountSwitchItem.nickname.isNullOrBlank()) {
        listOf(
            accountSwitchItem.name ?: "", accountSwitchItem.email ?: "",
            memberId, phone
        )
    } else {
        listOf(
            accountSwitchItem.nickname, accountSwitchItem.email ?: "",
            accountSwitchItem.name ?: "", memberId, phone
        )
    }

    this.removeAllViews()
    // Only the first line (index 0) gets the body size and black; every later line is small and
    // gray.
    textList.forEachIndexed { index: Int, s: String ->
        this.addView(
            context.makeAccountSwitchTextView(
                text = s,
                textSize = if (index == 0) R.dimen.tickets_text_size_body else R.dimen.tickets_text_size_body_small,
                textColor = if(index == 0) R.color.black else R.color.tickets_gray_2
            )
        )
    }
}

/**
 * Returns the first non-blank localId. A missing key and a null value are treated alike, and the
 * result is null if no backend has one.
 */
private fun makeAccountSwitchAccountId(memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>): String? {
    return memberInfos[TMLoginApi.BackendName.ARCHTICS]?.localId?.takeIf {
        !it.isBlank()
    } ?: memberInfos[TMLoginApi.BackendName.SPORTXR]?.localId?.takeIf {
        !it.isBlank()
    } ?: memberInfos[TMLoginApi.BackendName.HOST]?.localId?.takeIf {
        !it.isBlank()
    } ?: memberInfos[TMLoginApi.BackendName.MICROFLEX]?.localId?.takeIf {
        !it.isBlank()
    }
}

/**
 * Unlike the other helpers, this one skips no blanks: an ARCHTICS e-mail is kept even when blank.
 * For example, with no ARCHTICS entry, a SPORTXR entry with a null e-mail and a HOST e-mail, the
 * result is null.
 */
internal fun makeAccountSwitchEmail(memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>): String? {
    memberInfos[TMLoginApi.BackendName.ARCHTICS]?.email?.let { return it }
    // A SPORTXR entry is taken as it is, even when it has no e-mail
    memberInfos[TMLoginApi.BackendName.SPORTXR]?.let { return it.email }
    return memberInfos[TMLoginApi.BackendName.HOST]?.email ?: memberInfos[TMLoginApi.BackendName.MICROFLEX]?.email
}

/**
 * Takes the first entry that is present, with no blank check. Null parts interpolate as the text
 * "null", so firstName "Ann" with a null lastName gives "Ann null".
 */
internal fun makeAccountSwitchName(memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>): String? {
    return memberInfos[TMLoginApi.BackendName.ARCHTICS]?.run {
        "$firstName $lastName"
    } ?: memberInfos[TMLoginApi.BackendName.SPORTXR]?.run {
        "$firstName $lastName"
    } ?: memberInfos[TMLoginApi.BackendName.HOST]?.run {
        "$firstName $lastName"
    } ?: memberInfos[TMLoginApi.BackendName.MICROFLEX]?.run {
        "$firstName $lastName"
    }
}

/**
 * Uses the same first-non-blank rule as the account id.
 */
private fun makeAccountSwitchPhone(memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>): String? {
    return memberInfos[TMLoginApi.BackendName.ARCHTICS]?.phone?.takeIf {
        !it.isBlank()
    } ?: memberInfos[TMLoginApi.BackendName.SPORTXR]?.phone?.takeIf {
        !it.isBlank()
    } ?: memberInfos[TMLoginApi.BackendName.HOST]?.phone?.takeIf {
        !it.isBlank()
    } ?: memberInfos[TMLoginApi.BackendName.MICROFLEX]?.phone?.takeIf {
        !it.isBlank()
    }
}

/**
 * textSize and textColor are resource ids. getDimension already returns pixels, so COMPLEX_UNIT_PX
 * keeps the size from being scaled a second time.
 */
internal fun Context.makeAccountSwitchTextView(
    text: String, textSize: Int, textColor: Int
): AppCompatTextView {
    val textView = AppCompatTextView(this, null)
    textView.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
    )
    textView.setTextColor(
        getColor(textColor)
    )
    textView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(textSize)
    )
    textView.text = text
    return textView
}

/**
 * The map holds only ARCHTICS and HOST, so Archtics values win field by field and host values fill
 * the gaps. nickname and memberId stay null.
 */
internal fun makeDefaultAccountSwitchItem(
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): List<AccountSwitchItem> {
    val map = mapOf(
        TMLoginApi.BackendName.ARCHTICS to archticsMemberInfo,
        TMLoginApi.BackendName.HOST to hostMemberInfo
    )
    val name = makeAccountSwitchName(map)
    val email = makeAccountSwitchEmail(map)
    val phone = makeAccountSwitchPhone(map)
    val accountId = makeAccountSwitchAccountId(map)
    return listOf(
        AccountSwitchItem(
            name = name,
            email = email,
            phone = phone,
            accountId = accountId
        )
    )
}

internal fun TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount.mapToAccountSwitchItem(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: UserInfoManager.MemberInfo?
) = AccountSwitchItem(
    nickname = if (mName.isNullOrBlank()) {
        // A blank name falls back to the related account found for the signed-in memberId, and
        // then to "".
        userInfoManager.findRelatedAccount(userInfoManager.memberId)?.mName ?: ""
    } else mName,
    // The signed-in member's details are this account's only when it is that member; another
    // linked account shows its own name.
    email = archticsMemberInfo?.takeIf { it.id == mMemberId }?.email ?: "",
    name = archticsMemberInfo?.takeIf { it.id == mMemberId }?.let { "${it.firstName} ${it.lastName}" } ?: mName.orEmpty(),
    accountId = UserInfoManager.getArchticsAccountId(mMemberId) ?: "",
    memberId = mMemberId,
    phone = archticsMemberInfo?.takeIf { it.id == mMemberId }?.phone ?: "",
    memberRelatedAccount = this
)


/**
 * Only a null list falls back to the default item; an empty list maps to an empty result.
 */
internal fun List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount>?.mapToAccountSwitchList(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): List<AccountSwitchItem> =

    this?.map { it.mapToAccountSwitchItem(userInfoManager, archticsMemberInfo) }
        ?: makeDefaultAccountSwitchItem(archticsMemberInfo, hostMemberInfo)
