package app.navigation

import android.os.Bundle
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import config.AppConfig
import injection.currentScope as appConfig
import logging.debug
import app.navigation2.replaceFeature
import app.navigation2.showFeature
import app.ui.fragment.describeFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allevan.leapmobile.lorroren.navigation.NavigationFragment
import com.allevan.leapmobile.lorroren.navigation.PresentedFragment
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import com.allevan.leapmobile.lorroren.ui.fragment.BottomSheetDialogFragmentContainer
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentOnAttachListener
import java.util.UUID

/** Total number of stacked entries at which [FragmentNavigator.enforceStackLimit] pops one. */
private const val FRAGMENT_STACK_LIMIT = 25

/** Runs [block] once, at the next attach of [fragment] (of any fragment when null) to [manager]. */
private fun whenAttached(manager: FragmentManager, fragment: Fragment?, block: () -> Unit) {
    manager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
        override fun onAttachFragment(fragmentManager: FragmentManager, attached: Fragment) {
            if (fragment != null && attached !== fragment) return
            fragmentManager.removeFragmentOnAttachListener(this)
            block()
        }
    })
}

/**
 * Navigation interface for hosting fragments
 */
interface FragmentNavigator<T: DialogFragment> {

    /**
     * Id of the container view that pushed fragments are placed in.
     */
    val containerId: Int

    /**
     * Presents [layout] as a bottom sheet.
     *
     * Logic:
     * 1. Wraps [layout] in a [BottomSheetDialogFragmentContainer] with the specified background [color].
     * 2. Adds the container to the parent fragment manager; once the listener fires the container pushes [layout].
     * 3. Dismisses this navigator if it is itself a [BottomSheetDialogFragmentContainer].
     *
     * @param layout The DialogFragment to be displayed as a bottom sheet.
     */
    fun presentBottomSheet(
        layout: DialogFragment,
        @ColorInt color: Int
    ) {
        val container = BottomSheetDialogFragmentContainer()
        val arguments = Bundle()
        arguments.putInt("EXTRA_BACKGROUND_COLOR", color)
        container.arguments = arguments

        whenAttached(parentManager, container) { container.push(layout) }

        val tag = container.describeFragment()
        // allowStateLoss lets the commit run after state is saved, but then the transaction can be
        // lost if the activity is recreated.
        parentManager.commit(allowStateLoss = true) {
            val enterSlide = Slide(Gravity.BOTTOM).apply {
                setInterpolator(DecelerateInterpolator())
            }
            val exitSlide = Slide(Gravity.BOTTOM).apply {
                setInterpolator(AccelerateInterpolator())
            }
            // One exitSlide serves both return and exit, so the sheet slides back down whether it
            // is popped or replaced.
            container.enterTransition = enterSlide
            container.returnTransition = exitSlide
            container.exitTransition = exitSlide

            add(container, tag)
        }
        (appConfig() as AppConfig).logger.debug("Feature present: ${container.describeFragment()}")

        // A sheet presenting from a bottom sheet container is dismissed after the new container is
        // committed, so the new sheet takes its place instead of stacking.
        if (this is BottomSheetDialogFragmentContainer) {
            (this as BottomSheetDialogFragment).dismiss()
        }
    }

    /**
     * Replace the fragment in the back stack.
     * The replacement runs in a coroutine on [addedLayout]'s lifecycle scope.
     */
    fun replaceInBackStack(
        fragment: DialogFragment?,
        addedLayout: DialogFragment
    ) {
        val manager = childManager
        val containerId = containerId
        // The count is read before launching, so whether to pop depends on the stack at call time,
        // not when the coroutine runs.
        val hasBackEntry = manager.backStackEntryCount > 0

        // The coroutine is cancelled if addedLayout's lifecycle is destroyed first, and then
        // neither the pop nor the replace happens.
        addedLayout.lifecycleScope.launch {
            if (hasBackEntry) {
                // Popping the top entry first means the replacement takes its slot and the stack
                // does not grow.
                manager.popBackStackImmediate()
            }
            manager.replaceFeature(containerId, addedLayout, addedLayout.describeFragment())
        }
        (appConfig() as AppConfig).logger.debug("Feature replaceBackStackAware: ${addedLayout.describeFragment()}")
    }

