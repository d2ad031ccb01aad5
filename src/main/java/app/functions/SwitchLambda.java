/*
 * Adapts sixteen unrelated one-argument callbacks to Function1, with the body chosen by kind and a
 * single captured receiver cast per branch. The largest bodies advance frame animations from a
 * frame timestamp, and take a scroll delta through a list state or a pager state, shift the stored
 * measure results, and return the amount accounted as consumed. The rest forward to static
 * methods, set a MutableState, dispatch a view model action, or test membership in a collection.
 * Kinds above 14 all take the default body.
 */
package app.functions;

import android.view.View;

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction$User$TappedMySchedule;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel;
import com.dranotix.purchase.entity.UALUserAction;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate;
import com.dranotix.purchase.internal.util.Event;
import com.dranotix.tickets.event_tickets.EventTicketsListView;
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter;
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import analytics.filter.FilterItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchLambda implements Function1 {

	public final int kind;
	public final Object receiver;

	public SwitchLambda(Object receiver, int kind) {
		this.kind = kind;
		this.receiver = receiver;
	}

	@Override
	public final Object invoke(Object obj) {
		int kind = this.kind;
		Object receiver = this.receiver;
		switch (kind) {
			case 0: {
				FrameAnimator this_computeAnimation = (FrameAnimator) receiver;
				// Elapsed time is measured from the previous frame and then stored, so the first
				// frame after a reset measures against whatever lastFrameTime held.
				long frameTime = ((Long) obj).longValue();
				long elapsed = frameTime - this_computeAnimation.lastFrameTime;
				this_computeAnimation.lastFrameTime = frameTime;
				// Elapsed time is divided by durationScale before conversion; for example 16000000
				// elapsed with scale 2.0 passes 8000000.0 to l90.b_2.c.
				long deltaPlayTime = l90.b_2.c((double) elapsed / this_computeAnimation.durationScale);
				c0.r0_2 list = this_computeAnimation.pendingAnimations;
				if (list.e()) {
					Object[] content = list.a;
					int count = list.b;
					int numRemoved = 0;
					// Each pending animation is advanced by the same delta and marked finished,
					// which the compaction below relies on to drop it.
					for (int index = 0; index < count; index++) {
						FrameAnimator.Animation item = (FrameAnimator.Animation) content[index];
						FrameAnimator.advance(item, deltaPlayTime);
						item.finished = true;
					}
					AnimationOwner owner = this_computeAnimation.owner;
					if (owner != null) {
						owner.refresh();
					}
					// Size and backing array are reread after refresh, so the compaction works on
					// the list as it stands after the owner ran.
					int size = list.b;
					Object[] items = list.a;
					p90.e_2 range = p90.k_2.Q(0, size);
					int position = range.a;
					int last = range.b;
					// Compacts the list, dropping the finished animations.
					if (position <= last) {
						while (true) {
							items[position - numRemoved] = items[position];
							if (((FrameAnimator.Animation) items[position]).finished) {
								numRemoved++;
							}
							if (position == last) {
								break;
							}
							position++;
						}
					}
					// The vacated tail, from the new size up to the old size, is passed to P
					// together with null before the count is reduced.
					a2.v_2.P(size - numRemoved, size, null, items);
					list.b -= numRemoved;
				}
				FrameAnimator.Animation interruptedAnimation = this_computeAnimation.currentAnimation;
				if (interruptedAnimation != null) {
					// The current animation is stretched to the full totalDuration before
					// advancing, and its progress is mirrored into the animator.
					interruptedAnimation.duration = this_computeAnimation.totalDuration;
					FrameAnimator.advance(interruptedAnimation, deltaPlayTime);
					this_computeAnimation.setProgress(interruptedAnimation.progress);
					// It is cleared only when progress is exactly 1.0f; any lower value keeps it
					// for the next frame.
					if (interruptedAnimation.progress == 1.0f) {
						this_computeAnimation.currentAnimation = null;
					}
					this_computeAnimation.update();
				}

				return Unit.INSTANCE;
			}
			case 1:
				return CheckoutFragment.N((CheckoutFragment) receiver, (Event) obj);
			case 2:
				return CheckoutViewModel.i((CheckoutViewModel) receiver, (UALUserAction) obj);
			case 3:
				return PurchaseFragment.X((PurchaseFragment) receiver, (SubtitleDate) obj);
			case 4:
				return PurchaseViewModel.s((PurchaseViewModel) receiver, (List) obj);
			case 5:
				((androidx.compose.runtime.MutableState) receiver).setValue((e3.y_2) obj);
				return Unit.INSTANCE;
			case 6:
				return PrePurchaseDeepLinkFragment.T((PrePurchaseDeepLinkFragment) receiver, (Boolean) obj);
			case 7: {
				ScheduleListViewModel model = (ScheduleListViewModel) receiver;
				boolean booleanValue = (Boolean) obj;
				model.stateHolder.dispatch(new ScheduleAction$User$TappedMySchedule(booleanValue));
				return Unit.INSTANCE;
			}
			case 8: {
				q0.o0_2 state = (q0.o0_2) receiver;
				q0.j0_2 prefetchScheduler = state.p;
				q0.a_2 prefetchState = state.a;
				boolean isTracked = state.i;
				// The incoming value is negated here and negated again on return, so the caller
				// sees the amount in its own sign.
				float delta = -((Float) obj).floatValue();
				// Nothing is taken when the delta points one way and the matching check on state
				// fails (e for negative, d for positive).
				if (delta < 0.0f && !state.e() || delta > 0.0f && !state.d()) {
					delta = 0.0f;
				} else {
					// Pending scroll is expected to be no more than half a pixel on entry;
					// otherwise c is called with a message before adding.
					if (!(Math.abs(state.g) <= 0.5f)) {
						m0.d_2.c("entered drag with non-zero pending scroll");
					}
					state.g += delta;
					// Work only starts once more than half a pixel is pending; smaller amounts
					// simply accumulate in state.g for later calls.
					if (Math.abs(state.g) > 0.5f) {
						float pendingScroll = state.g;
						int scrollDelta = l90.b_2.b(pendingScroll);
						q0.z_2 currentResult = (q0.z_2) ((androidx.compose.runtime.MutableState) state.e).getValue();
						boolean forward = true;
						// The current result is shifted first; if a secondary result is held it
						// must shift too, otherwise the whole shift is abandoned and the fallback
						// path below runs.
						q0.z_2 measureResult = currentResult.o(scrollDelta, !state.b);
						if (measureResult != null) {
							q0.z_2 secondaryResult = state.c;
							if (secondaryResult != null) {
								q0.z_2 shiftedSecondaryResult = secondaryResult.o(scrollDelta, true);
								if (shiftedSecondaryResult != null) {
									state.c = shiftedSecondaryResult;
								} else {
									measureResult = null;
								}
							}
						}
						if (measureResult != null) {
							state.f(measureResult, state.b, true);
							r0.h1_2.b(state.r);
							// The amount taken is the pending value before minus state.g after
							// applying the result; for example 10.3 pending and 0.3 left gives
							// 10.0.
							float pendingScrollDelta = pendingScroll - state.g;
							if (isTracked) {
								r1.c_2 currentHandles = prefetchState.b;
								if (!measureResult.l().isEmpty()) {
									// Forward is true only for a negative taken amount, so
									// positive or zero amounts treat the scroll as backward.
									if (!(pendingScrollDelta < 0.0f)) {
										forward = false;
									}
									int firstVisibleIndex = q0.a_2.b(measureResult, forward);
									int lastVisibleIndex = q0.a_2.a(measureResult, forward);
									// Prefetch runs only when the last visible index falls inside
									// the item count reported by h().
									if (lastVisibleIndex >= 0 && lastVisibleIndex < measureResult.h()) {
										if (firstVisibleIndex != prefetchState.a && firstVisibleIndex >= 0) {
											// On a direction change every outstanding handle is
											// cancelled before the new direction and index are
											// stored.
											if (prefetchState.c != forward) {
												Object[] handles = currentHandles.a;
												int handleCount = currentHandles.c;
												for (int k = 0; k < handleCount; k++) {
													((r0.q0_2.b_2) handles[k]).cancel();
												}
											}
											prefetchState.c = forward;
											prefetchState.a = firstVisibleIndex;
											currentHandles.g();
											// The scheduler's handles for the new first index are
											// added to the handle list, so only a changed index
											// schedules new work.
											ArrayList newHandles = prefetchScheduler.a(firstVisibleIndex);
											currentHandles.c(currentHandles.c, newHandles);
										}
										if (forward) {
											q0.l_2 lastItem = v80.s_2.j0(measureResult.l());
											// The item's a() packs two 32-bit sizes; the low half
											// is used for the Vertical orientation, the high half
											// otherwise.
											int mainAxisSize = (int) (measureResult.e() == j0.e1_2.Vertical ? lastItem.a() & 0xffffffffL
													: lastItem.a() >> 32);
											int spacing = measureResult.j();
											// When the space left past the last item is smaller
											// than the amount scrolled, every handle gets d().
											if (k0.c_2.a(lastItem, measureResult.e()) + mainAxisSize + spacing - measureResult.g() < -pendingScrollDelta) {
												Object[] handles = currentHandles.a;
												int handleCount = currentHandles.c;
												for (int k = 0; k < handleCount; k++) {
													((r0.q0_2.b_2) handles[k]).d();
												}
											}
										} else {
											q0.l_2 firstItem = v80.s_2.Z(measureResult.l());
											// Backward mirror of the forward check, using the
											// first item's offset against k().
											if (measureResult.k() - k0.c_2.a(firstItem, measureResult.e()) < pendingScrollDelta) {
												Object[] handles = currentHandles.a;
												int handleCount = currentHandles.c;
												for (int k = 0; k < handleCount; k++) {
													((r0.q0_2.b_2) handles[k]).d();
												}
											}
										}
									}
								}
								// The taken amount is remembered on the prefetch state whether or
								// not any handle was touched.
								prefetchState.e = pendingScrollDelta;
							}
						} else {
							// Fallback when the shift could not be applied: the observer is
							// notified through k and a new result is taken from state.g().
							e3.a2_2 platformScrollObserver = state.j;
							if (platformScrollObserver != null) {
								platformScrollObserver.k();
							}
							float pendingScrollDelta2 = pendingScroll - state.g;
							q0.x_2 measureResult2 = state.g();
							if (isTracked) {
								r1.c_2 currentHandles2 = prefetchState.b;
								if (!measureResult2.l().isEmpty()) {
									if (!(pendingScrollDelta2 < 0.0f)) {
										forward = false;
									}
									int firstVisibleIndex2 = q0.a_2.b(measureResult2, forward);
									int lastVisibleIndex2 = q0.a_2.a(measureResult2, forward);
									if (lastVisibleIndex2 >= 0 && lastVisibleIndex2 < measureResult2.h()) {
										if (firstVisibleIndex2 != prefetchState.a && firstVisibleIndex2 >= 0) {
											if (prefetchState.c != forward) {
												Object[] handles = currentHandles2.a;
												int handleCount = currentHandles2.c;
												for (int k = 0; k < handleCount; k++) {
													((r0.q0_2.b_2) handles[k]).cancel();
												}
											}
											prefetchState.c = forward;
											prefetchState.a = firstVisibleIndex2;
											currentHandles2.g();
											ArrayList newHandles2 = prefetchScheduler.a(firstVisibleIndex2);
											currentHandles2.c(currentHandles2.c, newHandles2);
										}
										if (forward) {
											q0.l_2 lastItem2 = v80.s_2.j0(measureResult2.l());
											int mainAxisSize2 = (int) (measureResult2.e() == j0.e1_2.Vertical ? lastItem2.a() & 0xffffffffL
													: lastItem2.a() >> 32);
											int spacing2 = measureResult2.j();
											if (k0.c_2.a(lastItem2, measureResult2.e()) + mainAxisSize2 + spacing2 - measureResult2.g() < -pendingScrollDelta2) {
												Object[] handles = currentHandles2.a;
												int handleCount = currentHandles2.c;
												for (int k = 0; k < handleCount; k++) {
													((r0.q0_2.b_2) handles[k]).d();
												}
											}
										} else {
											q0.l_2 firstItem2 = v80.s_2.Z(measureResult2.l());
											if (measureResult2.k() - k0.c_2.a(firstItem2, measureResult2.e()) < pendingScrollDelta2) {
												Object[] handles = currentHandles2.a;
												int handleCount = currentHandles2.c;
												for (int k = 0; k < handleCount; k++) {
													((r0.q0_2.b_2) handles[k]).d();
												}
											}
										}
									}
								}
								prefetchState.e = pendingScrollDelta2;
							}
						}
					}
					// Any remainder over half a pixel is treated as not consumed: it is subtracted
					// from the delta and the pending value reset, which keeps the entry rule
					// above.
					if (!(Math.abs(state.g) <= 0.5f)) {
						delta -= state.g;
						state.g = 0.0f;
					}
				}
				// For example an input of 3.0 becomes -3.0; fully taken it returns 3.0, with 1.0
				// left pending it returns 2.0.
				return -delta;
			}
			case 9:
				((q1.w_2) receiver).a(obj);
				return Unit.INSTANCE;
			case 10: {
				s0.o0_2 this_scrollMutually = (s0.o0_2) receiver;
				Float delta = (Float) obj;
				Number number = delta;
				float floatValue = delta;
				// dxTotal adds the carried remainder in i to the new delta; i then keeps the part
				// not returned as the whole value, so fractions carry to later calls.
				long scrollPx = am.b_2.n(this_scrollMutually);
				float dxTotal = this_scrollMutually.i + floatValue;
				long roundedDx = l90.b_2.c(dxTotal);
				this_scrollMutually.i = dxTotal - roundedDx;
				// Deltas under 0.0001 in magnitude skip all work and are returned unchanged.
				if (!(Math.abs(floatValue) < 0.0001f)) {
					long dxToConsume = scrollPx + roundedDx;
					// hasOverscrolled is true when N returns something other than the requested
					// position between h and g; for example 105 requested, 100 returned, scrollPx
					// 98 gives consumed 2.
					long dxConsumed = p90.k_2.N(dxToConsume, this_scrollMutually.h, this_scrollMutually.g);
					boolean hasOverscrolled = dxToConsume != dxConsumed;
					long consumed = dxConsumed - scrollPx;
					float consumedPx = consumed;
					this_scrollMutually.j = consumedPx;
					// The two direction flags are updated only when some pixels were actually
					// consumed, so a zero move keeps the last direction.
					if (Math.abs(consumed) != 0L) {
						((androidx.compose.runtime.MutableState) this_scrollMutually.D).setValue(consumedPx > 0.0f);
						((androidx.compose.runtime.MutableState) this_scrollMutually.E).setValue(consumedPx < 0.0f);
					}
					s0.c0_2 currentResult = (s0.c0_2) ((androidx.compose.runtime.MutableState) this_scrollMutually.m).getValue();
					int scrollMeasuredPassDelta = (int) consumed;
					// The measured result and, if held, the prefetching result are both shifted by
					// the consumed amount; if either shift fails the fallback path runs instead.
					s0.c0_2 measureResult2 = currentResult.o(-scrollMeasuredPassDelta);
					if (measureResult2 != null) {
						s0.c0_2 prefetchingResult = this_scrollMutually.b;
						if (prefetchingResult != null) {
							s0.c0_2 shiftedPrefetchingResult = prefetchingResult.o(-scrollMeasuredPassDelta);
							if (shiftedPrefetchingResult != null) {
								this_scrollMutually.b = shiftedPrefetchingResult;
							} else {
								measureResult2 = null;
							}
						}
					}
					if (measureResult2 != null) {
						this_scrollMutually.h(measureResult2, this_scrollMutually.a, true);
						r0.h1_2.b(this_scrollMutually.z);
					} else {
						s0.f0_2 scrollPosition = this_scrollMutually.d;
						s0.o0_2 pagerState = scrollPosition.a;
						q1.j1_2 offsetFraction = scrollPosition.c;
						// The fallback moves the offset fraction by consumed pixels over q(); a
						// q() of zero adds nothing rather than dividing by zero.
						float fraction = pagerState.q() != 0 ? (float) scrollMeasuredPassDelta / pagerState.q() : 0.0f;
						((q1.x2_2) offsetFraction).l(((q1.x2_2) offsetFraction).a() + fraction);
						e3.a2_2 platformScrollObserver2 = (e3.a2_2) ((androidx.compose.runtime.MutableState) this_scrollMutually.w).getValue();
						if (platformScrollObserver2 != null) {
							platformScrollObserver2.k();
						}
					}
					// After an overscroll the consumed pixels are returned; otherwise the original
					// input is returned, even if it was not fully applied.
					floatValue = (hasOverscrolled ? Long.valueOf(consumed) : number).floatValue();
				}
				return floatValue;
			}
			case 11: {
				FilterItem.OptionItem optionItem = (FilterItem.OptionItem) receiver;
				// The tapped View is only null-checked; the option's onTap runs without it.
				Intrinsics.checkNotNullParameter((View) obj, "it");
				optionItem.onTap.invoke();
				return Unit.INSTANCE;
			}
			case 12:
				return PrePurchaseViewModel.g((PrePurchaseViewModel) receiver, (TMMarketDomain) obj);
			case 13:
				// The receiver must be a Collection; the result is boxed as a Boolean.
				return ((Collection) receiver).contains(obj);
			case 14:
				return EventTicketsListView.D((EventTicketsListView) receiver, (TransferPollingResponse.Cancel) obj);
			// Every kind above 14 lands here and forwards to the presenter's static handler.
			default:
				return TmxSingleTicketPresenter.a((TmxSingleTicketPresenter) receiver, (Boolean) obj);
		}
	}
}
