package com.dranotix.tickets

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.databinding.CustomSnackbarMessageViewBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsAcceptTransferInviteBinding
import com.dranotix.tickets.databinding.TicketsFragmentCancelResaleDialogBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK's view bindings inflate their layouts and find every view they name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsBindingsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.allevan.nbaallstar.R.style.Theme_Kiba
        )
    )

    @Test
    fun transferAndResaleBindingsInflate() {
        val snackbar = CustomSnackbarMessageViewBinding.inflate(inflater)
        assertNotNull(snackbar.ticketsBtnClose)
        assertNotNull(snackbar.ticketsUpgradedText)
        val accept = TicketsActionButtonsAcceptTransferInviteBinding.inflate(inflater)
        assertNotNull(accept.root)
        val cancelResale = TicketsFragmentCancelResaleDialogBinding.inflate(inflater)
        assertSame(cancelResale.root, TicketsFragmentCancelResaleDialogBinding.bind(cancelResale.root).root)
    }
}
