/*
 * True only when an NfcManager service exists and reports a default NFC adapter.
 */
package com.dranotix.tickets.newarchitecture.util.text

import android.content.Context
import android.nfc.NfcManager

val Context.isNfcSupported: Boolean
    get() = (getSystemService(Context.NFC_SERVICE) as? NfcManager)?.let {
        it.defaultAdapter != null
    } ?: false
