/*
 * Runs one of sixteen behaviours, chosen by the selector, on the captured target and the call
 * argument, casting both to the types the chosen branch expects. Most branches forward to a helper
 * or dispatch an action to a view model. Others read or update state and return a Boolean, an Int
 * or Unit. Branch 4 builds the drawing of a border around a node's shape. It keeps a lazily
 * created BorderCache on the node, holding a path, a bitmap, a canvas and a draw scope, which
 * later calls reuse. That branch registers exactly one draw block on the scope through onDraw.
 */
package app.dispatch

import activity.ResultLauncher
import bitmaps.Bitmaps
import border.BorderCache
import border.BorderNode
import border.CachedBitmapBlock
import border.CornerMath
import border.PathFillBlock
import border.RectBlock
import border.RoundRectBlock
import canvases.Canvases
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineData
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView
import com.allevan.leapmobile.lorroren.inbox.ui.InboxFragment
import com.allevan.leapmobile.lorroren.inbox.ui.InboxListItem
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginAction
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingLayoutData
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel
import com.dranotix.purchase.internal.util.Event
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.event_tickets.EventTicketsListView
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt
import contentdraw.ContentBlock
import draw.CacheScope
import drawscope.CanvasScope
import drawscope.DrawArea
import drawscope.DrawStyle
import drawscope.FillStyle
import drawscope.StrokeStyle
import geometry.RoundedRect
import geometry.SizeMath
import graphics.BitmapCanvas
import graphics.BitmapConfig
import graphics.BitmapImage
import graphics.Colors
import graphics.PathShape
import graphics.Paths
import graphics.ShapeOutline
import graphics.SolidBrush
import graphics.TintFilter
import input.InputValue
import app.interests.InterestState
import kotlin.jvm.internal.Ref
import lazylist.ItemProviderHolder
import pathdraw.PathDrawBlock
import runtime.IntValueState
import runtime.MutableValue
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import shapes.RoundRectMath
import textinput.TextInputNode
import textlayout.LayoutInput
import textlayout.LayoutResult
import textlayout.TextStyles
import textsource.TextSource
import unit.DpMath

import java.net.URI

/**
 * Function object whose behaviour is chosen by [selector]; [target] is the value the chosen branch works on.
 */
