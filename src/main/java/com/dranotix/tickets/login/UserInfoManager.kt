/*
 * Holds the signed-in member's details for the tickets SDK and is resolved as a shared instance
 * from the Koin container. updateUserInfo and updateUserInfoByMemberId fetch details through
 * MemberInfoUpdaterWithAuthSDK and store them in tmMemberInfo, from which memberId, globalUserId,
 * terms of use and per-backend MemberInfo are derived. The related-accounts list is filled only by
 * getMemberInfoFromStorage, so that call must come before hasRelatedAccounts or isDefaultAccount
 * reflect the stored member. A dirty member-id flag is kept both in memory and in shared
 * preferences; checkAccountSwitchingErrors sets it when a response reports a session integrity
 * error.
 */
package com.dranotix.tickets.login

import android.content.Context

import com.google.gson.JsonParseException

import com.google.gson.Gson
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.DetailsMapper
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.MemberInfoUpdaterWithAuthSDK
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater

@Suppress("NullableBooleanElvis", "MemberVisibilityCanBePrivate")
class UserInfoManager(context: Context) : UserInfoUpdater {

    companion object {

        private const val MEMBER_DIRTY_PREFERENCE_FILE = "member_id_is_dirty_file.dat"
        private const val MEMBER_DIRTY_PREF = "member_id_is_dirty"
        private const val MEMBER_ID_THREE_PARTS = 3
        private const val STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR = "session integrity"

        @Synchronized
        fun getInstance(): UserInfoManager {
            return TicketsSdkKoinContext.koin.get()
        }

        /**
         * Example: "x.y.z" gives "y", "x.y" has two parts and is returned unchanged, and null or
         * "" gives null; dropLastWhile removes trailing empty parts, so "x.y.z." still counts as
         * three parts.
         */
        fun getArchticsAccountId(fullMemberId: String?): String? {
            return if (!fullMemberId.isNullOrEmpty()) {
                // a full member id has three dot-separated parts; the middle one is the Archtics account id
                val memberIdsParts =
                    fullMemberId.split("\\.".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (memberIdsParts.size == MEMBER_ID_THREE_PARTS) {
                    memberIdsParts[1]
                } else {
                    fullMemberId
                }
            } else {
                null
            }
        }

        // Kotlin callers read it as a property; on the JVM its getter must not clash with getInstance().
        val instance: UserInfoManager
            @Synchronized
            @JvmName("instanceOf")
            get() =
                TicketsSdkKoinContext.koin.get()
    }

    private val mContext: Context by lazy { context.applicationContext }
    /**
     * Stays null until getMemberInfoFromStorage runs, and again becomes null when the stored info
     * has no archtics member.
     */
    private var mRelatedAccounts: List<MemberRelatedAccount>? = null

    /**
     * Returns null while account switching is disabled in ConfigManager, but hasRelatedAccounts
     * and isDefaultAccount read the raw list regardless of that setting.
     */
    val relatedAccounts: List<MemberRelatedAccount>?
        get() = if (ConfigManager.getInstance().isAccountSwitchEnabled) mRelatedAccounts else null

    private val memberInfoUpdater: MemberInfoUpdaterWithAuthSDK =
        MemberInfoUpdaterWithAuthSDK()

    /**
     * Read from shared preferences at construction, defaulting to false, so a dirty flag survives
     * restarts.
     */
    @Volatile
    private var memberIdIsDirty: Boolean =
        mContext.getSharedPreferences(MEMBER_DIRTY_PREFERENCE_FILE, Context.MODE_PRIVATE)
            .getBoolean(MEMBER_DIRTY_PREF, false)
    @Volatile
    var isTermOfUseRequested = false
        private set

    internal var tmMemberInfo: TMMemberInfo? = null

    /**
     * The field is written under the instance lock, and apply() then persists it asynchronously,
     * so the file can briefly lag the in-memory value.
     */
    private fun setMemberIdDirty(memberIdIsDirty: Boolean) {
        synchronized(this) {
            this.memberIdIsDirty = memberIdIsDirty
        }
        mContext.getSharedPreferences(MEMBER_DIRTY_PREFERENCE_FILE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(MEMBER_DIRTY_PREF, this.memberIdIsDirty)
            .apply()
    }

    /**
     * A list with a single entry counts as having no related accounts.
     */
    fun hasRelatedAccounts(): Boolean = mRelatedAccounts != null && mRelatedAccounts!!.size > 1

    /**
     * With fewer than two related accounts or an empty memberId, the current account is treated as
     * the default. Otherwise it is the default only if an entry matches memberId and is flagged as
     * default.
     */
    fun isDefaultAccount(): Boolean = if (mRelatedAccounts == null || mRelatedAccounts!!.size < 2 || memberId.isEmpty())
         true
    else
        mRelatedAccounts!!.any { relatedAccount ->
            relatedAccount.mMemberId == memberId && relatedAccount.mIsDefault
        }

    fun findRelatedAccount(memberId: String): MemberRelatedAccount? =
        mRelatedAccounts?.firstOrNull { relatedAccount ->
            relatedAccount.mMemberId == memberId
        }

    fun getMemberInfoFromStorage(backendName: BackendName,
    ): MemberInfo? =
        tmMemberInfo?.run {
        val detailsMapper = DetailsMapper()

        // This is a side effect that replaces mRelatedAccounts from the archtics member, whichever
        // backend was requested.
        with(archticsMember) { mRelatedAccounts =
            this?.let { detailsMapper.toMemberRelatedAccounts(it.memberRelatedAccounts) } }

        // The result is null when the stored info lacks a member for the requested backend, and
        // the whole call is null when tmMemberInfo is null.
        when (backendName) {
            BackendName.HOST -> hostMember?.let { detailsMapper.toHostMemberInfo(it) }
            BackendName.ARCHTICS -> archticsMember?.let { detailsMapper.toArchticsMemberInfo(it) }
            BackendName.MICROFLEX -> mfxMember?.let { detailsMapper.toMfxMemberInfo(it) }
            BackendName.SPORTXR -> sportXRMember?.let { detailsMapper.toSportXRMemberInfo(it) }
        }
    }

    @get:Synchronized
    val memberId: String get(): String = run {
        // A non-null archtics memberId returns at once through a non-local return. Otherwise the
        // host memberId is used, then the mfx systemUserId, and finally "".
        tmMemberInfo?.let { memberInfo -> memberInfo.archticsMember?.run {  memberId?.let { return it }  } }
        tmMemberInfo?.let { it.hostMember?.run { memberId } } ?: tmMemberInfo?.mfxMember?.systemUserId ?: ""
    }

    /** The archtics member's stored terms of use and their version ("" when there are none). */
    val termsOfUse: String get() = tmMemberInfo?.archticsMember?.termsOfUse ?: ""
    val termsOfUseVersion: String get() = tmMemberInfo?.archticsMember?.termsOfUseVersion ?: ""

    /**
     * This reads the flag under the same lock that setMemberIdDirty uses to write it.
     */
    val isMemberIdDirty: Boolean get() = synchronized(this) {
        memberIdIsDirty
    }
    @get:Synchronized
    val globalUserId: String get() {
        // The host global id is preferred, then the mfx one, and "" when neither exists.
        return tmMemberInfo?.hostMember?.run { globalUserId } ?: tmMemberInfo?.mfxMember?.globalUserId ?: ""
    }

    /**
     * At the first error whose description contains "session integrity", this marks the id dirty,
     * tries a refresh and returns true. Null data, malformed JSON, no errors or no match all
     * return false.
     */
    fun checkAccountSwitchingErrors(data: String?): Boolean{
        data?.run{
            try { (Gson().fromJson(data, AccountSwitchingErrorInfo::class.java)).errors?.run {
                forEach { error ->  if(error.description.contains(STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR)){
                    setMemberIdDirty(true)
                    refreshMemberInfoIfDirty()
                    return true
                } }
            }}
            catch (e: JsonParseException){}
        }
        return false
    }

    /**
     * The callback always reports success first. The id is then marked dirty only when the device
     * is offline, so a later refreshMemberInfoIfDirty can retry.
     */
    fun doSwitchAccount(callback: ((success: Boolean, error: String?) -> Unit)?) {
        callback?.invoke(true, null)
        if(!TmxNetworkUtil.isDeviceConnected()) setMemberIdDirty(true)
    }

    /**
     * This returns true only when the flag is dirty and the device is online, meaning
     * doSwitchAccount was called.
     */
    fun refreshMemberInfoIfDirty(): Boolean = if(isMemberIdDirty && TmxNetworkUtil.isDeviceConnected()) {
        doSwitchAccount(null)
        true
    } else false

    /**
     * This returns null when no TMAuthentication is available or the refreshed memberId is empty.
     */
    suspend fun updateAndGetMemberId(): String? = TicketsSDKSingleton.getTMAuthentication()?.let {
        updateUserInfo(it)
        memberId.ifEmpty { null }
    }

    /**
     * tmMemberInfo is replaced by the result even when that result is null.
     */
    override suspend fun updateUserInfo(authenticationSDKClient: TMAuthentication): TMMemberInfo? =
        memberInfoUpdater.updateMemberDetails(authenticationSDKClient).apply { tmMemberInfo = this }

    override suspend fun 	updateUserInfoByMemberId(authenticationSDKClient: TMAuthentication, memberId: String): TMMemberInfo? =
        memberInfoUpdater.updateMemberDetailsByMemberId(authenticationSDKClient, memberId).apply { tmMemberInfo = this }

    /**
     * This is the Gson shape that checkAccountSwitchingErrors parses error responses into.
     */
    data class AccountSwitchingErrorInfo(
        val errors: List<Error>
    ) {
        data class Error(
            val description: String
        )
    }

    /**
     * DetailsMapper builds this from whichever backend member getMemberInfoFromStorage selects,
     * and mfxCountry defaults to null.
     */
    data class MemberInfo(
        val id: String,
        val name: String,
        val firstName: String,
        val lastName: String,
        val email: String,
        val phone: String,
        val postalCode: String,
        val preferredLanguage: String,
        val localId: String,

        val globalId: String?,
        val hmacId: String?,

        val canResell: Boolean,
        val canTransfer: Boolean,
        val canRender: Boolean,
        val isTouAcceptanceRequired: Boolean,
        val doNotSellFlag: Boolean,

        val hostCountry: TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country?,
        val archticsCountry: TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country?,
        val mfxCountry: TmxAccountDetailsResponseBody.TmxMfxMemberInfo.Country? = null
    )
}
