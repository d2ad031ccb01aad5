/*
 * Handles closing HTML tags while Compose annotated text is built. It shares the builder, list
 * type, list counter and paragraph flag with HtmlOpenTagHandler through Kotlin Ref objects, so the
 * two must be created with the same instances. Style tags call d on the builder to pair with the
 * call made when the tag opened. A closing li only adds a line break, and closing a list resets
 * the shared list state.
 */
package app.html;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class HtmlCloseTagHandler implements Function2 {
    public final androidx.compose.ui.text.AnnotatedString.Builder builder;
    public final ObjectRef listType;
    public final IntRef listIndex;
    public final BooleanRef paragraphPending;

    public HtmlCloseTagHandler(androidx.compose.ui.text.AnnotatedString.Builder builder, ObjectRef listType, IntRef listIndex, BooleanRef paragraphPending) {
        this.builder = builder;
        this.listType = listType;
        this.listIndex = listIndex;
        this.paragraphPending = paragraphPending;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        ((Boolean) obj2).booleanValue();
        Intrinsics.checkNotNullParameter(str, "name");
        androidx.compose.ui.text.AnnotatedString.Builder builder = this.builder;
        // The hash picks a branch and equals confirms the name, so an unlisted tag, or one whose
        // hash collides, falls through and changes nothing.
        switch (str.hashCode()) {
            case 97:
                if (str.equals("a")) {
                    builder.d();
                    break;
                }
                break;
            case 98:
                if (str.equals("b")) {
                    builder.d();
                    break;
                }
                break;
            case 105:
                if (str.equals("i")) {
                    builder.d();
                    break;
                }
                break;
            case 112:
                // Only a paragraph whose open tag set the flag, meaning one with a style
                // attribute, calls d. The flag is cleared first, so a second closing p does
                // nothing.
                if (str.equals("p") && paragraphPending.element) {
                    paragraphPending.element = false;
                    builder.d();
                    break;
                }
                break;
            case 117:
                if (str.equals("u")) {
                    builder.d();
                    break;
                }
                break;
            case 3240:
                if (str.equals("em")) {
                    builder.d();
                    break;
                }
                break;
            case 3453:
                if (str.equals("li")) {
                    // The bullet or number was written when the tag opened, so closing only ends
                    // the line.
                    builder.append('\n');
                    break;
                }
                break;
            case 3549:
            case 3735:
                if (str.equals("ol") || str.equals("ul")) {
                    // Resets the list state to neutral values, so a later li outside any list gets
                    // a bullet and the next ol starts numbering at 1.
                    listType.element = "";
                    listIndex.element = 1;
                    builder.d();
                    break;
                }
                break;
            case 99339:
                if (str.equals("del")) {
                    builder.d();
                    break;
                }
                break;
            case -891980137:
                if (str.equals("strong")) {
                    builder.d();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
