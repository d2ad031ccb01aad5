package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Internal.Event.EventListener
import com.lansano.otpublishers.headless.Internal.Helper.StyleHelper
import com.lansano.otpublishers.headless.Internal.Helper.UIPropertyHelper
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpGroupModel
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupListAdapter
import org.json.JSONArray
import org.json.JSONObject

/**
 * The TV preference centre that ParentContainerFragment shows: the consent groups (GroupListAdapter)
 * and Allow All / Reject All / Confirm on the left, the focused group's detail
 * (TvPcDetailFragment2) on the right. The buttons and the detail's actions go to [callback]
 * (ParentContainerFragment.onActionClicked), which saves the choices.
 */
class PcListFragment : Fragment() {
    var eventListener: EventListener? = null
    var callback: ParentContainerFragment? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var otConfig: OTConfiguration? = null
    var clickedFromTVConsent = false

    /** Where D-pad focus is: the group list, the detail beside it (OTHER) or the buttons below. */
    enum class FocusArea { LIST, OTHER, BUTTONS }

    @JvmField var focusArea = FocusArea.LIST
    @JvmField var isOtherFocused = false
    @JvmField var detailFragment: TvPcDetailFragment2? = null
    /** The fragment shown beside the list (the detail). */
    @JvmField var childFragment: Fragment? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var listAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var buttonsLayout: LinearLayout? = null
    @JvmField var detailsView: View? = null
    @JvmField var focusedIndex = 0

    /** Set while a list row takes focus back from the detail. */
    @JvmField var pendingFocusRestore = false
    var uiProperties: PreferenceCenterProperty? = null
    var groupModel: CmpGroupModel? = null
    var groups = JSONArray()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ViewHelper.inflate(requireContext(), inflater, container, R.layout.ot_pc_list_tv)!!
        val context = requireContext()
        val otSdk = sdk ?: OTPublishersHeadlessSDK(context).also { sdk = it }
        // The preference centre's look, as the mobile preference centre reads it.
        val pcData = otSdk.getPreferenceCenterData() ?: JSONObject()
        val styleHelper = StyleHelper(context)
        val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val property = UIPropertyHelper.withTextColor(styleHelper.textColor(), com.lansano.otpublishers.headless.cmp.PcDataMapper(uiMode, context).map(pcData, true).uiProperty, styleHelper.commonProperty())
        uiProperties = property
        groupModel = CmpGroupModel(
            uiConfig = property,
            toggleEnabled = true,
            consentLabel = pcData.optString("consentText").ifEmpty { "Consent" },
            legitInterestLabel = pcData.optString("legitInterestText").ifEmpty { "Legitimate Interest" },
            onStatusText = pcData.optString("activeText").ifEmpty { "Active" },
            offStatusText = pcData.optString("inactiveText").ifEmpty { "Inactive" },
            subgroupTitle = property.H.text,
            showSubgroups = true
        )
        groups = JSONArray(otSdk.getGroups())
        ViewHelper.setHtmlText(context, view.findViewById<TextView>(R.id.ot_tv_pc_navigation_layer_title)!!, property.z.text)
        buttonsLayout = view.findViewById(R.id.ot_tv_pc_buttons_layout)
        detailsView = view.findViewById(R.id.ot_tv_pc_detail_container)
        // Allow All, Reject All and Confirm are the container's actions 21, 22 and 14.
        val buttons = listOf(
            Triple(R.id.tv_btn_accept_pc, property.L, 21),
            Triple(R.id.tv_btn_reject_pc, property.M, 22),
            Triple(R.id.tv_btn_confirm, property.N, 14)
        )
        for ((id, style, action) in buttons) {
            val button = view.findViewById<Button>(id)!!
            KeyEventHelper.applyButtonProperty(style, button)
            button.setOnClickListener { callback?.onActionClicked(action) }
            button.setOnFocusChangeListener { _, hasFocus -> KeyEventHelper.applyButtonFocus(hasFocus, button, style) }
        }
        com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState.focusTargetId = R.id.tv_btn_confirm
        // Focus coming back from the detail (left) returns to the group shown.
        view.findViewById<View>(R.id.pc_focus_redirector)!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) J(24)
        }
        val list = view.findViewById<RecyclerView>(R.id.ot_tv_pc_group_list)!!
        list.layoutManager = LinearLayoutManager(context)
        val menuStyle = FilterStyleProperty(backgroundColor = property.a, menuProperty = property.N)
        val adapter = GroupListAdapter(requireActivity(), groups, this, menuStyle, false, true)
        adapter.setSelectedPosition(arguments?.getInt("OT_FOCUSED_PC_LIST_ITEM", 0) ?: 0)
        list.adapter = adapter
        recyclerView = list
        listAdapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (groups.length() > 0) showDetails(0, groups.getJSONObject(0).optString("id"))
    }

    /** Shows the detail of the group at [position] (id [groupId]) beside the list. */
    fun showDetails(position: Int, groupId: String) {
        val group = groups.optJSONObject(position) ?: return
        if (detailFragment?.groupJson?.optString("id") == groupId) return
        focusedIndex = position
        val detail = TvPcDetailFragment2()
        detail.groupJson = group
        detail.purposeData = groupModel
        detail.uiProperties = uiProperties
        detail.sdk = sdk
        detail.fragmentListener = this
        detail.uiEventListener = eventListener
        detailFragment = detail
        childFragment = detail
        childFragmentManager.beginTransaction().replace(R.id.ot_tv_pc_detail_container, detail).commitNow()
    }

    /**
     * An action of the detail: 24 (left or back) returns focus to the group's row, 22 and 26 (right,
     * or down from its last view) go to the buttons; the vendor lists (17 IAB, 18 Google) open in
     * the container.
     */
    fun J(code: Int) {
        when (code) {
            24 -> {
                isOtherFocused = false
                focusArea = FocusArea.LIST
                pendingFocusRestore = true
                recyclerView?.layoutManager?.findViewByPosition(focusedIndex)?.requestFocus()
            }
            22, 26 -> {
                isOtherFocused = false
                focusArea = FocusArea.BUTTONS
                buttonsLayout?.requestFocus()
            }
            17, 18 -> callback?.onActionClicked(code)
        }
    }
}
