/*
 * Turns a LayoutInflater into the widget collection screen's binding for the fragment's
 * viewBindings delegate.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection

import android.view.LayoutInflater
import com.allevan.lorroren.databinding.WidgetCollectionFragmentBinding
import com.allevan.nbaallstar.R

internal object BindingInflater : Function1<LayoutInflater, WidgetCollectionFragmentBinding> {
    override fun invoke(inflater: LayoutInflater): WidgetCollectionFragmentBinding {
        // Inflated without a parent, so the root stays unattached.
        val outerView = inflater.inflate(R.layout.widget_collection_fragment, null, false)
        return WidgetCollectionFragmentBinding.bind(outerView)
    }
}
