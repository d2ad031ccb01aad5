package com.allevan.leapmobile.lorroren.onboarding.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.onboarding.OnboardingContext
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureResolver
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import app.tickets.listeners.leave
import com.allevan.nbaallstar.R
import container.api.ArgsBundle
import conditionchecker.ConditionChecker
import injection.currentScope
import logging.logError
import lorroren.onboarding.LayoutFactory
import onboarding.SelectionHost
import pagestore.CompletedPagesStore
import stores.storeOf

/**
 * The container that shows a feature's (or the app's) onboarding pages before the feature itself.
 * It keeps its [OnboardingContext] in its arguments as JSON, so a recreated container reads it back.
 * The wiring tables read [onboardingContext] for the onboarding controller
 * (`ProviderFactory` kind 3) and for the redirection hash to open afterwards (`SwitchThunk` kind 3).
 */
class OnboardingContainerLayout : DialogFragment(), SelectionHost {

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
        FrameLayout(inflater.context).apply { id = R.id.onboarding_container_pages }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated container finds its page again in its child fragment manager.
        if (savedInstanceState == null) showPage(0)
    }

    /**
     * Shows the page at [index] (from there on, the first one whose conditions pass and that a
     * [LayoutFactory] can build); past the last page the onboarding is finished.
     */
    private fun showPage(index: Int) {
        val pages = onboardingContext.pages
        for (i in index until pages.size) {
            val page = pages[i]
            if (page.conditionSet?.let(currentScope().resolve<ConditionChecker>()::evaluate) == false) continue
            val factory = currentScope().resolveInstance(LayoutFactory::class, page.key, ArgsBundle()).second
            val layout = try {
                factory?.createLayout(page.id, page.params)
            } catch (e: Throwable) {
                currentScope().logger.logError("Onboarding page ${page.id} can't be shown", e)
                null
            } ?: continue
            childFragmentManager.beginTransaction().replace(R.id.onboarding_container_pages, layout, page.id).commit()
            return
        }
        finish()
    }

    /**
     * Called by the page [pageId] when its action is done: a successful page is recorded as
     * completed (which the pages' completion conditions read), then the next page is shown.
     */
    fun completePage(pageId: String, success: Boolean) {
        if (success) {
            CompletedPagesStore(storeOf(currentScope().resolve<UrlPlaceholderResolver>().installationStore)).complete(pageId)
        }
        showPage(onboardingContext.pages.indexOfFirst { it.id == pageId } + 1)
    }

    /** A page's screen confirms its page (from any thread): [completePage] on the main thread. */
    override fun confirm(pageId: String, completed: Boolean) {
        Handler(Looper.getMainLooper()).post { completePage(pageId, completed) }
    }

    /**
     * The app's onboarding puts the root recipe's feature in its place; a feature's onboarding
     * leaves as its screen's close button does (a presented one closes its presented container).
     */
    private fun finish() {
        val feature = onboardingContext.feature
        if (onboardingContext.isAppOnboarding && feature != null) {
            parentFragmentManager.beginTransaction()
                .replace(id, currentScope().resolve<FeatureResolver>().createDialogFragment(feature))
                .commit()
        } else {
            leave()
        }
    }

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