    /**
     * Push a new fragment onto the current navigation stack.
     *
     * This method handles:
     * 1. Fragment Limit Enforcement: Ensures there's room for the new screen.
     * 2. Transaction: Replaces the container content with [layout] using slide transitions
     *    and adds it to the back stack.
     *
     * @see enforceStackLimit
     */
    fun push(layout: DialogFragment) {
        // Runs before the commit, so the limit is checked against the stack without layout and
        // room is made first.
        enforceStackLimit()

        val manager = childManager
        val containerId = containerId

        manager.commit(allowStateLoss = true) {

            layout.enterTransition = Slide(Gravity.END).apply {
                setInterpolator(DecelerateInterpolator())
            }
            layout.returnTransition = Slide(Gravity.END).apply {
                setInterpolator(AccelerateInterpolator())
            }
            layout.exitTransition = Slide(Gravity.START).apply {
                setInterpolator(DecelerateInterpolator())
            }

            replace(containerId, layout, null)
            addToBackStack(layout.describeFragment())
        }
        (appConfig() as AppConfig).logger.debug("Feature push: ${layout.describeFragment()}")
    }

    /**
     * Enforces a single app-wide fragment stack limit by tracking all fragment managers.
     *
     * ## Logic
     *
     * 1. Register this navigator if it is attached and neither the root nor a [PresentedFragment]
     * 2. Count back stack entries of the root, its stacked navigation fragments and all registered hosts
     * 3. Pop one stacked entry if the total is ≥ [FRAGMENT_STACK_LIMIT]
     *
     * @see FragmentRegistry
     */
    fun enforceStackLimit(){

        // The root is excluded from registration because its stack is counted directly below
        // through rootManager.
        val root = FragmentRegistry.findRoot(this)

        // Only register fragments that are attached
        if (this !== root && this !is PresentedFragment && FragmentRegistry.isAttached(this)) {
            FragmentRegistry.fragments.add(this)
        }

        // Count current "back-steps" available (Fragments sitting in the stack).
        var totalStacked = 0

        val rootManager = FragmentRegistry.findRoot(this).childManager

        totalStacked += rootManager.backStackEntryCount

        // Only entries whose name matches the tag of an attached NavigationFragment add their
        // nested counts. Example: the root has 20 entries, one nested stack has 3 and a registered
        // host has 2, which gives a total of 25 and triggers one pop.
        for (i in 0 until rootManager.backStackEntryCount) {
            val entry = rootManager.getBackStackEntryAt(i)
            val rootFragment = rootManager.findFragmentByTag(entry.name) as? NavigationFragment

            if (rootFragment != null && FragmentRegistry.isAttached(rootFragment)) {
                val nestedManager = rootFragment.childManager
                totalStacked += nestedManager.backStackEntryCount
            }
        }

        // getAliveHosts also prunes detached navigators from the registry during this count.
        FragmentRegistry.getAliveHosts().forEach { navigator ->
            totalStacked += navigator.childManager.backStackEntryCount
        }

        // Trigger removal if we are at capacity.
        if (totalStacked >= FRAGMENT_STACK_LIMIT) {
            // Priority 1 — Top-level stacked entry that is not a PresentedFragment
            val topManager = root.childManager
            // popBackStack is asynchronous. It is queued with pending transactions and does not
            // take effect before this method returns.
            if (topManager.backStackEntryCount > 0) {
                val topEntry = topManager.getBackStackEntryAt(topManager.backStackEntryCount - 1)
                val topFragment = topManager.findFragmentByTag(topEntry.name)
                // A null lookup, where no fragment has the entry's name, is not a
                // PresentedFragment, so that entry is still popped.
                if (topFragment !is PresentedFragment) {
                    topManager.popBackStack()
                    return
                }
            }

            // Priority 2 — This fragment's own pushed stack
            if (childManager.backStackEntryCount > 0) {
                childManager.popBackStack()
                return
            }

            // Priority 3 — The first registered host that has a stacked entry
            for (navigator in FragmentRegistry.getAliveHosts()) {
                if (navigator.childManager.backStackEntryCount > 0) {
                    navigator.childManager.popBackStack()
                    return
                }
            }
        }
    }

