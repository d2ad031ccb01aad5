/*
 * Runs one of four posted tasks chosen by kind, each casting payload and extra to its own types.
 * Kind 1 sizes and tints an image from the badge list's laid-out position. Kind 2 hands a bitmap
 * to the player view, kind 3 builds a metric and passes it to the start trace with a
 * foreground-background value, and kind 0 forwards a sparse array.
 */
package app.widgets;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.util.LongSparseArray;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.allevan.leapmobile.pelvalia.badges.ui.BadgesFragment;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.nbaallstar.R;

import app.ui2.d0_2;

import gl.m_2;

import hm.y_2;

import java.util.ArrayList;

/**
 * Runs one of several posted tasks, chosen by kind.
 */
public final class WidgetUiTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public WidgetUiTask(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                i2.a_2.b_2.a((i2.a_2) payload, (LongSparseArray) extra);
                return;
            case 1:
                {
                    BadgesFragment fragment = (BadgesFragment) payload;
                    wp.c_2 binding = (wp.c_2) extra;
                    RecyclerView recycler = binding.d;
                    // Half the first row's height, or a fixed size of 24 when the list is empty.
                    int offset = fragment.badgeAdapter.b.size() == 0 ? d0_2.c(Integer.valueOf(24)) : recycler.getChildAt(0).getMeasuredHeight() / 2;
                    ImageView iconView = binding.i;
                    // For a list top of 100, an offset of 40 and a margin dimension of 16, the
                    // height is 156. A fractional dimension is truncated by the int cast.
                    int height = recycler.getTop() + offset + (int) fragment.requireContext().getResources()
                            .getDimension(R.dimen.badge_recycler_verticalMargin);
                    iconView.setLayoutParams(new FrameLayout.LayoutParams(binding.a.getWidth(), height));
                    ColorScope colors = dy.a_2.c.b;
                    config.AppConfig componentContext = core.AppUtils.getApp();
                    ArrayList path = colors.path("background");
                    // The tint comes from the color at path "background", with the provider's
                    // default color as the fallback.
                    iconView.setImageTintList(ColorStateList.valueOf(xr.a_2.a(componentContext, path,
                            ColorScope.Provider.defaultColors().f.a)));
                    return;
                }
            case 2:
                PlayerView.a((PlayerView) payload, (Bitmap) extra);
                return;
            default:
                {
                    AppStartTrace trace = (AppStartTrace) payload;
                    y_2.a_2 builder = (m_2.b_2) extra;
                    trace.b.c((m_2) builder.build(), gl.d_2.FOREGROUND_BACKGROUND);
                    return;
                }
        }
    }
}
