/*
 * Shows one consent group's illustration details on TV as a side sheet dialog. The group and
 * illustrationJson fields must be set before the view is created, because onCreateView inflates
 * the layout, wires the back button and calls bindViews, which reads both fields once. bindViews
 * fills in the title, subtitle, colors, font sizes and the illustration list. onStart pins the
 * window to the start or end edge at a fixed width and full height. onViewCreated sets layout
 * direction and focus rules, and onFocusChange redraws the back button as focus moves.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allevan.nbaallstar.R
import androidx.core.view.ViewCompat
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.TVUI.adapter.SubGroupAdapter
import com.lansano.otpublishers.headless.UI.TVUI.adapter.TVListAdapter.IllustrationSelectionListener
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper
import com.lansano.otpublishers.headless.UI.Helper.OTThemeHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper
import com.lansano.otpublishers.headless.UI.Helper.FocusNavigationHelper
import com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.cmp.ui.ColorParser
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpGroupModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TvIllustrationDetailFragment : BottomSheetDialogFragment(),
    IllustrationSelectionListener,
    View.OnFocusChangeListener {

    lateinit var tvCategoryName: TextView
    lateinit var tvCategoryDesc: TextView
    lateinit var subGrpList: RecyclerView
    lateinit var grpDetailLyt: LinearLayout
    lateinit var subGrpBack: ImageButton

    var group: CmpGroupModel? = null
    var illustrationJson: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog created after it is called, and onCreate runs before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.OTRightSlideSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expanding the sheet on show stops it from opening at its collapsed peek height; if the
        // Material sheet container is not found, nothing changes.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Back closes the dialog on ACTION_UP and returns true to consume it; every other key or
        // action returns false and gets default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = this.context
        // With no context, the layout is inflated directly. With one, the OT themed inflater is
        // used when shouldUseOTTheme allows it, and the plain inflater is the fallback if the
        // themed one yields null.
        val view: View = if (context != null) {
            val useThemedInflater = OTInternalUtils.shouldUseOTTheme(context)
            if (useThemedInflater) {
                OTThemeHelper.getOTView(
                    context,
                    androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar,
                    inflater
                ).inflate(R.layout.ot_pc_illustration_detail_tv, container, false)
                    ?: inflater.inflate(R.layout.ot_pc_illustration_detail_tv, container, false)
            } else {
                inflater.inflate(R.layout.ot_pc_illustration_detail_tv, container, false)
                    ?: inflater.inflate(R.layout.ot_pc_illustration_detail_tv, container, false)
            }
        } else {
            inflater.inflate(R.layout.ot_pc_illustration_detail_tv, container, false)
        }
        // Each lookup is forced non-null, so a layout that lacks any of these ids throws here
        // instead of failing later in bindViews.
        tvCategoryName = view.findViewById<TextView>(R.id.tv_category_title)!!
        tvCategoryDesc = view.findViewById<TextView>(R.id.subgroup_list_title)!!
        subGrpList = view.findViewById<RecyclerView>(R.id.tv_subgroup_list)!!
        grpDetailLyt = view.findViewById<LinearLayout>(R.id.tv_grp_detail_lyt)!!
        subGrpBack = view.findViewById<ImageButton>(R.id.tv_illustration_sub_grp_back)!!

        // Fixed size lets the list skip re-measuring itself when the adapter's contents change.
        subGrpList.setHasFixedSize(true)
        subGrpList.layoutManager = LinearLayoutManager(getActivity())
        subGrpBack.setOnFocusChangeListener(this)
        subGrpBack.setOnClickListener {
            dismiss()
        }

        // group and illustrationJson are read only at this point; values set after this are not
        // shown unless bindViews runs again.
        bindViews()
        return view
    }

    /**
     * Each block is keyed on group and does nothing when group is null. The subtitle and the
     * illustration list also need illustrationJson.
     */
    fun bindViews() {
        group?.let {
            ViewHelper.setHtmlText(requireContext(), tvCategoryName, it.group)

            // In RTL layouts, both headings align to view start so they follow the reading
            // direction.
            if (DeviceHelper.isRtlLayout(requireContext())) {
                tvCategoryName.textAlignment = android.view.View.TEXT_ALIGNMENT_VIEW_START
            }
            ViewCompat.setAccessibilityHeading(tvCategoryName, true)

            illustrationJson?.let { json ->
                ViewHelper.setHtmlText(requireContext(), tvCategoryDesc, json.optString("name"))

                if (DeviceHelper.isRtlLayout(requireContext())) {
                    tvCategoryDesc.textAlignment = android.view.View.TEXT_ALIGNMENT_VIEW_START
                }
                ViewCompat.setAccessibilityHeading(tvCategoryDesc, true)
            }
        }

        group?.let {
            subGrpBack.visibility = android.view.View.VISIBLE
            subGrpBack.contentDescription = it.uiConfig.O.h.a()
        }

        group?.let { model ->
            var rightTextColor = model.uiConfig.A.textColor
                .takeUnless { it.isNullOrEmpty() } ?: "#E8E8E8"
            val leftTextColor = rightTextColor
            val leftTextProperties = model.uiConfig.H
            val rightTextProperties = model.uiConfig.z
            val rightFontSize = rightTextProperties.fontProperty.b
            // Sizes are config strings used as sp values, e.g. "16" gives 16sp; a null or empty
            // value keeps the layout's size.
            if (rightFontSize != null && !rightFontSize.isNullOrEmpty()) {
                tvCategoryName.textSize = rightFontSize.toFloat()
            }

            val leftFontSize = leftTextProperties.fontProperty.b
            if (leftFontSize != null && !leftFontSize.isNullOrEmpty()) {
                tvCategoryDesc.textSize = leftFontSize.toFloat()

            }
            val rightTextColorTemp = rightTextProperties.textColor.takeUnless { it.isNullOrEmpty() } ?: rightTextColor
            tvCategoryName.setTextColor(Color.parseColor(rightTextColorTemp))

            val leftTextColorTemp = leftTextProperties.textColor.takeUnless { it.isNullOrEmpty() } ?: leftTextColor
            tvCategoryDesc.setTextColor(Color.parseColor(leftTextColorTemp))

            // Gray is passed as the default when ColorParser reads the panel background from
            // uiConfig.a.
            grpDetailLyt.setBackgroundColor(
                ColorParser.parseOrDefault(
                    Color.GRAY,
                    model.uiConfig.a
                )
            )

            val backArrowColor = model.uiConfig.A.textColor
                .takeUnless { it.isNullOrEmpty() } ?: "#E8E8E8"
            val backBtnProperty = model.uiConfig.N
            // Draws the back button in its unfocused state at bind time; onFocusChange redraws it
            // with the real focus state afterward.
            KeyEventHelper.applyCloseIconFocus(
                false,
               backBtnProperty,
                subGrpBack,
                backArrowColor
            )
        }
        // Pressing down from the back button moves focus to the subtitle text.
        subGrpBack.nextFocusDownId = R.id.subgroup_list_title
        // Setup iab illustrations if available
        illustrationJson?.let { json ->
            if (json.has("iabIllustrations")) {
                // A parse error is logged and leaves the list with no adapter; an empty array also
                // leaves it without one.
                try {
                    val illustrationsArray = json.getJSONArray("iabIllustrations")
                    if (illustrationsArray.length() > 0) {
                        setIllustrationAdapter(illustrationsArray)
                    }
                } catch (e: JSONException) {
                    OTLogger.h("TVIllustration", "Error parsing iab illustrations: " + e.message)
                }
            }
        }
    }

    /**
     * Runs at the end of bindViews, so it replaces the subtitle color set earlier with
     * A.textColor, using gray as the parse default. The adapter gets "#E8E8E8" when A.textColor is
     * null.
     */
    fun setIllustrationAdapter(illustrationArray: JSONArray) {
        group?.let { model ->
            val groupTextColor = model.uiConfig.A.textColor
            tvCategoryDesc.setTextColor(
                ColorParser.parseOrDefault(
                    Color.GRAY,
                    groupTextColor
                )
            )

            val adapter = SubGroupAdapter(
                requireContext(),
                groupTextColor ?: "#E8E8E8",
                illustrationArray
            )
            subGrpList.adapter = adapter
        }
    }

    override fun onItemFocused(position: Int, itemFocused: Boolean, itemSelected: Boolean) {
        // Not used in detail fragment
    }

    override fun onItemSelected(position: Int) {
        // Not used in detail fragment
    }

    override fun onSelectionCleared() {
        // Not used in detail fragment
    }

    /**
     * The id check means only the back button is redrawn, using the same color fallback as
     * bindViews; nothing changes while group is null.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.tv_illustration_sub_grp_back) {
            if (group != null){
                var rightTextColor = group!!.uiConfig.A.textColor
                    .takeUnless { it.isNullOrEmpty() } ?: "#E8E8E8"
                val backBtnProperty = group!!.uiConfig.N
                KeyEventHelper.applyCloseIconFocus(
                    hasFocus,
                    backBtnProperty,
                    subGrpBack,
                    rightTextColor
                )

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. Its attributes are copied, given gravity, width and
        // height, and then written back so the change takes effect. For example, start alignment
        // in an LTR layout puts the panel on the left edge at ot_detail_dialog_width.
        dialog?.window?.let { window ->
            window.attributes.apply {
                gravity = if (KeyEventHelper.isStartAligned) {
                    Gravity.START
                } else {
                    Gravity.END
                }
                width = resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
                height = WindowManager.LayoutParams.MATCH_PARENT
            }.also { window.attributes = it }
            KeyEventHelper.configureWindow(window)
            // The decor view background is set only when uiConfig.a is non-null and normalizeColor
            // returns a non-null value.
            group?.let { model ->
                val color = model.uiConfig.a?.let {
                    KeyEventHelper.normalizeColor(it)
                }
                color?.let { window.decorView.setBackgroundColor(Color.parseColor(it)) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyEventHelper.applyLayoutDirection(
            context,
            view
        )

        FocusNavigationHelper.setNextFocusLeft(
            R.id.tv_illustration_sub_grp_back,
            subGrpBack
        )
        val context = requireContext()
        // The subtitle becomes focusable, so focus can land on it, only when accessibility is on
        // and the device is an Amazon television. On any other device it keeps the focusability
        // its layout declares.
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val isAccessibilityEnabled = accessibilityManager.isEnabled
        if (isAccessibilityEnabled) {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            val isFireTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                    (Build.MANUFACTURER.equals("Amazon", ignoreCase = true))
            if (isFireTv) {
                tvCategoryDesc.isFocusable = true
                tvCategoryDesc.isFocusableInTouchMode = true
            }
        }
    }
}
