/*
 * Shows one onboarding ad as a full-page image. The data travels as JSON in the fragment arguments
 * and is decoded once, on first use, to build the image view. Once the view is started, a timer
 * removes the fragment through its parent's fragment manager.
 */
package com.allevan.leapmobile.lorroren.onboarding.ads.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.onboarding.ads.DalvoNexLayoutData
import app.image.ConcreteImageService as ImageService
import injection.currentScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The onboarding's ad page: the ad's image over the whole page; a tap opens the ad's link, and the
 * page closes itself after the ad's [DalvoNexLayoutData.autoClose] seconds. Its data stays in its
 * arguments, so a recreated page reads it back.
 */
class DalvoNexFragment() : Fragment() {

    /**
     * Stores the data as JSON so that the no-argument constructor, which the system uses to
     * recreate the fragment, can read it back.
     */
    constructor(data: DalvoNexLayoutData) : this() {
        arguments = bundleOf(ARG_DATA to Json.encodeToString(DalvoNexLayoutData.serializer(), data))
    }

    /**
     * Decoded only on first access; throws if the arguments or the stored string are missing.
     */
    val data: DalvoNexLayoutData by lazy {
        Json.decodeFromString(DalvoNexLayoutData.serializer(), requireArguments().getString(ARG_DATA)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = data.accessibilityLabel
            val drawable = currentScope().resolve<ImageService>().drawableId(context, data.image)
            // A zero id is skipped, which leaves the view without an image.
            if (drawable != 0) setImageResource(drawable)
            data.tapAction?.let { link ->
                setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // autoClose is in seconds, so 5 gives a 5000 ms wait. The job runs in the view's
            // lifecycle scope, so it is cancelled when the view is destroyed.
            delay(data.autoClose * 1000L)
            parentFragmentManager.beginTransaction().remove(this@DalvoNexFragment).commit()
        }
    }

    private companion object {
        const val ARG_DATA = "dalvoNexLayoutData"
    }
}
