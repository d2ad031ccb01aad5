/*
 * Gives fragments that host a bottom sheet a controller and keeps the sheet's bottom padding equal
 * to the bottom system-bar inset. On attach it registers an insets listener on the current root
 * view; without a root view no padding is ever set. bottomSheetBehavior starts null and is left
 * for subclasses to assign.
 */
package com.allevan.maps.geomap.ui

import android.content.Context
import android.view.View
import androidx.core.view.WindowInsetsCompat
import bottomsheet.BottomSheetController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.allevan.leapmobile.lorroren.rootview.RootViewManager
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import app.serialization.ComponentSerializable as Marker
import windowinsets.addOnWindowInsetsChangedListener

abstract class BottomSheetContainerFragment<M : Marker<M>>(
    data: M?
) : ParameterizedFragment<M>(data) {
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    val bottomSheetPresenter = BottomSheetController(this)

    /**
     * Being final, this keeps subclasses from skipping the insets listener registration.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        RootViewManager.current?.let {
            it.addOnWindowInsetsChangedListener(this) { insets ->
                bottomSheetPresenter.setBottomPadding(
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
