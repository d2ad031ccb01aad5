package com.allevan.leapmobile.lorroren.sample.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.sample.SampleLayoutData
import kotlinx.serialization.json.Json

/**
 * The sample feature's screen: its image (a drawable named by imageName, when the app has one)
 * above its text. The layout data is kept in the arguments as JSON, so a recreated fragment reads
 * it back through the public empty constructor.
 */
class SampleFragment() : DialogFragment() {

    constructor(layoutData: SampleLayoutData) : this() {
        arguments = bundleOf(ARG_DATA to Json.encodeToString(SampleLayoutData.serializer(), layoutData))
    }

    val layoutData: SampleLayoutData
        get() = Json.decodeFromString(SampleLayoutData.serializer(), requireArguments().getString(ARG_DATA)!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val data = layoutData
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val image = context.resources.getIdentifier(data.imageName, "drawable", context.packageName)
            if (image != 0) {
                addView(ImageView(context).apply { setImageResource(image) })
            }
            addView(TextView(context).apply {
                text = data.text
                gravity = Gravity.CENTER
            })
        }
    }

    private companion object {
        const val ARG_DATA = "sampleLayoutData"
    }
}
