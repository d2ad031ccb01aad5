/*
 * Two Function2 callbacks share this class. Kind 0 composes factory.b with content, as
 * ComposeLambdaAdapter kind 0 does. Kind 1 fills a text context menu from the state held in s1_2.
 * It reads the text and selection and maps the selection through the offset mapping. It uses a
 * cached TextClassification only when that matches both, places the classification's actions
 * around the default items, and finally calls y0.d_2.a with the same text and range.
 */
package app.ui.composable;

import android.app.RemoteAction;
import android.content.Context;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import com.lansano.otpublishers.headless.Internal.Helper.u_2;

import app.ui.composable.c_2;

import app.editor.a0_2;
import app.editor.h1_2;
import app.editor.s1_2;
import app.editor.t_2;
import app.editor.y1_2;
import app.editor.y_2;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import r3.n0_2;

import kotlin.Unit;

import w3.x_2;

public final class SmartActionsRenderer implements Function2 {

  public final int kind;
  public final Object target;
  public final Object owner;

  /**
   * Sets kind 0; the int argument is not read.
   */
  public SmartActionsRenderer(c_2 factory, kotlin.jvm.functions.Function0 content, int unused) {
    kind = 0;
    target = factory;
    this.owner = content;
  }

  @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        // Any kind other than 0 takes the menu branch.
        switch (kind) {
            case 0:
                {
                    c_2 factory = (c_2) target;
                    kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) owner;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                    factory.b(content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                    return Unit.INSTANCE;
                }
            default:
                {
                    s1_2 manager = (s1_2) target;
                    CoroutineScope scope = (CoroutineScope) owner;
                    z0.a_2 menu = (z0.a_2) arg1;
                    Context context = (Context) arg2;
                    boolean editable = manager.l();
                    androidx.compose.ui.text.AnnotatedString annotated = manager.o();
                    TextClassification classification = null;
                    String text;
                    if (annotated != null) {
                        text = annotated.b;
                    } else {
                        text = null;
                    }
                    n0_2 selection = manager.w;
                    n0_2 mappedSelection;
                    // The start comes from the high 32 bits and the end from the low 32 bits; a
                    // packed value of (3L << 32) | 8 maps offsets 3 and 8, and u_2.a repacks the
                    // results.
                    if (selection != null) {
                        long packed = selection.a;
                        x_2 offsetMapping = manager.b;
                        // map both selection ends through the offset mapping
                        long mappedRange = u_2.a(offsetMapping.b((int) (packed >> 32)), offsetMapping.b((int) (packed & 0xffffffffL)));
                        mappedSelection = new n0_2(mappedRange);
                    } else {
                        mappedSelection = null;
                    }
                    t_2 provider = manager.i;
                    y1_2 addDefaultItems = new y1_2(manager, scope, context);
                    ProvidableCompositionLocal localState = a0_2.a;
                    // The classifier path needs text, a mapped selection and a y_2 provider.
                    // Without them only the default items are added, plus y0.d_2.a when text and
                    // selection both exist.
                    if (text != null && mappedSelection != null && provider != null && provider instanceof y_2) {
                        y_2 classifier = (y_2) provider;
                        long range = mappedSelection.a;
                        Object itemOwner = classifier.h;
                        uc0.b_2 lock = classifier.e;
                        // The cache is read only when lock.e() returns true, and lock.o(null)
                        // follows that read; otherwise classification stays null.
                        if (lock.e()) {
                            h1_2 cached = (h1_2) ((MutableState) classifier.g).getValue();
                            // A cached result counts only if its range matches the mapped
                            // selection and its text equals the current text, so an entry for
                            // other text or another range is dropped.
                            classification = cached != null && n0_2.b(range, cached.b) && kotlin.jvm.internal.Intrinsics.areEqual(text, cached.a) ? cached.c
                                    : null;
                            lock.o(null);
                        }
                        // With no usable classification the menu gets just the default items.
                        if (classification == null) {
                            addDefaultItems.invoke(menu);
                        } else {
                            boolean empty = classification.getActions().isEmpty();
                            int index = 0;
                            // With actions present, the item for action 0 comes first. With none,
                            // one item using index -1 is added, but only when there is an icon or
                            // label and also an intent or click listener.
                            if (!empty) {
                                a1.i_2 item = new a1.i_2(itemOwner, classification, 0);
                                menu.a.g(item);
                            } else if ((classification.getIcon() != null
                                    || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent()
                                    != null || classification.getOnClickListener() != null)) {
                                a1.i_2 item = new a1.i_2(itemOwner, classification, -1);
                                menu.a.g(item);
                            }
                            // Default items go after the first classification item and before the
                            // remaining actions.
                            addDefaultItems.invoke(menu);
                            List<RemoteAction> actions = classification.getActions();
                            int size = actions.size();
                            for (; index < size; index++) {
                                RemoteAction action = actions.get(index);
                                // Index 0 was added above, so the loop adds actions 1 onward; with
                                // three actions the order is action 0, defaults, action 1, action
                                // 2.
                                if (index > 0) {
                                    a1.i_2 item = new a1.i_2(itemOwner, classification, index);
                                    menu.a.g(item);
                                }
                            }
                        }
                        // Runs in the classifier path whether or not a cached classification
                        // matched.
                        y0.d_2.a(menu, context, editable, text, mappedSelection.a);
                    } else {
                        addDefaultItems.invoke(menu);
                        if (text != null && mappedSelection != null) {
                            y0.d_2.a(menu, context, editable, text, mappedSelection.a);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }

  /**
   * Sets kind 1 for the menu branch.
   */
  public SmartActionsRenderer(s1_2 state, CoroutineScope scope) {
    this.kind = 1;
    this.target = state;
    this.owner = scope;
  }
}
