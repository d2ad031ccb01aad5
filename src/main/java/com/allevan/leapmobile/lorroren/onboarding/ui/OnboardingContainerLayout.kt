package com.allevan.leapmobile.lorroren.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.onboarding.OnboardingContext
import kotlinx.serialization.json.Json

/**
 * The container that shows a feature's (or the app's) onboarding pages before the feature itself.
 * It keeps its [OnboardingContext] in its arguments as JSON, so a recreated container reads it back.
 * The wiring tables read [onboardingContext] for the onboarding controller
 * (`ProviderFactory` kind 3) and for the redirection hash to open afterwards (`SwitchThunk` kind 3).
 */
class OnboardingContainerLayout : DialogFragment() {

    lateinit var onboardingContext: OnboardingContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!this::onboardingContext.isInitialized) {
            arguments?.getString(ARG_CONTEXT)?.let {
                onboardingContext = Json.decodeFromString(OnboardingContext.serializer(), it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    companion object {
        private const val ARG_CONTEXT = "onboardingContext"

        /** A container for [context]: its pages, the feature opened after them and whether it is the app's onboarding. */
        @JvmStatic
        fun newInstance(context: OnboardingContext): OnboardingContainerLayout =
            OnboardingContainerLayout().apply {
                onboardingContext = context
                arguments = bundleOf(ARG_CONTEXT to Json.encodeToString(OnboardingContext.serializer(), context))
            }

        /** The same as [newInstance]; the feature resolver calls it by this name. */
        @JvmStatic
        fun create(context: OnboardingContext): OnboardingContainerLayout = newInstance(context)
    }
}
