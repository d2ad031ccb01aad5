/*
 * Hosts a Compose tab bar above a child container that shows the selected embedded tab's fragment.
 * A tap goes through onTabClick, which either opens a route or emits a selection action to the
 * view model's feature. The feature's state is collected into tabBarState, drives showSelectedTab
 * and sets whether the back callback is enabled. tabBarState, lastEmbeddedIndex and
 * lastEmbeddedRefreshToken go into the instance bundle, so a recreated fragment starts its view
 * model from the saved state and does not re-show a tab it already shows. The window layout
 * listener and the child back stack listener are added in onViewCreated and removed in
 * onDestroyView.
 */
package com.allevan.leapmobile.lorroren.tabBar.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.viewbinding.ViewBinding
import app.tabbar2.TabBar
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.tabBar.TabBarData
import bindings.TabBarFragmentBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.tabBar.TabBarLayoutData
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction.LoadInitialTabData
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction.TabRedirected
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction.TabSelected
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.nbaallstar.R
import keyboard.ImeGlobalLayoutListener
import keyboard.ImeVisibilityMonitor
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import localization.Localizer
import di.serviceLocator
import logging.logError
import app.navigation.FragmentNavigator
import container.api.ArgsBundle
import app.layout3.RedirectionHashProvider
import app.layout3.RedirectionHashStore
import app.navigation3.RouteController
import savedstate.SavableData
import savedstate.putSavableData
import app.tabbar3.TabBarFeatureMapper
import bridge.CoroutineBridge.unwrap
import com.allevan.lorroren.ui.viewBinding

/**
 * TabBar Fragment.
 */
