package com.allevan.leapmobile.lorroren.rootview

import androidx.fragment.app.FragmentManager
import app.content.manager.ProjectInfo
import conditionchecker.ConditionChecker
import onboarding.OnboardingJson
import app.onboarding.RootLayoutController
import app.onboarding.RootViewConfigurationHolder
import app.onboarding.UpdateRootLayoutCoroutine
import com.allevan.leapmobile.lorroren.onboarding.OnboardingContext
import com.allevan.leapmobile.lorroren.onboarding.ui.OnboardingContainerLayout
import coroutines.applyDispatcher
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.initializer.FeatureResolver

public class ConcreteRootLayoutManager(
    private val fragmentFactory: FeatureResolver,
    private val configurationStore: OnboardingJson,
    internal val rootLayoutState: RootViewState,
    private val configurationProvider: RootViewConfigurationHolder,
    private val dispatcher: ProjectInfo,
    private val settings: ConditionChecker,
    private val scope: CoroutineScope,
) : RootLayoutController {

    public override fun createLayout(
        fragmentManager: FragmentManager,
        restoring: Boolean
    ): Flow<DialogFragment> {
        // Kept for later setupRootLayout calls, including those triggered by the configuration
        // channel.
        this.fragmentManager = fragmentManager

        // When restoring, FragmentManager brings back its own fragments, so no rebuild is
        // launched.
        if (!restoring) {
            scope.launch {
                setupRootLayout()
            }
        }

        // The current value is skipped; only root fragments set from now on are emitted.
        return RootViewState.configuration.drop(1).filterNotNull()
    }

    /**
     * Null until createLayout runs; setupRootLayout does nothing before then.
     */
    private var fragmentManager: FragmentManager? = null

    init {
        // Rebuild the root layout whenever a new configuration is published
        // (each content application loads the same one again: that keeps the root and what it shows)
        scope.launch {
            // collectLatest cancels a running rebuild when a newer configuration arrives, so only
            // the latest is applied.
            configurationProvider.channel.distinctUntilChanged().drop(1).applyDispatcher(dispatcher).collectLatest {
                setupRootLayout()
            }
        }
    }

    override suspend fun setupRootLayout() {
        // Both the configuration and the fragment manager are needed; if either is missing,
        // nothing is replaced.
        val recipeConfiguration = configurationProvider.configuration ?: return
        val fragmentManager = fragmentManager ?: return

        val feature = recipeConfiguration.feature
        val onboardingConfiguration = configurationStore.onboardingState.value
        // A missing onboarding state or null pages gives an empty list, which means no onboarding.
        val onboardingPages = onboardingConfiguration?.pages.orEmpty()

        // Onboarding is shown only if at least one page passes its conditions
        val hasOnboarding = onboardingPages.any { page -> page.conditionSet?.let(settings::evaluate) ?: true }

        val newFragment = if (hasOnboarding) {
            val initializer = fragmentFactory.getInitializer(feature)
            val uri = initializer.toRedirectionHash(feature.params)

            OnboardingContainerLayout.newInstance(OnboardingContext(
                uri,
                onboardingPages,
                feature,
                true
            ))
        } else {
            fragmentFactory.createDialogFragment(feature)
        }

        // On the main thread: a new NavigationFragment is published as the root (the activity puts
        // it in its container) and presents the new fragment once it attaches.
        withContext(Dispatchers.Main) {
            UpdateRootLayoutCoroutine(fragmentManager, this@ConcreteRootLayoutManager, newFragment, hasOnboarding)(this)
        }
    }
}
