/*
 * Builds a DetailFragmentBinding from the detail_fragment layout by hand. The layout is inflated
 * without a parent, each required child is looked up through ChildViewFinder and cast to its
 * expected widget type, and two nested include roots are wrapped in their own binding classes. The
 * lookups run strictly in sequence, so the order of the val declarations decides which missing ID
 * is reported when several are absent. Nothing is cached: every invoke inflates a fresh view tree,
 * and the finished binding receives the root and children through DetailFragmentBinding's
 * constructor by position.
 */
package com.allevan.event.activity.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import bindingutils.ChildViewFinder
import com.google.android.material.textview.MaterialTextView
import com.allevan.lorroren.tags.ui.TagDisplayView
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.nbaallstar.R
import databinding.DetailFragmentBinding
import databinding.DetailScheduleItemBinding
import databinding.DetailStageBinding

// Inflates the detail layout; the first missing child view aborts with its resource name
object DetailFragmentBindingInflater : (LayoutInflater) -> DetailFragmentBinding {
    /**
     * Implementing the function type lets this object be passed anywhere a (LayoutInflater) ->
     * DetailFragmentBinding is expected. Each call returns a new, unattached tree, and the caller
     * must add root to a parent.
     */
    override fun invoke(inflater: LayoutInflater): DetailFragmentBinding {
        // A null parent with attachToRoot false means the returned root is the layout's own top
        // view and is not added to any container. Layout params that a parent would supply are not
        // applied here.
        val root = inflater.inflate(R.layout.detail_fragment, null, false)
        // Each lookup follows the same pattern. The nullable cast via as T? turns a missing view
        // into null for the elvis branch. A view that is found but has the wrong class still
        // throws ClassCastException and never reaches the message below.
        val detailDescriptionTextView =
            ChildViewFinder.findChildView(R.id.detailDescriptionTextView, root) as MaterialTextView? ?: run {
                // getResourceName yields the package:type/entry form, for example a name ending in
                // id/detailDescriptionTextView, so the exception names the exact layout ID that is
                // absent. The empty-string concatenation adds nothing to that name.
                val resName =
                    "" + root.resources.getResourceName(R.id.detailDescriptionTextView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val detailDescriptionTitleTextView =
            ChildViewFinder.findChildView(R.id.detailDescriptionTitleTextView, root) as MaterialTextView? ?: run {
                val resName =
                    "" + root.resources.getResourceName(R.id.detailDescriptionTitleTextView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val detailFavoriteAddRemove =
            ChildViewFinder.findChildView(R.id.detailFavoriteAddRemove, root) as AppCompatImageView? ?: run {
                val resName =
                    "" + root.resources.getResourceName(R.id.detailFavoriteAddRemove) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val detailHeaderGoneSpacing =
            ChildViewFinder.findChildView(R.id.detailHeaderGoneSpacing, root) as Space? ?: run {
                val resName =
                    "" + root.resources.getResourceName(R.id.detailHeaderGoneSpacing) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val detailHeaderView = ChildViewFinder.findChildView(R.id.detailHeaderView, root) as AppCompatImageView?
            ?: run {
                val resName = "" + root.resources.getResourceName(R.id.detailHeaderView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val detailProgressBar = ChildViewFinder.findChildView(R.id.detailProgressBar, root) as ProgressBar? ?: run {
            val resName = "" + root.resources.getResourceName(R.id.detailProgressBar) + ""
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // No cast here: the included schedule item is kept as a plain View because only the
        // binding built on the next statement is passed on.
        val detailScheduleItemView = ChildViewFinder.findChildView(R.id.detailScheduleItemView, root)
            ?: run {
                val resName = "" + root.resources.getResourceName(R.id.detailScheduleItemView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        // The include's root must be found first. bind then works within that sub-tree, so any
        // check on the include's own children is done by DetailScheduleItemBinding, not by this
        // object.
        val detailScheduleItem =
            DetailScheduleItemBinding.bind(detailScheduleItemView)
        val detailScheduleItemsTitleTextView =
            ChildViewFinder.findChildView(R.id.detailScheduleItemsTitleTextView, root) as MaterialTextView? ?: run {
                val resName =
                    "" + root.resources.getResourceName(R.id.detailScheduleItemsTitleTextView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val detailScheduleRecyclerView =
            ChildViewFinder.findChildView(R.id.detailScheduleRecyclerView, root) as RecyclerView? ?: run {
                val resName =
                    "" + root.resources.getResourceName(R.id.detailScheduleRecyclerView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val detailScrollView = ChildViewFinder.findChildView(R.id.detailScrollView, root) as NestedScrollView? ?: run {
            val resName = "" + root.resources.getResourceName(R.id.detailScrollView) + ""
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // The gradient overlay is kept as an untyped View, so any widget class placed under this
        // ID is accepted.
        val detailShowMoreGradientView =
            ChildViewFinder.findChildView(R.id.detailShowMoreGradientView, root) ?: run {
                val resName =
                    "" + root.resources.getResourceName(R.id.detailShowMoreGradientView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        // Group is a ConstraintLayout helper rather than a drawn view. It is found by ID like the
        // others, and the cast requires the layout to declare it as the androidx Group class.
        val detailShowMoreGroup = ChildViewFinder.findChildView(R.id.detailShowMoreGroup, root) as Group? ?: run {
            val resName = "" + root.resources.getResourceName(R.id.detailShowMoreGroup) + ""
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val detailShowMoreIcon = ChildViewFinder.findChildView(R.id.detailShowMoreIcon, root) as ImageView? ?: run {
            val resName = "" + root.resources.getResourceName(R.id.detailShowMoreIcon) + ""
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val detailShowMoreTextView =
            ChildViewFinder.findChildView(R.id.detailShowMoreTextView, root) as MaterialTextView? ?: run {
                val resName =
                    "" + root.resources.getResourceName(R.id.detailShowMoreTextView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        // This uses the same include pattern as the schedule item: the stage root is looked up
        // untyped and then wrapped by DetailStageBinding.bind.
        val detailStageView = ChildViewFinder.findChildView(R.id.detailStageView, root) ?: run {
            val resName = "" + root.resources.getResourceName(R.id.detailStageView) + ""
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val detailStage = DetailStageBinding.bind(detailStageView)
        val detailSubtitleTextView =
            ChildViewFinder.findChildView(R.id.detailSubtitleTextView, root) as MaterialTextView? ?: run {
                val resName =
                    "" + root.resources.getResourceName(R.id.detailSubtitleTextView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }

        // A layout that uses a subclass of TagDisplayView passes this cast, but any unrelated
        // class under this ID throws.
        val detailTagDisplay = ChildViewFinder.findChildView(R.id.detailTagDisplay, root) as TagDisplayView? ?: run {
            val resName = "" + root.resources.getResourceName(R.id.detailTagDisplay) + ""
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val detailTitleTextView = ChildViewFinder.findChildView(R.id.detailTitleTextView, root) as MaterialTextView?
            ?: run {
                val resName = "" + root.resources.getResourceName(R.id.detailTitleTextView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }

        val detailWidgetCollectionView =
            ChildViewFinder.findChildView(R.id.detailWidgetCollectionView, root) as WidgetCollectionView?
            ?: run {
                val resName = "" + root.resources.getResourceName(R.id.detailWidgetCollectionView) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        // The navigation buttons use snake_case IDs, while the local names are the shorter navBack
        // and navClose. The error message still reports the resource ID.
        val navBack = ChildViewFinder.findChildView(R.id.navigate_back_button, root) as NavigateBackButton?
            ?: run {
                val resName = "" + root.resources.getResourceName(R.id.navigate_back_button) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val navClose = ChildViewFinder.findChildView(R.id.navigate_close_button, root) as NavigateCloseButton?
            ?: run {
                val resName = "" + root.resources.getResourceName(R.id.navigate_close_button) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val scheduleDetailName = ChildViewFinder.findChildView(R.id.scheduleDetailName, root) as ConstraintLayout?
            ?: run {
                val resName = "" + root.resources.getResourceName(R.id.scheduleDetailName) + ""
                throw NullPointerException("Missing required view with ID: $resName")
            }
        // Arguments are positional, so this order must match DetailFragmentBinding's constructor
        // exactly. Swapping two views of the same type, such as two MaterialTextViews, would still
        // compile and bind the wrong widget. The root cast throws ClassCastException if the
        // layout's top element is not a ConstraintLayout.
        return DetailFragmentBinding(
            root as ConstraintLayout,
            detailDescriptionTextView,
            detailDescriptionTitleTextView,
            detailFavoriteAddRemove,
            detailHeaderGoneSpacing,
            detailHeaderView,
            detailProgressBar,
            detailScheduleItem,
            detailScheduleItemsTitleTextView,
            detailScheduleRecyclerView,
            detailScrollView,
            detailShowMoreGradientView,
            detailShowMoreGroup,
            detailShowMoreIcon,
            detailShowMoreTextView,
            detailStage,
            detailSubtitleTextView,
            detailTagDisplay,
            detailTitleTextView,
            detailWidgetCollectionView,
            navBack,
            navClose
        )
    }
}