class TabBarFragment :
    ParameterizedFragment<TabBarLayoutData>,
    FragmentNavigator<TabBarFragment>, RedirectionHashStore, RedirectionHashProvider {

    constructor(data: TabBarLayoutData) : super(data)

    @Deprecated("")
    constructor() : super(null)

    /**
     * Last state collected from the feature, or restored in onCreate; the view model factory reads
     * it on first access of viewModel, which happens after onCreate has restored it.
     */
    internal var tabBarState: TabBarState? = null
    /**
     * Not saved, so LoadInitialTabData is emitted once per fragment instance: a recreated view
     * keeps the loaded data, but a recreated fragment loads again.
     */
    private var initialDataLoaded = false

    val viewId: Int by lazy { View.generateViewId() }

    val binding: TabBarFragmentBinding by viewBinding(TabBarFragmentBinding::inflate)

    override fun createBinding(): ViewBinding = binding

    // Made by the container (TabBarAssembly) with the state to start from: the saved one, else
    // none selected yet.
    internal val viewModel: TabBarFeatureMapper by viewModels(factoryProducer = { ViewModelArgsFactory(tabBarState ?: TabBarState(-1, emptyList())) })

    override val containerId: Int
        get() = R.id.tabbar_fragment_container

    override val colorScheme: BackgroundColorScope?
        get() = null

    /**
     * The locator is fetched at construction, but the RouteController is resolved only when value
     * is first read, on the first tap of a routing tab.
     */
    private val fragmentFactoryLazy: Lazy<RouteController> = serviceLocator().let { locator ->
        lazy { unwrap(locator.resolveInstance(RouteController::class, Unit, ArgsBundle(*emptyArray()))) }
    }
    private val tabDataLazy: Lazy<Localizer> = serviceLocator().let { locator ->
        lazy { unwrap(locator.resolveInstance(Localizer::class, Unit, ArgsBundle(*emptyArray()))) }
    }

    /**
     * Keeps the listener installed in onViewCreated so onDestroyView removes that same instance.
     */
    private val globalLayoutHelper: ImeVisibilityMonitor = ImeVisibilityMonitor()

    // Hides the tab bar on onAccept and shows it again on onDismiss
    private val layoutListener = object : ImeVisibilityMonitor.ActionCallbacks {
        override fun onAccept() {
            // Layout callbacks can arrive after the fragment is detached; returning early keeps
            // binding and childFragmentManager from being used then.
            if (!isAdded) return
            childFragmentManager.findFragmentById(containerId)
            binding.tabBarComposeView.isVisible = false
        }

        override fun onDismiss() {
            if (!isAdded) return
            childFragmentManager.findFragmentById(containerId)
            binding.tabBarComposeView.isVisible = true
        }
    }
    /**
     * Created disabled; only updateBackCallbackEnabled turns it on.
     */
    private val backPressedCallback = TabBarFragmentBackCallback(this)

    /**
     * Child screens pushed or popped change whether back belongs to the child stack or to tab
     * history, so the callback is rechecked on every change.
     */
    private val backStackListener =
        FragmentManager.OnBackStackChangedListener {
            updateBackCallbackEnabled()
        }

    /**
     * -1 means no embedded tab shown yet; both values are saved so recreation does not replace the
     * shown fragment for an unchanged state.
     */
    var lastEmbeddedIndex: Int = -1
    var lastEmbeddedRefreshToken: Int = -1

    /**
     * A malformed string is logged and rethrown, so restoration fails instead of yielding default
     * data.
     */
    override fun restoreData(string: String): TabBarLayoutData {
        val json: Json = unwrap(serviceLocator().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray())))
        return try {
            json.decodeFromString(TabBarLayoutData.serializer(), string)
        } catch (e: SerializationException) {
            serviceLocator().logger.logError(
                "String decoding of ${SavableData.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    override fun setRedirectionHash(hash: RedirectionHash) {
        // Builds the tab fragments anew and emits TabRedirected for every tab whose own hash
        // equals the hash or whose hashes contain it; if tab 2 provides the hash, TabRedirected(2)
        // is emitted.
        viewModel.createFragments(data).forEachIndexed { index, fragment ->
            when {
                fragment is RedirectionHashProvider && fragment.getRedirectionHash() == hash -> {
                    viewModel.featureFactory.emitAction(TabRedirected(index))
                }

                fragment is RedirectionHashStore && fragment.getRedirectionHashes().contains(hash) -> {
                    viewModel.featureFactory.emitAction(TabRedirected(index))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            // The state was written with putSavableData in onSaveInstanceState and is read back
            // here as a JSON string, so both sides must use the same key and format; a saved null
            // decodes to null and the view model starts from index -1.
            tabBarState = getString(TAB_BAR_FRAGMENT_SAVED_STATE)?.run {
                val json: Json = unwrap(serviceLocator().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray())))
                try {
                    json.decodeFromString(TabBarState.serializer().nullable, this)
                } catch (e: SerializationException) {
                    serviceLocator().logger.logError(
                        "String decoding of ${SavableData.Companion.javaClass} went wrong: ${e.message}",
                    )
                    throw e
                }
            }
            lastEmbeddedIndex = getInt(STATE_LAST_EMBEDDED_INDEX, -1)
            lastEmbeddedRefreshToken = getInt(STATE_LAST_EMBEDDED_REFRESH_TOKEN, -1)
        }
        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.run {
            // Removes the listener from the decor view of the current activity's window.
            globalLayoutHelper.globalLayoutListener?.let {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
        }
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSavableData(TAB_BAR_FRAGMENT_SAVED_STATE, tabBarState)
        outState.putInt(STATE_LAST_EMBEDDED_INDEX, lastEmbeddedIndex)
        outState.putInt(STATE_LAST_EMBEDDED_REFRESH_TOKEN, lastEmbeddedRefreshToken)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabBarComposeView.setContent {
            viewModel.featureRouter.Content {
                val state by viewModel.featureFactory.state.collectAsState()
                // The composable reads the same state flow that the coroutine below collects, so
                // the bar and the container follow the same selection.
                TabBar(state as TabBarState, ::onTabClick)
            }
        }
        // Bound to the view lifecycle: collection stops in onDestroyView and starts again with the
        // next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.featureFactory.state.collect { state ->
                tabBarState = state as TabBarState
                showSelectedTab(state)
                updateBackCallbackEnabled()
            }
        }

        // Placed after the collector is launched, which starts the coroutine before this runs.
        if (!initialDataLoaded) {
            initialDataLoaded = true
            viewModel.featureFactory.emitAction(LoadInitialTabData(data))
        }
        requireActivity().window.run {
            // A new listener is made for each view and replaces the one kept for removal.
            globalLayoutHelper.globalLayoutListener =
                ImeGlobalLayoutListener(this, globalLayoutHelper, layoutListener)
            decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutHelper.globalLayoutListener)
        }
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    /**
     * Redirection hashes of all tab fragments, or none while no tab bar state is known.
     */
    override fun getRedirectionHashes(): List<RedirectionHash> =
        tabBarState?.let {
            viewModel.createFragments(data).flatMap {
                when (it) {
                    is RedirectionHashProvider -> listOfNotNull(it.getRedirectionHash())
                    is RedirectionHashStore -> it.getRedirectionHashes()
                    else -> emptyList()
                }
            }
        } ?: emptyList()

    /**
     * A tab that routes opens its route and stays unselected; an embedded tab is selected.
     */
    private fun onTabClick(action: TabSelected) {
        // An index outside items gives a null display and falls through to emitting the selection.
        val display = data.items.getOrNull(action.index)?.display
        if (display is TabBarData.Display.Routing) {
            fragmentFactoryLazy.value.openRoute(display.route, this)
        } else {
            viewModel.featureFactory.emitAction(action)
        }
    }

    /**
     * Shows the selected embedded tab's feature in the container: again when the selection or
     * the refresh token (a re-tap of the selected tab) changed since it was last shown.
     */
    private fun showSelectedTab(state: TabBarState) {
        val index = state.selectedIndex
        // With lastEmbeddedIndex 1 and token 3, a state of index 1 and token 3 returns here, while
        // token 4 shows the tab again; index -1 shows nothing.
        if (index < 0 || (index == lastEmbeddedIndex && state.refreshToken == lastEmbeddedRefreshToken)) return
        // Routing tabs and missing items return without recording anything.
        val display = data.items.getOrNull(index)?.display as? TabBarData.Display.Embedded ?: return
        val fragment = viewModel.resolveFragment(display.feature) ?: return
        // Recorded only after a fragment was resolved, so a failed resolution is tried again on
        // the next emission.
        lastEmbeddedIndex = index
        lastEmbeddedRefreshToken = state.refreshToken
        // The screens pushed on the tab shown go first: only the chosen tab's screen stays.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    private fun updateBackCallbackEnabled() {
        // Enabled only when tab history holds more than one entry and no child screen is stacked:
        // with history [0, 2] and an empty child stack, back emits NavigateBack; otherwise the
        // child stack or the activity handles it.
        backPressedCallback.isEnabled =
            (tabBarState?.tabHistory?.size ?: 0) > 1 && childFragmentManager.backStackEntryCount == 0
    }

    /**
     * Bundle keys shared by onCreate and onSaveInstanceState.
     */
    private companion object {
        const val TAB_BAR_FRAGMENT_SAVED_STATE = "tabBarFragmentSavedState"
        const val STATE_LAST_EMBEDDED_INDEX = "tabBarLastEmbeddedIndex"
        const val STATE_LAST_EMBEDDED_REFRESH_TOKEN = "tabBarLastEmbeddedRefreshToken"
    }
}
