/*
 * Base activity that swaps in a wrapped AppCompat delegate and turns toolbar up navigation into a
 * back press.
 */
package com.allevan.lorroren.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import delegate.ActivityDelegate

abstract class BaseActivity : AppCompatActivity {
    /**
     * Built on the first getDelegate call around the platform delegate, then reused for every
     * later call.
     */
    private val lazyDelegate = lazy { ActivityDelegate(super.getDelegate(), this) }

    constructor() : this(0)

    constructor(contentLayoutId: Int) : super(0)

    final override fun getDelegate(): AppCompatDelegate = lazyDelegate.value

    final override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