class SwitchFunction(
    val target: Any?,
    val selector: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Selectors 0 through 14 have their own branch. Any other selector takes the last branch,
        // which needs an InboxFragment target and an Int position.
        val result = when (selector) {
            0 -> Step3SectionKt.x(target as ResultLauncher, arg as Boolean)
            1 -> {
                (target as MutableValue<InputValue>).setValue(arg as InputValue)
                Unit
            }
            2 -> {
                val state = target as InterestState
                val receiver = arg as SemanticsReceiver
                SemanticsSetters.applyValue(state.description, receiver)
                Unit
            }
            3 -> {
                val node = target as TextInputNode
                val source = arg as TextSource
                // Both the pending and the active flags are set to true before the text is
                // committed. The branch always returns true.
                val pending = node.inputState.isPending
                val flag = true
                pending.setValue(flag)
                node.inputState.isActive.setValue(flag)
                val state = node.inputState
                val text = source.text()
                // The text from the source must be a String, or the cast throws.
                TextInputNode.commitText(state, text as String, node.inputOptions)
                flag
            }
            4 -> {
                val node = target as BorderNode
                val scope = arg as CacheScope
                val width = node.width
                // A border is built only when the scaled width is not negative and the smaller
                // side of the size is positive. Otherwise ContentBlock(7) is registered instead.
                val drawResult = if (scope.getDensity() * width >= 0.0f && SizeMath.minDimension(scope.params.size()) > 0.0f) {
                    // A width equal to zero is drawn one pixel wide. Any other width is scaled by
                    // density and rounded up, so a width of 1.5 at density 2 gives 3.
                    val strokeWidth = if (DpMath.isEqual(node.width, 0.0f)) {
                        1.0f
                    } else {
                        val currentWidth = node.width
                        Math.ceil((scope.getDensity() * currentWidth).toDouble()).toFloat()
                    }
                    val minDimension = SizeMath.minDimension(scope.params.size())
                    // The border is capped at half the smaller side, rounded up. For a 100 by 10
                    // size with a stroke of 8, this gives min(8, 5) = 5.
                    val borderSize = Math.min(strokeWidth, Math.ceil((minDimension / 2f).toDouble()).toFloat())
                    // The top-left offset puts halfBorder on both axes.
                    val halfBorder = borderSize / 2f
                    // Two floats packed into one long: high bits x, low bits y.
                    val topLeft = (halfBorder.toRawBits().toLong() shl 32) or (halfBorder.toRawBits().toLong() and 0xffffffffL)
                    // The inset size is the full size minus one border on each axis, so 100 by 10
                    // with a border of 5 gives 95 by 5.
                    val insetWidth = Float.fromBits((scope.params.size() shr 32).toInt()) - borderSize
                    val insetHeight = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - borderSize
                    val insetSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    // With a smaller side of 10, a border of 5 gives strokeSize 10, which is not
                    // greater than 10, so the border is stroked. A border of 6 would fill the
                    // whole area.
                    val strokeSize = borderSize * 2f
                    // The border covers the whole shape when twice its width exceeds the smaller side.
                    val fillArea = strokeSize > SizeMath.minDimension(scope.params.size())
                    val outline = node.shape.createOutline(scope.params.size(), scope.params.getLayoutDirection(), scope)
                    when (outline) {
                        is ShapeOutline.OfPath -> {
                            val brush = node.brush
                            val shapePath = outline.path
                            // A path outline that is fully covered is filled directly. Otherwise
                            // the border is drawn into an offscreen bitmap.
                            if (fillArea) {
                                scope.onDraw(PathFillBlock(0, outline, brush))
                            } else {
                                val colorFilter: TintFilter?
                                val config: Int
                                // A solid brush draws with config 1 and a tint filter in the brush
                                // colour at full alpha. Any other brush uses config 0 and no
                                // filter.
                                if (brush is SolidBrush) {
                                    val opaqueColor = Colors.withAlpha(1.0f, brush.color)
                                    colorFilter = TintFilter(5, opaqueColor)
                                    config = 1
                                } else {
                                    colorFilter = null
                                    config = 0
                                }
                                val bounds = shapePath.getBounds()
                                // The cache and its path are created on first use and then kept on
                                // the node, so later draws reuse the same objects.
                                if (node.cache == null) {
                                    node.cache = BorderCache(0)
                                }
                                val pathCache = node.cache!!
                                var borderPath = pathCache.path
                                if (borderPath == null) {
                                    borderPath = Paths.create()
                                    pathCache.path = borderPath
                                }
                                // The reused path is reset first. It then holds the shape's
                                // bounding rectangle, combined with the shape path using operation
                                // 0.
                                borderPath.reset()
                                PathShape.addRect(borderPath, bounds)
                                borderPath.combine(borderPath, shapePath, 0)
                                val bitmapRef = Ref.ObjectRef<BitmapImage>()
                                val right = bounds.right
                                val top = bounds.top
                                val left = bounds.left
                                // The bitmap size packs the rounded-up width into the high 32 bits
                                // and the rounded-up height into the low 32 bits. Bounds from 0.5
                                // to 10.2 give a width of ceil(9.7) = 10.
                                val bitmapSize = (Math.ceil((right - left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                        (Math.ceil((bounds.bottom - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                                val cache = node.cache!!
                                val cachedBitmap = cache.bitmap
                                val cachedCanvas = cache.canvas
                                val currentConfig = if (cachedBitmap != null) BitmapConfig(cachedBitmap.config()) else null
                                // There are three cases. With no cached bitmap, the config does
                                // not match. A cached bitmap with config value 0 matches any
                                // requested config. Any other cached config must equal the
                                // requested one.
                                val configMatches = if (currentConfig == null || currentConfig.value != 0) {
                                    val bitmapConfig = if (cachedBitmap != null) BitmapConfig(cachedBitmap.config()) else null
                                    bitmapConfig != null && config == bitmapConfig.value
                                } else {
                                    true
                                }

                                // Reuse the cached bitmap only when it is large enough and has a fitting config.
                                val imageBitmap: BitmapImage
                                val imageCanvas: BitmapCanvas
                                // The comparison uses bitmapSize against the cached bitmap's
                                // width and height.
                                if (cachedBitmap != null && cachedCanvas != null &&
                                        !((bitmapSize shr 32).toInt() > cachedBitmap.bitmap.width) &&
                                        !((bitmapSize and 0xffffffffL).toInt() > cachedBitmap.bitmap.height) &&
                                        configMatches
                                ) {
                                    // Reuse keeps a bitmap that may be larger than this draw
                                    // needs. Smaller or mismatched bitmaps are replaced, and the
                                    // new bitmap and canvas are both stored in the cache.
                                    imageBitmap = cachedBitmap
                                    imageCanvas = cachedCanvas
                                } else {
                                    imageBitmap = Bitmaps.create((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                    cache.bitmap = imageBitmap
                                    imageCanvas = Canvases.create(imageBitmap)
                                    cache.canvas = imageCanvas
                                }
                                // The offscreen draw scope is also created once and kept in the
                                // cache.
                                var canvasScope = cache.drawScope
                                if (canvasScope == null) {
                                    canvasScope = CanvasScope()
                                    cache.drawScope = canvasScope
                                }
                                val context = canvasScope.context
                                val params = canvasScope.params
                                val drawSize = io.sentry.config.b_2.O(bitmapSize)
                                val layoutDirection = scope.params.getLayoutDirection()
                                val previousDensity = params.density
                                val previousLayoutDirection = params.layoutDirection
                                val previousCanvas = params.canvas
                                val previousSize = params.size
                                // The shared scope's density, direction, canvas and size are
                                // saved, pointed at the offscreen canvas, and set back after
                                // drawing.
                                params.density = scope
                                params.layoutDirection = layoutDirection
                                params.canvas = imageCanvas
                                params.size = drawSize
                                imageCanvas.save()
                                // The whole draw area at offset 0 is painted with Colors.black
                                // before the border is drawn.
                                DrawArea.drawRectDefault(canvasScope, Colors.black, 0L, drawSize, 0.0f, null, 58)
                                val translateX = -left
                                val translateY = -top
                                // Translating by the negated top-left moves the shape's bounds
                                // onto the bitmap origin. The finally block undoes the translation
                                // even if drawing throws.
                                context.transform.translate(translateX, translateY)
                                try {
                                    // The outline is stroked at strokeSize, which is twice the
                                    // border, so this stroke is a full border wide on each side of
                                    // the outline.
                                    DrawArea.drawPathDefault(canvasScope, outline.path, brush, 0.0f, StrokeStyle(strokeSize, 0.0f, 0, 0, null, 30), null, 0, 52)
                                    val scaledWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
                                    // The scale factors enlarge the drawing by one pixel per axis
                                    // around the centre. A width of 10 gives (10 + 1) / 10 = 1.1.
                                    val scaleX = (scaledWidth + 1f) / Float.fromBits((canvasScope.size() shr 32).toInt())
                                    val scaleY = (Float.fromBits((canvasScope.size() and 0xffffffffL).toInt()) + 1f) /
                                            Float.fromBits((canvasScope.size() and 0xffffffffL).toInt())
                                    val center = canvasScope.center()
                                    val savedSize = context.size()
                                    context.canvas().save()
                                    try {
                                        context.transform.scale(scaleX, scaleY, center)
                                        // The combined path is filled under that scale. The canvas
                                        // and the saved size are restored in finally.
                                        DrawArea.drawPathDefault(canvasScope, borderPath, brush, 0.0f, null, null, 0, 28)
                                    } finally {
                                        context.canvas().restore()
                                        context.setSize(savedSize)
                                    }
                                } finally {
                                    context.transform.translate(-translateX, -translateY)
                                }
                                imageCanvas.restore()
                                params.density = previousDensity
                                params.layoutDirection = previousLayoutDirection
                                params.canvas = previousCanvas
                                params.size = previousSize
                                // The finished bitmap goes through an ObjectRef into a
                                // CachedBitmapBlock, together with the bounds, the packed size and
                                // the optional tint filter.
                                imageBitmap.prepareToDraw()
                                bitmapRef.element = imageBitmap
                                scope.onDraw(CachedBitmapBlock(bounds, bitmapRef, bitmapSize, colorFilter))
                            }
                        }
                        is ShapeOutline.OfRoundRect -> {
                            val brush = node.brush
                            val roundRect = outline.roundRect
                            // A simple round rect is drawn by one RoundRectBlock using the
                            // precomputed offsets, sizes and stroke. Other round rects are built
                            // as a path.
                            if (RoundRectMath.isSimple(roundRect)) {
                                val cornerRadius = roundRect.topLeftRadius
                                val stroke = StrokeStyle(borderSize, 0.0f, 0, 0, null, 30)
                                scope.onDraw(RoundRectBlock(fillArea, brush, cornerRadius, halfBorder, borderSize, topLeft, insetSize, stroke))
                            } else {
                                if (node.cache == null) {
                                    node.cache = BorderCache(0)
                                }
                                val pathCache = node.cache!!
                                var borderPath = pathCache.path
                                if (borderPath == null) {
                                    borderPath = Paths.create()
                                    pathCache.path = borderPath
                                }
                                borderPath.reset()
                                PathShape.addRoundRect(borderPath, roundRect)
                                // When not filling, an inner round rect is combined with the outer
                                // one. It runs from (borderSize, borderSize) to (width -
                                // borderSize, height - borderSize), so 100 by 40 with a border of
                                // 4 gives 4, 4, 96, 36. Each corner radius is shrunk by the
                                // border.
                                if (!fillArea) {
                                    val innerPath = Paths.create()
                                    val innerRight = roundRect.width() - borderSize
                                    val innerBottom = roundRect.height() - borderSize
                                    val topLeftRadius = CornerMath.shrink(borderSize, roundRect.topLeftRadius)
                                    val topRightRadius = CornerMath.shrink(borderSize, roundRect.topRightRadius)
                                    val bottomLeftRadius = CornerMath.shrink(borderSize, roundRect.bottomLeftRadius)
                                    val bottomRightRadius = CornerMath.shrink(borderSize, roundRect.bottomRightRadius)
                                    PathShape.addRoundRect(
                                        innerPath,
                                        RoundedRect(borderSize, borderSize, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                    )
                                    borderPath.combine(borderPath, innerPath, 0)
                                }
                                scope.onDraw(PathDrawBlock(1, borderPath, brush))
                            }
                        }
                        is ShapeOutline.OfRect -> {
                            val brush = node.brush
                            // A filled rect covers the full size at offset 0. A stroked rect uses
                            // the inset offset, the inset size and a stroke one border wide.
                            val rectOffset = if (fillArea) 0L else topLeft
                            val rectSize = if (fillArea) scope.params.size() else insetSize
                            val style: DrawStyle = if (fillArea) FillStyle.instance else StrokeStyle(borderSize, 0.0f, 0, 0, null, 30)
                            scope.onDraw(RectBlock(brush, rectOffset, rectSize, style))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    scope.onDraw(ContentBlock(7))
                }
                drawResult
            }
            5 -> {
                val node = target as androidx.compose.foundation.text.modifiers.b_2
                val results = arg as MutableList<Any?>
                var layoutResult: LayoutResult? = null
                // When there is no current layout, nothing is added to the list and the branch
                // returns false.
                val current = node.M1().o_2
                if (current != null) {
                    val input = current.input
                    val colorSource = node.x
                    // A new layout input copies every field of the current input except the style.
                    // The style comes from merging node.b with the colour from node.x, or with
                    // Colors.unspecified when x is null.
                    val updatedInput = LayoutInput(
                        input.text,
                        TextStyles.mergeDefault(
                            node.b,
                            if (colorSource != null) colorSource.color() else Colors.unspecified,
                            0L, null, null, null, 0L, 0, 0L, 16777214
                        ),
                        input.placeholders,
                        input.maxLines,
                        input.softWrap,
                        input.overflow,
                        input.density,
                        input.layoutDirection,
                        input.fontResolver,
                        input.constraints,
                    )
                    val size = current.size
                    // The result reuses the current paragraphs and size with the updated input. It
                    // is appended to the caller's list, and the branch returns true.
                    layoutResult = LayoutResult(updatedInput, current.paragraphs, size)
                    results.add(layoutResult)
                }
                layoutResult != null
            }
            6 -> PurchaseFragment.P(target as PurchaseFragment, arg as Event<*>)
            7 -> PurchaseViewModel.y(target as PurchaseViewModel, arg as URI)
            8 -> {
                val fragment = target as ScheduleListFragment
                val selectedItem = arg as TimelineData.Item
                val model = fragment.viewModel()
                val itemId = selectedItem.itemId
                // Tapping a timeline item dispatches its id to the fragment's view model.
                model.actions.dispatch(ScheduleAction.User.TappedScheduleItem(itemId))
                Unit
            }
            9 -> OrdersScreenKt.M(target as IntValueState, arg as Int)
            10 -> {
                val fragment = target as GarviVexLoginFragment
                arg as String
                // The argument is cast to String. The action is built from the fragment's layout
                // data, which must be onboarding layout data or the cast throws.
                fragment.loginViewModel().actions.dispatch(
                    GarviVexLoginAction.SendMagicLink(fragment.layoutData() as GarviVexLoginOnboardingLayoutData)
                )
                Unit
            }
            11 -> PrePurchaseBaseFragment.B(target as PrePurchaseBaseFragment, arg as SingleLiveDataValue<*>)
            12 -> {
                val model = target as ScheduleListViewModel
                // true selects the timeline view, and false selects the list view.
                model.actions.dispatch(
                    ScheduleAction.User.ViewSelected(if (arg as Boolean) SelectedView.Timeline else SelectedView.List)
                )
                Unit
            }
            13 -> {
                val itemProvider = (target as ItemProviderHolder).provider.invoke()
                val itemCount = itemProvider.a()
                var index: Int = -1

                // A linear scan returns the first index whose key equals the argument, or -1 when
                // no key matches or the provider is empty. With keys a, b, a and argument a, the
                // result is 0.
                for (i in 0 until itemCount) {
                    if (itemProvider.getKey(i).equals(arg)) {
                        index = i
                        break
                    }
                }

                index
            }
            14 -> EventTicketsListView.C(target as EventTicketsListView, arg as ErrorResponse)
            else -> {
                val fragment = target as InboxFragment
                val position = arg as Int
                val inboxAdapter = fragment.inboxAdapter
                // The result is whether the adapter's item at this position is a message item.
                inboxAdapter.itemAt(position) is InboxListItem.MessageItem
            }
        }
        // The chosen branch's value is returned unchanged, with Unit for branches run only for
        // their side effects.
        return result
    }
}
