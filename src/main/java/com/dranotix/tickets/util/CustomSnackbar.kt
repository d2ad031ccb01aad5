/*
 * Shows a short snackbar that hides its default look behind a transparent background and an
 * inflated custom layout holding the message and a close button that dismisses it.
 */
package com.dranotix.tickets.util

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.snackbar.Snackbar
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.CustomSnackbarMessageViewBinding

internal class CustomSnackbar(private val layoutInflater: LayoutInflater, private val parentView: View) {
    fun showSnackbar(toastMessage: String) {
        val customToastViewBinding = CustomSnackbarMessageViewBinding.bind(layoutInflater.inflate(R.layout.custom_snackbar_message_view, null))

        parentView.let {
            // The text is empty because the message is shown in the custom view that is added to
            // the snackbar's layout.
            val snackbar = Snackbar.make(it, "", Snackbar.LENGTH_SHORT)

            (snackbar.view as ViewGroup).apply {
                // Transparent so that only the custom layout's own styling shows.
                setBackgroundColor(Color.TRANSPARENT)
                customToastViewBinding.ticketsUpgradedText.text = toastMessage
                customToastViewBinding.ticketsBtnClose.setOnClickListener {
                    snackbar.dismiss()
                }
                addView(customToastViewBinding.root)
            }
            snackbar.show()
        }
    }
}
