/*
 * Inflates the Showclix login layout and builds its view binding by hand, looking up each required
 * child view by resource ID through ViewLookup. Every lookup must find a view of the expected type
 * before the binding is built. So a layout that drops or retypes one of these views fails during
 * inflation, not later when that view is first used. The object is itself a function from
 * LayoutInflater to binding, so it can be passed wherever such a factory is expected.
 */
package com.allevan.ticketing.providers.showclix.login.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewLookup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.allevan.lorroren.ui.views.LeapButton
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.nbaallstar.R
import com.allevan.ticketing.databinding.ShowclixLoginFragmentBinding

internal object ShowclixLoginFragmentInflater : (LayoutInflater) -> ShowclixLoginFragmentBinding {
    override fun invoke(inflater: LayoutInflater): ShowclixLoginFragmentBinding {
        // No parent is passed and attachToRoot is false, so the root comes back detached and its
        // XML layout params are not resolved against any container.
        val rootView = inflater.inflate(R.layout.showclix_login_fragment, null, false)
        val id = R.id.iv_main_image
        // The cast is to a nullable type, so a missing view becomes null and reaches the throw,
        // while a view with this ID but of another class raises ClassCastException instead;
        // getResourceName turns the numeric ID into a readable name for the message.
        val ivMainImage = ViewLookup.findChildViewById(id, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        val idLeapbuttonCta = R.id.leapbutton_cta
        val leapbuttonCta = ViewLookup.findChildViewById(idLeapbuttonCta, rootView) as LeapButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(idLeapbuttonCta)}")
        val idParentLayout = R.id.parent_layout
        // This view is only checked for presence; the result is not kept, so it has no argument in
        // the binding built below.
        ViewLookup.findChildViewById(idParentLayout, rootView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(idParentLayout)}")
        val idProgressLoader = R.id.progress_loader
        val progressLoader = ViewLookup.findChildViewById(idProgressLoader, rootView) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(idProgressLoader)}")
        val showclixToolbarIdId = R.id.showclixToolbar
        val showclixToolbar = ViewLookup.findChildViewById(showclixToolbarIdId, rootView) as KibaToolbar?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(showclixToolbarIdId)}")
        val idTieEmail = R.id.tie_email
        val tieEmail = ViewLookup.findChildViewById(idTieEmail, rootView) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(idTieEmail)}")
        val idTilEmail = R.id.til_email
        val tilEmail = ViewLookup.findChildViewById(idTilEmail, rootView) as TextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(idTilEmail)}")
        val tvChangeEmailIdId = R.id.tv_change_email
        val tvChangeEmail = ViewLookup.findChildViewById(tvChangeEmailIdId, rootView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(tvChangeEmailIdId)}")
        val idTvEmailSent = R.id.tv_email_sent
        val tvEmailSent = ViewLookup.findChildViewById(idTvEmailSent, rootView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(idTvEmailSent)}")
        val idTvSubtitle = R.id.tv_subtitle
        val tvSubtitle = ViewLookup.findChildViewById(idTvSubtitle, rootView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(idTvSubtitle)}")
        val idTvTitle = R.id.tv_title
        val tvTitle = ViewLookup.findChildViewById(idTvTitle, rootView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(idTvTitle)}")

        // The root cast throws ClassCastException if the layout's top element is not a
        // LinearLayout; the arguments are positional, so their order must follow the binding
        // constructor's parameters.
        return ShowclixLoginFragmentBinding(
            rootView as LinearLayout,
            ivMainImage,
            leapbuttonCta,
            progressLoader,
            showclixToolbar,
            tieEmail,
            tilEmail,
            tvChangeEmail,
            tvEmailSent,
            tvSubtitle,
            tvTitle
        )
    }
}
