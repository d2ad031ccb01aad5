/*
 * Builds the older list screen's views in code: inflate calls the private constructor, which
 * creates every view, and then may add the root to a parent. The root is a vertical LinearLayout
 * that holds, from top to bottom, the toolbar, a one-pixel border, the filtering bar, a second
 * border, and a FrameLayout where the empty page is stacked over the RecyclerView. The filtering
 * bar, both borders and the empty page start GONE and stay hidden until their visibility is
 * changed through the public fields.
 */
package com.allevan.leapmobile.lorroren.databinding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;

/**
 * Binding of the older list screen (written by hand like the tree's other bindings): the top bar,
 * the filtering bar between its two borders (hidden until the list sets it up), the list, and the
 * empty page (image, title, subtitle) shown in its place.
 */
public final class BaseListFragmentBinding implements ViewBinding {
  public final LinearLayout root;
  public final KibaToolbar baseListToolbar;
  public final View baseListFilteringBarBorderTop;
  public final FilteringBar baseListFilteringBar;
  public final View baseListFilteringBarBorderBottom;
  public final RecyclerView baseListRecyclerView;
  public final LinearLayout baseListEmptyView;
  public final ImageView baseListEmptyViewImage;
  public final TextView baseListEmptyViewTitle;
  public final TextView baseListEmptyViewSubtitle;

  private BaseListFragmentBinding(Context context) {
    root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    baseListToolbar = new KibaToolbar(context);
    baseListFilteringBarBorderTop = border(context);
    baseListFilteringBar = new FilteringBar(context);
    // GONE takes no space, so while the bar and its borders are hidden the list sits directly
    // under the toolbar.
    baseListFilteringBar.setVisibility(View.GONE);
    baseListFilteringBarBorderBottom = border(context);
    FrameLayout content = new FrameLayout(context);
    baseListRecyclerView = new RecyclerView(context);
    // A RecyclerView with no layout manager lays out no items; this one stacks them vertically.
    baseListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    baseListEmptyView = new LinearLayout(context);
    baseListEmptyView.setOrientation(LinearLayout.VERTICAL);
    // Centres the image, title and subtitle as a group inside the empty page.
    baseListEmptyView.setGravity(Gravity.CENTER);
    baseListEmptyView.setVisibility(View.GONE);
    baseListEmptyViewImage = new ImageView(context);
    baseListEmptyViewTitle = new TextView(context);
    baseListEmptyViewSubtitle = new TextView(context);
    // The text views also centre their own text, which matters when a title or subtitle wraps onto
    // several lines.
    baseListEmptyViewTitle.setGravity(Gravity.CENTER);
    baseListEmptyViewSubtitle.setGravity(Gravity.CENTER);
    baseListEmptyView.addView(baseListEmptyViewImage);
    baseListEmptyView.addView(baseListEmptyViewTitle);
    baseListEmptyView.addView(baseListEmptyViewSubtitle);
    int match = ViewGroup.LayoutParams.MATCH_PARENT;
    int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
    content.addView(baseListRecyclerView, new FrameLayout.LayoutParams(match, match));
    // Both children fill the FrameLayout, and the one added later is drawn over the earlier one,
    // so the empty page covers the list when it is shown.
    content.addView(baseListEmptyView, new FrameLayout.LayoutParams(match, match));
    root.addView(baseListToolbar, new LinearLayout.LayoutParams(match, wrap));
    // A height of 1 is in pixels, not dp, so each border is one physical pixel tall at any screen
    // density.
    root.addView(baseListFilteringBarBorderTop, new LinearLayout.LayoutParams(match, 1));
    root.addView(baseListFilteringBar, new LinearLayout.LayoutParams(match, wrap));
    root.addView(baseListFilteringBarBorderBottom, new LinearLayout.LayoutParams(match, 1));
    // Height 0 with weight 1 gives the content all the height the toolbar, bar and borders leave;
    // while the filtering bar is hidden, that is everything below the toolbar.
    root.addView(content, new LinearLayout.LayoutParams(match, 0, 1f));
  }

  /**
   * Each border is a plain View with no background set here, and it starts hidden together with
   * the filtering bar.
   */
  private static View border(Context context) {
    View view = new View(context);
    view.setVisibility(View.GONE);
    return view;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static BaseListFragmentBinding inflate(LayoutInflater inflater) {
    // Shorthand for a binding that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  public static BaseListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    BaseListFragmentBinding binding = new BaseListFragmentBinding(inflater.getContext());
    // When attaching, the root is added with the parent's default layout params, because none are
    // given here; otherwise the root is returned detached.
    if (attachToParent && parent != null) parent.addView(binding.root);
    return binding;
  }
}
