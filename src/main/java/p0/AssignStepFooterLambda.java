/*
 * Holds the twelve arguments of one u_2.a call plus two changed flag words and one default word,
 * so the Compose runtime can rerun the call by invoking this object with a Composer. invoke reads
 * but ignores its Integer argument and returns Unit.
 */
package p0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.dispatch6.v1_2;

import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AssignStepFooterLambda implements Function2 {
    public final Modifier state;
    public final k0_2 viewModel;
    public final PaddingValues sender;
    public final boolean enabled;
    public final j0.i0_2 options;
    public final boolean autoAdvance;
    public final v1_2 theme;
    public final androidx.compose.ui.Alignment.b_2 actions;
    public final n0.b_2.m_2 configuration;
    public final androidx.compose.ui.Alignment.c_3 details;
    public final n0.b_2.e_2 onNext;
    public final Function1 onBack;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public AssignStepFooterLambda(
            Modifier state,
            k0_2 viewModel,
            PaddingValues sender,
            boolean enabled,
            j0.i0_2 options,
            boolean autoAdvance,
            v1_2 theme,
            androidx.compose.ui.Alignment.b_2 actions,
            n0.b_2.m_2 configuration,
            androidx.compose.ui.Alignment.c_3 details,
            n0.b_2.e_2 onNext,
            Function1 onBack,
            int changedFlags,
            int changedFlags2,
            int defaultFlags
    ) {
        super();
        this.state = state;
        this.viewModel = viewModel;
        this.sender = sender;
        this.enabled = enabled;
        this.options = options;
        this.autoAdvance = autoAdvance;
        this.theme = theme;
        this.actions = actions;
        this.configuration = configuration;
        this.details = details;
        this.onNext = onNext;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object earlyEscape, Object changes) {
        Composer composer = (Composer) earlyEscape;
        ((Integer) changes).intValue();
        // Only the first word gets the low bit that forces the rerun; the second goes through
        // updateChangedFlags as captured. Neither field is modified, so every restart sends the
        // same pair.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0b000001);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // Arguments follow constructor order, then the Composer, both adjusted words and
        // defaultFlags as captured.
        u_2.a(state, viewModel, sender, enabled, options, autoAdvance, theme, actions, configuration, details, onNext, onBack, composer, updatedFlags, updatedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
