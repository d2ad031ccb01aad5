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
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.image.ConcreteImageService
import app.image.getImageDrawable
import app.resolution.resolve
import com.allevan.leapmobile.core.asset.recipe.Asset
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.sample.SampleLayoutData
import injection.currentScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The sample feature's screen: its image (named by imageName, when the project or app has one)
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
            val image = ImageView(context).also { addView(it) }
            // Through the image service: the project's asset of that name, else the app's drawable;
            // with neither the image is hidden.
            lifecycleScope.launch {
                currentScope().resolve<ConcreteImageService>()
                    .getImageDrawable(data.imageName, true, Asset.Format.Type.ORIGINAL, false)
                    .collect { image.setImageDrawable(it.drawable); image.isVisible = it.drawable != null }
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
