/*
 * Base activity that can take a content layout id, and whose Up navigation acts like a back press.
 */
package com.allevan.leapmobile.lorroren.ui.activity

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity(contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
