/*
 * Runs one of several one-argument lambda bodies in a single Function1 class, picking the body by
 * the kind number fixed at construction and applying it to the fixed target and to the argument
 * given to invoke. Many kinds only cast both values and forward them to a static helper on a
 * fragment or view. The inline cases build a text layout result and collect it in a list, hide or
 * collapse a bottom sheet on back, re-resolve a font request, and format an edit command as one
 * debug line. Each kind expects its own target and argument types, and a mismatch ends in a
 * ClassCastException.
 */
package app.functions;

import androidx.activity.ComponentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allevan.maps.geomap.ui.BottomSheetContainerFragment;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem;
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem;
import com.dranotix.purchase.internal.util.Event;

import java.util.List;

import app.ui.compose.f5_2;
import app.ui.compose.y3_2;

// Runs one of several one-argument lambda bodies, chosen by kind
public final class MultiTypeHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the case in invoke: 0 to 11 each have their own case, and every other value runs the
     * default case, including the 12 that the second constructor sets.
     */
    public final int kind;
    /**
     * Fixed receiver of the chosen case, which casts it to the type that case needs.
     */
    public final Object target;

    public MultiTypeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                // The argument must be a Long, which is passed unchanged to the wrapped function
                // and whose result is returned.
                Long value = (Long) obj;
                return function.invoke(value);
            }
            case 1:
                return CheckoutFragment.H((CheckoutFragment) target, (Event) obj);
            case 2: {
                h1.p_2 node = (h1.p_2) target;
                List list = (List) obj;
                // Every input for the layout below comes from this object or from the node's
                // fields b and h.
                h1.g_2 cache = node.L1();
                androidx.compose.ui.text.TextStyle style = node.b;
                n2.b0_2 colorSource = node.h;
                // Only the color is replaced: colorSource's color if present, otherwise the
                // androidx.compose.ui.graphics.Color.l fallback. The other arguments pass defaults.
                androidx.compose.ui.text.TextStyle mergedStyle = androidx.compose.ui.text.TextStyle.e(style, colorSource != null ? colorSource.a() : androidx.compose.ui.graphics.Color.l, 0L, null, null, null, 0L, 0, 0L, 16777214);
                k4.m_2 direction = cache.o;
                r3.k0_2 result;
                // A result is built only when direction, density, cache.j and cache.n are all
                // non-null; any one of them being null leaves result null.
                if (direction != null) {
                    k4.c_2 density = cache.i;
                    if (density != null) {
                        androidx.compose.ui.text.AnnotatedString text = new androidx.compose.ui.text.AnnotatedString(cache.a);
                        if (cache.j != null && cache.n != null) {
                            // The constraint value is cache.p with the mask's bits cleared, and
                            // both parts of the result get this same value.
                            long constraints = cache.p & ~0x1fffffffcL;
                            kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
                            v3.o.a_2 resolver = cache.c;
                            // Both parts share the same text, merged style and empty list; the
                            // second wraps an r3.r_2 built from text, style, density and resolver.
                            result = new r3.k0_2(new r3.j0_2(text, mergedStyle, emptyList, cache.f, cache.e, cache.d,
                                    density, direction, resolver, constraints),
                                    new r3.q_2(new r3.r_2(text, mergedStyle, emptyList, density, resolver), constraints, cache.f, cache.d), cache.l);
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
                // The list grows only on success and the method returns true exactly then, so a
                // caller can tell whether anything was added.
                if (result != null) {
                    list.add(result);
                }
                return result != null;
            }
            case 3:
                return PurchaseFragment.D((PurchaseFragment) target, (TMGEDPPanelItem) obj);
            case 4: {
                ((androidx.compose.ui.text.AnnotatedString.Builder) target).b((String) obj);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                y3_2 popup = (y3_2) target;
                // The popup is shown before being wrapped, so the returned f5_2 always refers to a
                // popup that is already showing.
                popup.show();
                return new f5_2(popup);
            }
            case 6:
                return PrePurchaseBaseFragment.N((PrePurchaseBaseFragment) target, (SingleLiveDataValue) obj);
            case 7:
                return PrePurchaseDeepLinkFragment.I((PrePurchaseDeepLinkFragment) target, (Boolean) obj);
            case 8: {
                ((lc0.r1_2) target).u();
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                BottomSheetContainerFragment fragment = (BottomSheetContainerFragment) target;
                g.o callback = (g.o) obj;
                // The sheet behavior is a lateinit property; reading it before it is set throws
                // instead of returning null.
                BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
                if (behavior == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                    throw null;
                }
                // The Material sheet state codes are used here: 3 expanded, 4 collapsed, 5 hidden,
                // 6 half-expanded.
                int state = behavior.w0;
                // Back from expanded only collapses the sheet to state 4, so two back presses are
                // needed to hide it.
                if (state != 3) {
                    // Back from collapsed or half-expanded requests the hidden state 5 through A.
                    if (state != 4 && state != 6) {
                        // Sheet already hidden: let the activity handle back
                        callback.setEnabled(false);
                        // The callback is disabled before the dispatcher is invoked, so the
                        // re-dispatched back press is not handled by this callback again; with no
                        // activity or no dispatcher the callback just stays disabled.
                        ComponentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            g.q_2 dispatcher = activity.getOnBackPressedDispatcher();
                            if (dispatcher != null) {
                                dispatcher.c();
                            }
                        }
                    } else {
                        if (behavior == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                            throw null;
                        }
                        behavior.A(5);
                    }
                } else {
                    if (behavior == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                    behavior.A(4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10:
                return TMPrePurchaseDropDown.onRowClicked((TMPrePurchaseDropDown) target, (TMPrePurchaseDropDownItem) obj);
            case 11: {
                v3.p_2 resolver = (v3.p_2) target;
                v3.m0_2 request = (v3.m0_2) obj;
                // The request is rebuilt with its first field set to null and fields b to e kept,
                // and the resolved value of that copy is returned.
                androidx.compose.ui.text.font.FontWeight family = request.b;
                int weight = request.c;
                int style = request.d;
                Object extra = request.e;
                return resolver.b(new v3.m0_2(null, family, weight, style, extra)).getValue();
            }
            default: {
                w3.l_2 current = (w3.l_2) target;
                w3.l_2 command = (w3.l_2) obj;
                // A command that is the very same object as the target (checked with ==) is marked
                // " > ", others get three spaces, so the lines stay aligned.
                StringBuilder line = h2.r_2.c(current == command ? " > " : "   ");
                StringBuilder description;
                int cursorPosition;
                String text;
                // Commit and composing commands report only the text length and the new cursor
                // position, never the text itself; c0.i_2.d receives the builder, the position and
                // the closing ')'.
                if (command instanceof w3.b_2) {
                    description = new StringBuilder("CommitTextCommand(text.length=");
                    w3.b_2 commit = (w3.b_2) command;
                    description.append(commit.a.b.length());
                    description.append(", newCursorPosition=");
                    cursorPosition = commit.b;
                    text = c0.i_2.d(description, cursorPosition, ')');
                } else if (!(command instanceof w3.c0_2)) {
                    if (command instanceof w3.b0_2) {
                        text = ((w3.b0_2) command).toString();
                    } else if (command instanceof w3.j_2) {
                        text = ((w3.j_2) command).toString();
                    } else if (command instanceof w3.k_2) {
                        text = ((w3.k_2) command).toString();
                    } else if (command instanceof w3.d0_2) {
                        text = ((w3.d0_2) command).toString();
                    } else if (command instanceof w3.n_2) {
                        text = "FinishComposingTextCommand()";
                    } else if (command instanceof w3.a_2) {
                        text = "BackspaceCommand()";
                    } else if (command instanceof w3.t_2) {
                        text = "MoveCursorCommand(amount=0)";
                    } else if (command instanceof w3.i_2) {
                        text = "DeleteAllCommand()";
                    } else {
                        // Unmatched command types fall back to their Kotlin class name, or to
                        // "{anonymous EditCommand}" when that name is null.
                        Class commandClass = command.getClass();
                        String className = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(commandClass).w();
                        text = "Unknown EditCommand: ".concat(className == null ? "{anonymous EditCommand}" : className);
                    }
                } else {
                    description = new StringBuilder("SetComposingTextCommand(text.length=");
                    w3.c0_2 composing = (w3.c0_2) command;
                    description.append(composing.a.b.length());
                    description.append(", newCursorPosition=");
                    cursorPosition = composing.b;
                    text = c0.i_2.d(description, cursorPosition, ')');
                }
                return line.append(text).toString();
            }
        }
    }

    /**
     * Always sets kind 12, so this object formats edit commands against the given current command;
     * the second parameter is not stored.
     */
    public MultiTypeHandler(w3.l_2 target, a3.b0_2 unused) {
        this.kind = 12;
        this.target = target;
    }
}
