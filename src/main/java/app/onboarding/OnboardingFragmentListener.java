/*
 * Presents a dialog through one specific NavigationFragment as soon as that fragment attaches to a
 * FragmentManager. On that attach it first unregisters whatever listener the shared ObjectRef
 * holds, so the holder must be filled before the attach for the removal to happen. It then
 * presents the dialog with an onboarding tag or with no tag.
 */
package app.onboarding;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.allevan.leapmobile.lorroren.navigation.NavigationFragment;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class OnboardingFragmentListener implements FragmentOnAttachListener {
    public final NavigationFragment navigationFragment;
    public final ObjectRef pendingDialogHolder;
    public final DialogFragment dialogFragment;
    public final boolean showOnboarding;

    public OnboardingFragmentListener(NavigationFragment navigationFragment,
                                      ObjectRef pendingDialogHolder,
                                      DialogFragment dialogFragment,
                                      boolean showOnboarding) {
        super();
        this.navigationFragment = navigationFragment;
        this.pendingDialogHolder = pendingDialogHolder;
        this.dialogFragment = dialogFragment;
        this.showOnboarding = showOnboarding;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        NavigationFragment navigationFragment = this.navigationFragment;
        // The match is by identity: attaches of any other fragment, even one of the same class,
        // are ignored and leave every registration in place.
        if (fragment != navigationFragment) {
            return;
        }

        // Unregister the previously attached listener, if any
        FragmentOnAttachListener pendingDialog = (FragmentOnAttachListener) this.pendingDialogHolder.element;
        if (pendingDialog != null) {
            fragmentManager.removeFragmentOnAttachListener(pendingDialog);
        }

        String tag = this.showOnboarding ? "appOnboardingFragment" : null;
        navigationFragment.presentWithTag(this.dialogFragment, tag);
    }
}
