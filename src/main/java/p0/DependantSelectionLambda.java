/*
 * One restart object serves two calls. The first constructor captures DependantSelection arguments
 * and sets mode 1; the second captures e_2.a arguments and sets mode 0. Both store their values in
 * the same untyped Object fields, and invoke casts each value back according to the field its
 * constructor wrote it to, so a field holds different types depending on mode. Mode 0 builds its
 * own flag word and returns Unit; mode 1 hands everything to
 * DependantSelectionKt.restartDependantSelection and returns whatever that call returns.
 */
package p0;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2.DependantSelectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dispatch6.v1_2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda shared by two composables; the mode picks which one is recomposed.
 */
public final class DependantSelectionLambda implements Function2 {
    public final int mode;
    /**
     * These are shared slots. Mode 1 stores values that match the field names; mode 0 stores
     * unrelated values, for example its Modifier goes here and its PaddingValues goes into onDone.
     */
    public final Object selection;
    public final Object items;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Object onDone;
    public final Object content;
    public final Object onSelect;
    public final Object errorMessage;
    public final Object hint;
    public final int changedFlags;
    public final int defaultFlags;

    public DependantSelectionLambda(
            AssignSenderState.Step2.DependantSelection selection,
            List items,
            boolean enabled,
            Function1 onValueChange,
            Function0 onDone,
            Function2 content,
            Function1 onSelect,
            String errorMessage,
            String hint,
            int changedFlags,
            int defaultFlags
    ) {
        super();
        this.mode = 1;
        this.selection = selection;
        this.items = items;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.content = content;
        this.onSelect = onSelect;
        this.errorMessage = errorMessage;
        this.hint = hint;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Maps state to selection, viewModel to items, theme to onDone, configuration to content,
     * actions to onSelect, options to errorMessage and sender to hint; the mode-0 casts in invoke
     * rely on exactly this mapping.
     */
    public DependantSelectionLambda(
            androidx.compose.ui.Modifier state,
            k0_2 viewModel,
            PaddingValues theme,
            n0.b_2.m_2 configuration,
            androidx.compose.ui.Alignment.b_2 actions,
            j0.i0_2 options,
            boolean enabled,
            v1_2 sender,
            Function1 onValueChange,
            int changedFlags,
            int defaultFlags
    ) {
        super();
        this.mode = 0;
        this.selection = state;
        this.items = viewModel;
        this.onDone = theme;
        this.content = configuration;
        this.onSelect = actions;
        this.errorMessage = options;
        this.enabled = enabled;
        this.hint = sender;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object earlyEscape, Object changes) {
        int mode = this.mode;

        // mode is final and set only by the constructors, so it is 0 or 1. Any cast that disagrees
        // with a constructor's mapping would throw ClassCastException.
        if (mode == 0) {
            androidx.compose.ui.Modifier state = (androidx.compose.ui.Modifier) selection;
            k0_2 viewModel = (k0_2) items;
            PaddingValues theme = (PaddingValues) onDone;
            n0.b_2.m_2 configuration = (n0.b_2.m_2) content;
            androidx.compose.ui.Alignment.b_2 actions = (androidx.compose.ui.Alignment.b_2) onSelect;
            j0.i0_2 options = (j0.i0_2) errorMessage;
            v1_2 sender = (v1_2) hint;

            Composer composer = (Composer) earlyEscape;
            ((Integer) changes).intValue();
            // Mode 0 forces the rerun by setting the low bit on a copy of changedFlags, and it
            // ignores the Integer argument.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0b000001);
            e_2.a(state, viewModel, theme, configuration, actions, options, enabled, sender, onValueChange, composer, updatedFlags, defaultFlags);
            return Unit.INSTANCE;
        } else {
            AssignSenderState.Step2.DependantSelection selection = (AssignSenderState.Step2.DependantSelection) this.selection;
            List items = (List) this.items;
            Function0 onDone = (Function0) this.onDone;
            Function2 content = (Function2) this.content;
            Function1 onSelect = (Function1) this.onSelect;
            String errorMessage = (String) this.errorMessage;
            String hint = (String) this.hint;

            Composer composer = (Composer) earlyEscape;
            // Mode 1 does not adjust flags itself. It forwards the captured changedFlags and
            // defaultFlags plus the incoming Integer; this local shadows the field name, so
            // this.changedFlags is needed to reach the captured word.
            int changedFlags = (Integer) changes;
            return DependantSelectionKt.restartDependantSelection(selection, items, enabled, onValueChange, onDone, content, onSelect, errorMessage, hint, this.changedFlags, this.defaultFlags, composer, changedFlags);
        }
    }
}
