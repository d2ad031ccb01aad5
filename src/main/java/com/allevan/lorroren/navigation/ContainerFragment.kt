/*
 * Dialog fragment that inflates the navigation layout and exposes its frame container's id.
 */
package com.allevan.lorroren.navigation

import androidx.fragment.app.DialogFragment
import com.allevan.nbaallstar.R

open class ContainerFragment : DialogFragment(R.layout.navigation_fragment) {

    val frameLayoutId: Int
        get() = R.id.navigationFrameLayout
}
