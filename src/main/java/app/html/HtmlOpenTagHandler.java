/*
 * Handles opening HTML tags while Compose annotated text is built from a base TextStyle. It writes
 * to the same builder and Ref state that HtmlCloseTagHandler reads. Inline tags (b, strong, i, em,
 * u, del) call h with a style derived from the base style's a field, p with a style attribute and
 * ol/ul call i with a paragraph style, br and li append text, and a adds a clickable link. Each
 * call here should have a matching close, which calls d, so pushes and closes stay balanced.
 */
package app.html;

import c4.i_2;
import c4.n_2;

import com.lansano.otpublishers.headless.Internal.Helper.u_2;

import app.compose.view.y2_2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;

import androidx.compose.ui.graphics.Color;

import r3.l0_2;
import r3.m_2;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import androidx.compose.ui.text.font.FontWeight;
import v3.w_2;

public final class HtmlOpenTagHandler implements Function3 {
    public final androidx.compose.ui.text.AnnotatedString.Builder builder;
    public final TextStyle style;
    public final ObjectRef listType;
    public final IntRef listIndex;
    public final y2_2 linkOpener;
    public final BooleanRef paragraphPending;

    public HtmlOpenTagHandler(androidx.compose.ui.text.AnnotatedString.Builder builder, TextStyle style, ObjectRef listType, IntRef listIndex, y2_2 linkOpener, BooleanRef paragraphPending) {
        this.builder = builder;
        this.style = style;
        this.listType = listType;
        this.listIndex = listIndex;
        this.linkOpener = linkOpener;
        this.paragraphPending = paragraphPending;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        Map map = (Map) obj2;
        ((Boolean) obj3).getClass();
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(map, "attributes");
        androidx.compose.ui.text.AnnotatedString.Builder builder = this.builder;
        TextStyle style = this.style;
        ObjectRef listType = this.listType;
        IntRef listIndex = this.listIndex;
        final y2_2 linkOpener = this.linkOpener;
        BooleanRef paragraphPending = this.paragraphPending;
        switch (str.hashCode()) {
            case 98:
                if (str.equals("b")) {
                    // b and strong pass identical arguments, as do i and em, so each pair renders
                    // the same.
                    builder.h(r3.f0_2.a(style.a, 0L, FontWeight.y, null, null, 65531));
                    break;
                }
                break;
            case 105:
                if (str.equals("i")) {
                    builder.h(r3.f0_2.a(style.a, 0L, null, new w_2(1), null, 65527));
                    break;
                }
                break;
            case 112:
                if (str.equals("p")) {
                    // A p without a style attribute pushes nothing and leaves the flag false, so
                    // its closing tag skips d and the two stay balanced.
                    String str2 = (String) map.get("style");
                    if (str2 != null) {
                        // Lowercasing with Locale.ROOT keeps the match independent of the device
                        // locale. The compare is exact: "TEXT-ALIGN: RIGHT;" matches the right
                        // branch, but "text-align:center" (no space) falls to the last style.
                        String lowerCase = str2.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        builder.i((lowerCase.equals("text-align: center;") ? new TextStyle(0L, 0L, null, null, 0L, 3, 0L, 16744447) : lowerCase.equals("text-align: right;") ? new TextStyle(0L, 0L, null, null, 0L, 2, 0L, 16744447) : new TextStyle(0L, 0L, null, null, 0L, 1, 0L, 16744447)).b);
                        // Set only after a paragraph style was pushed, which tells the close
                        // handler it has one to end.
                        paragraphPending.element = true;
                        break;
                    }
                }
                break;
            case 117:
                if (str.equals("u")) {
                    builder.h(r3.f0_2.a(style.a, 0L, null, null, i_2.c, 61439));
                    break;
                }
                break;
            case 3152:
                if (str.equals("br")) {
                    builder.append('\n');
                    break;
                }
                break;
            case 97:
                if (str.equals("a")) {
                    String str3 = (String) map.get("href");
                    // An <a> without href adds no link. It pushes the base style so that the
                    // matching close tag still has an entry to pop.
                    if (str3 == null) {
                        builder.h(style.a);
                        break;
                    }
                    // The href is stored unchanged on the listener, which rewrites it only when
                    // clicked. The link style is derived from the base style, with Color.g and
                    // i_2.c.
                    builder.f(new m_2.b_2(str3, new l0_2(r3.f0_2.a(style.a, Color.g, null, null, i_2.c, 61438), 14), new UriClickListener(str3, linkOpener)));
                    int length = builder.a.length();
                    String str4 = str3;
                    // Both bounds come from builder.a.length() with nothing appended between the
                    // two reads, so this URL annotation starts and ends at the same position.
                    builder.c.add(new androidx.compose.ui.text.AnnotatedString.Builder.a_2(new r3.h0_2(str4), length, builder.a.length(), "URL"));
                    break;
                }
                break;
            case 3453:
                if (str.equals("li")) {
                    // Inside an ol the current counter is written: with listIndex at 1, three
                    // items get "1. ", "2. " and "3. ". Every other case, including an li outside
                    // any list, gets a bullet.
                    if (Intrinsics.areEqual(listType.element, "ol")) {
                        builder.b(listIndex.element + ". ");
                    } else {
                        builder.b("\u2022 ");
                    }
                    // Bullets increment the counter as well, but only ol items read it.
                    listIndex.element++;
                    break;
                }
                break;
            case 3549:
            case 3735:
                if (!str.equals("ol") && !str.equals("ul")) {
                    break;
                } else {
                    // The counter is not reset here. Numbering starts from whatever value the last
                    // list close (which sets 1) or the caller left.
                    listType.element = str;
                    // The list paragraph style copies the base style, changing only the n_2 value
                    // built from u_2.s(16) twice.
                    builder.i(TextStyle.a(style, 0L, 0L, null, null, null, 0L, null, 0L, new n_2(u_2.s(16), u_2.s(16)), null, null, 16515071).b);
                    break;
                }
            case 3240:
                if (str.equals("em")) {
                    builder.h(r3.f0_2.a(style.a, 0L, null, new w_2(1), null, 65527));
                    break;
                }
                break;
            case 99339:
                if (str.equals("del")) {
                    builder.h(r3.f0_2.a(style.a, 0L, null, null, i_2.d, 61439));
                    break;
                }
                break;
            case -891980137:
                if (str.equals("strong")) {
                    builder.h(r3.f0_2.a(style.a, 0L, FontWeight.y, null, null, 65531));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
