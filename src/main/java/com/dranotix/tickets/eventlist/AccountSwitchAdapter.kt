/*
 * Backs an Android list of accounts to switch between, plus a login cell for adding another
 * account. The first accountItemsCount positions bind entries from accountSwitchItems. A later
 * position is drawn as the login cell only when members has exactly one entry. The login-state
 * flags are read from members once, at construction, and both bind paths use them. getView reuses
 * a ViewHolder stored in the row view's tag, so each bind step resets the fields that another row
 * type may have changed.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper

class AccountSwitchAdapter(
    private val context: Context,
    private val accountSwitchItems: List<AccountSwitchItem>,
    val members: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo>,
    private val currentAccount: String?,
    private val shouldHideTMCell: Boolean,
    private val brandLogoHelper: BrandLogoHelper,
    private val configManager: ConfigManager,
) : BaseAdapter() {
    /**
     * When account switching is off in config this is zero, so getView never reaches
     * bindRelatedItem and every position goes to the login-cell checks.
     */
    private val accountItemsCount: Int = if (configManager.isAccountSwitchEnabled) accountSwitchItems.size else 0
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private val isHostLoggedIn = members[TMLoginApi.BackendName.HOST] != null
    private val isArchticsLoggedIn = members[TMLoginApi.BackendName.ARCHTICS] != null
    private val isMicroflexLoggedIn = members[TMLoginApi.BackendName.MICROFLEX] != null
    private val isSportXRLoggedIn = members[TMLoginApi.BackendName.SPORTXR] != null

    /**
     * The views are looked up once, when the holder is built. index keeps the position the holder
     * was created for and is not updated when the holder is reused.
     */
    data class ViewHolder(
        val view: View,
        val accountNameWrapper: LinearLayout? = view.findViewById(R.id.tickets_account_switch_name_wrapper),
        val index: Int = 0,
        val isDefault: View? = view.findViewById(R.id.tickets_account_switch_default),
        val rightIcon: ImageView? = view.findViewById(R.id.tickets_switch_account_selector_image_right),
        val leftIcon: ImageView? = view.findViewById(R.id.tickets_switch_account_selector_image_left),
        val itemBackground: LinearLayout? = view.findViewById(R.id.tickets_account_switch_background)
    )

    /**
     * Left-icon visibility follows ARCHTICS and right-icon visibility follows HOST, while the
     * add-account image goes right for HOST or MICROFLEX and otherwise left for ARCHTICS or
     * SPORTXR. If no member matches, name is null and is still passed into the login string.
     */
    private fun ViewHolder.bindLastItem(): View {
        rightIcon?.visibility = if (isHostLoggedIn) View.VISIBLE else View.GONE
        leftIcon?.visibility = if (isArchticsLoggedIn) View.VISIBLE else View.GONE
        if (isHostLoggedIn || isMicroflexLoggedIn) {
            rightIcon?.setImageResource(R.drawable.tickets_add_account)
        } else if (isArchticsLoggedIn || isSportXRLoggedIn) {
            leftIcon?.setImageResource(R.drawable.tickets_add_account)
        }
        itemBackground?.run {
            setBackgroundColor(BLACK_COLOR)
        }
        val name = if (isArchticsLoggedIn || isSportXRLoggedIn) {
            context.getString(R.string.tickets_ticketmaster)
        } else if (isHostLoggedIn || isMicroflexLoggedIn) {
            configManager.teamDisplayName
        } else null
        this.accountNameWrapper?.run {
            setPadding(0, 0, 0, 0)
        }
        /**
         * A recycled view may still hold the name views that addItem added for an account row, so
         * they are cleared before the login text is added.
         */
        this.accountNameWrapper?.removeAllViews()
        this.accountNameWrapper?.addView(
            context.makeAccountSwitchTextView(
                context.getString(R.string.tickets_login_to_team_account, name),
                R.dimen.tickets_text_size_body, R.color.black
            )
        )
        isDefault?.visibility = View.GONE
        return view
    }

    private fun bindRelatedItem(position: Int, viewHolder: ViewHolder): View = getItem(position).let { item ->
        with(viewHolder) {
            accountNameWrapper?.run {
                setPadding(RELATED_ITEM_INDENT, 0, 0, 0)
            }
            itemBackground?.run {
                val account =  item.memberRelatedAccount
                // Highlight the row of the account that is currently in use
                val color = if ((currentAccount == null && account.mIsCurrent) || (!account.mIsCurrent
                            && account.mName != null && currentAccount == account.mMemberId)) {
                    // Example: when currentAccount is null, the row whose account has mIsCurrent
                    // set gets the 0x22 alpha tint. When currentAccount is set, only a non-current
                    // account that has a name and whose mMemberId equals currentAccount is tinted.
                    BLACK_COLOR_WITH_ALPHA
                } else {
                    BLACK_COLOR
                }
                setBackgroundColor(color)
            }
            accountNameWrapper?.addItem(item)
            // The callback puts the drawable into the left icon of this holder and shows it,
            // overriding any visibility left by bindLastItem.
            brandLogoHelper.loadBrandLogoImage(TEAM_ICON_SIZE) {  drawable ->
                leftIcon?.let {
                    it.setImageDrawable(drawable)
                }
                leftIcon?.let {
                    it.visibility = View.VISIBLE
                }
            }
            rightIcon?.let {
                // The right icon appears only on the default account's row, and only while a HOST
                // member is logged in.
                it.visibility = if (item.memberRelatedAccount.mIsDefault && isHostLoggedIn) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            isDefault?.run {
                visibility = if (!item.memberRelatedAccount.mIsDefault) View.GONE else View.VISIBLE
            }
            view
        }
    }

    // One extra row for the login cell while fewer than two members are present
    override fun getCount(): Int  =
        accountItemsCount + (if (members.values.filterNotNull().size >= 2) 0 else 1)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // A convertView is reused only if its tag is a ViewHolder; otherwise a new row is inflated
        // without attaching it to the parent.
        val holder = convertView?.takeIf { it.tag is ViewHolder }?.tag as? ViewHolder
            ?: ViewHolder(
                layoutInflater.inflate(R.layout.tickets_view_item_account_switcher, viewGroup, false),
                index = position
            )
        // Storing the holder in the tag lets the next getView call for this view skip the
        // findViewById lookups.
        holder.view.tag = holder
        // Positions past the account rows are drawn as the login cell only when members has
        // exactly one entry. In any other case the holder's view is returned as it is.
        return when {
            position < accountItemsCount -> bindRelatedItem(position, holder)
            // With shouldHideTMCell set, an empty View takes the login cell's place.
            members.size == 1 -> if (shouldHideTMCell) View(context) else holder.run {
                bindLastItem() ?: View(context)
            }
            else -> holder.view
        }
    }

    /**
     * This indexes the list directly. getView calls it only for positions below accountItemsCount,
     * which never exceeds the list size.
     */
    override fun getItem(position: Int): AccountSwitchItem = accountSwitchItems[position]

    companion object {
        const val TEAM_ICON_SIZE = 32
        /**
         * This value is given to setPadding as the left padding in pixels, so account rows are
         * indented while the login cell's padding is reset to zero.
         */
        private const val RELATED_ITEM_INDENT = 24
        /**
         * These are ARGB ints: a light black tint for the current account, and 0, which is fully
         * transparent, for every other row.
         */
        private const val BLACK_COLOR_WITH_ALPHA = 0x22000000
        private const val BLACK_COLOR = 0
    }
}
