package com.dranotix.tickets.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar

/**
 * Base of the SDK's screens (event tickets, seat range, third-party ticket info, list price info,
 * transfer details, verification code): each gives its toolbar, which becomes the screen's action
 * bar with an up arrow. The toolbar is read in onCreate, so a subclass whose toolbar comes from
 * its layout sets the layout first (or inflates it lazily through a binding).
 */
abstract class TmxBaseActivity : AppCompatActivity() {

    abstract val toolbar: MaterialToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
