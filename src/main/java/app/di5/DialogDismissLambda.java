/*
 * Two-argument function whose kind is fixed by the constructor. Kind 0 is composable content that,
 * when the composer lets it run, passes the stored key, label and a copy of the parameters array
 * to a_2.c. Kind 1 takes a FragmentManager and a Fragment, checks that both are non-null, and
 * reports the stored dialog to the stored DialogContainer through onDialogAttached with the key.
 */
package app.di5;

import androidx.compose.ui.tooling.PreviewActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.di5.a_2;

import dialogs.DialogContainer;

import java.util.Arrays;

import kotlin.Unit;

public final class DialogDismissLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Shared by both kinds: the first string for a_2.c in kind 0 and the key given to
     * onDialogAttached in kind 1.
     */
    public final String key;
    public final Object second;
    public final Object third;

    public DialogDismissLambda(String key, String second, Object[] third) {
        this.kind = 0;
        this.key = key;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int flags = kind;

        String keyValue = key;
        Object secondValue = second;
        Object thirdValue = third;

        switch (flags) {
            case 0: {
                String label = (String) secondValue;
                Object[] parameters = (Object[]) thirdValue;

                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;

                int ignored = PreviewActivity.b;

                // Runs unless the low two bits of changed are exactly 2; e.g. changed 6 has low
                // bits 2 and may be skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    // Arrays.copyOf gives a_2.c a new array of the same length, so the stored
                    // array itself is not what gets passed.
                    a_2.c(keyValue, label, composer, Arrays.copyOf(parameters, parameters.length));
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                DialogContainer container = (DialogContainer) secondValue;
                DialogFragment dialog = (DialogFragment) thirdValue;

                FragmentManager manager = (FragmentManager) arg1;
                Fragment fragment = (Fragment) arg2;

                // A null in either argument throws here, before onDialogAttached runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "<unused var>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "<unused var>");

                container.onDialogAttached(dialog, keyValue);

                return Unit.INSTANCE;
            }
        }
    }

    public DialogDismissLambda(DialogContainer navigator, DialogFragment dialog, String key) {
        this.kind = 1;
        this.second = navigator;
        this.third = dialog;
        this.key = key;
    }
}
