/*
 * Waits for a broadcast naming its own download id, opens that downloaded file with an external
 * app, then unregisters itself.
 */
package com.dranotix.tickets.event_tickets

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

internal class TmxTicketsPagerViewDownloadReceiver(
    private val downloadId: Long,
    private val downloadManager: DownloadManager,
    private val view: TmxTicketsPagerView,
    private val context: Context
) : BroadcastReceiver() {

    override fun onReceive(ctxt: Context?, intent: Intent?) {
        // A missing extra reads as -1, and a null intent gives null.
        val reference: Long? = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (reference != null && reference == downloadId) {
            val newValue: Uri? = downloadManager.getUriForDownloadedFile(downloadId)
            if (newValue != null) {
                view.openPDFWithExternalApp(context, newValue)
            }
            // Unregisters through the stored context, which must be the one it was registered on;
            // this runs even when no file URI is found.
            context.unregisterReceiver(this)
        }
    }

}