    /**
     * The parent fragment manager of this navigator
     */
    val parentManager: FragmentManager
        get() = (this as DialogFragment).parentFragmentManager

    /**
     * The child fragment manager of this navigator
     */
    val childManager: FragmentManager
        get() = (this as DialogFragment).childFragmentManager

    /**
     * Present a new fragment using this Container's fragment manager.
     * This allows the "parent" to open something it contains
     */
    fun presentWithTag(layout: DialogFragment, tag: String?)
    {
        if ((this as? DialogFragment)?.isAdded == true) {
            addWithTag(layout, tag)
            return
        }
        // Not added yet: retry through a listener on the parent manager.
        whenAttached(parentManager, this as DialogFragment) { presentWithTag(layout, tag) }
    }

    /**
     * Present a new fragment using this Container's fragment manager.
     * This allows the "parent" to open something it contains
     */
    private fun addWithTag(fragment: DialogFragment, tag: String?) {
        childManager.replaceFeature(containerId, fragment, tag)
    }

    /**
     * Presents [layout] from the navigator currently held by [RootViewState].
     *
     * Logic:
     * 1. Resolve the current root navigator; do nothing if there is none
     * 2. If that navigator is added: continue with [pushWhenStackEmpty]
     * 3. Otherwise: register a listener on its parent manager that continues later
     */
    fun presentWhenReady(
        layout: DialogFragment,
        block : (() -> Unit)?
    )
    {

        // Returns without presenting anything when the root view state holds nothing, or holds
        // something that is not a FragmentNavigator.
        val actualParent = RootViewState.configurationState.value as? FragmentNavigator<*>
            ?: return

        val isReady = (actualParent as? DialogFragment)?.isAdded == true

        if (isReady) {
            // layout is presented on actualParent, the current root navigator, not on this
            // navigator.
            pushWhenStackEmpty(layout, block, actualParent)
            return
        }
        whenAttached(actualParent.parentManager, actualParent as DialogFragment) { pushWhenStackEmpty(layout, block, actualParent) }
    }

    /**
     * Adds a [PresentedFragment] with a random tag to [navigator]'s child manager; once it is
     * attached, it presents [fragment] and [onResult] runs.
     */
    private fun presentForResult(
        fragment: DialogFragment,
        onResult: (() -> Unit)?,
        navigator: FragmentNavigator<*>
    )
    {
        // Each call creates a new PresentedFragment. The random UUID tag keeps repeated
        // presentations from colliding on tag.
        val resultListener = PresentedFragment()

        val listener = FragmentOnAttachListener { _, attached ->
            if (attached === resultListener) {
                resultListener.presentWithTag(fragment, null)
                onResult?.invoke()
            }
        }

        val manager = navigator.childManager
        val containerId = navigator.containerId
        manager.showFeature(containerId, resultListener, UUID.randomUUID().toString())

        resultListener.parentFragmentManager.addFragmentOnAttachListener(listener)
    }

    /**
     * If [parent]'s child manager already holds fragments, the presentation goes through
     * [presentForResult]; otherwise a listener is registered on that manager to try again.
     *
     * @param fragment The [DialogFragment] to be presented.
     * @param parent The navigator (host) from which the presentation will originate.
     */
    private fun pushWhenStackEmpty(
        fragment: DialogFragment,
        block: (() -> Unit)?,
        parent: FragmentNavigator<*>
    )
    {

         // fragments lists added fragments, not back stack entries, so a manager holding fragments
         // with an empty back stack still proceeds.
         val parentFragmentManagerHasFragments = parent.childManager.fragments.isNotEmpty()

         if (parentFragmentManagerHasFragments) {
             presentForResult(fragment, block, parent)
             return
         }
         whenAttached(parent.childManager, null) { pushWhenStackEmpty(fragment, block, parent) }
     }
}
