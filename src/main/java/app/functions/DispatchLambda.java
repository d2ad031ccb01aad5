/*
 * Adapts eight unrelated one-argument callbacks to Function1, with the body chosen by kind and two
 * captured values, receiver and argument, cast per branch. Some bodies forward straight to a
 * static method of the receiver's class and return its result. Others act on the receiver and
 * return Unit. Kinds outside 0 to 6 reach the default body, which writes a list through a DAO's
 * insert adapter.
 */
package app.functions;

import android.content.Context;

import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel;
import com.dranotix.tickets.common.TmxSpecificSeatGroupAdapter;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.AddOnsWebViewKt;

import java.util.ArrayList;

import app.performer.PerformerDaoImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ui.compose.c7_2;

public final class DispatchLambda implements Function1 {
	public final int kind;
	public final Object receiver;
	public final Object argument;

	public DispatchLambda(int kind, Object receiver, Object argument) {
		this.kind = kind;
		this.receiver = receiver;
		this.argument = argument;
	}

	@Override
	public final Object invoke(Object obj) {
		Object argument = this.argument;
		Object receiver = this.receiver;
		switch (this.kind) {
			case 0: {
				kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) argument;
				// The block runs synchronously when invoke is called on the thread held as
				// receiver; from any other thread it is wrapped in InvokeBlock and launched in the
				// captured scope with launch's default context and start.
				Function0 block = (Function0) obj;
				Thread thread = Thread.currentThread();
				// Runs the block directly on the owning thread, otherwise launches it in the scope.
				if (receiver == thread) {
					block.invoke();
				} else {
					kotlinx.coroutines.BuildersKt.launch$default(scope, null, null, new InvokeBlock(block, null), 3, null);
				}
				return Unit.INSTANCE;
			}
			case 1: {
				j0.b_2 requests = (j0.b_2) receiver;
				j0.f_2.a_2 request = (j0.f_2.a_2) argument;
				// The Throwable is not read; the request is handed on whatever its value.
				Throwable it = (Throwable) obj;
				requests.a.j(request);
				return Unit.INSTANCE;
			}
			case 2: {
				c7_2 loadingResources = (c7_2) receiver;
				Function0 cancellationListener = (Function0) argument;
				Throwable it = (Throwable) obj;
				// The listener fires only when d() on the receiver returns false.
				if (!loadingResources.d()) {
					cancellationListener.invoke();
				}
				return Unit.INSTANCE;
			}
			case 3:
				return PrePurchaseBaseFragment.L((PrePurchaseBaseFragment) receiver, (PrePurchaseViewModel) argument, (String) obj);
			case 4:
				return AddOnsWebViewKt.d((h.p_2) receiver, (Context) argument, (String) obj);
			case 5: {
				p9.w_2 host = (p9.h0_2) receiver;
				androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) argument;
				q1.d0_2 initContext = (q1.d0_2) obj;
				Intrinsics.checkNotNullParameter(owner, "owner");
				s9.i_2 machine = host.b;
				s9.f_2 observer = machine.r;
				// When the owner differs from machine.n, the observer is passed to the previous
				// owner's lifecycle through d, the new owner is stored, and the observer is passed
				// to its lifecycle through a; an equal owner changes nothing, so the same observer
				// is not handed over twice.
				if (!owner.equals(machine.n)) {
					androidx.lifecycle.LifecycleOwner previousOwner = machine.n;
					if (previousOwner != null) {
						androidx.lifecycle.Lifecycle lifecycle = previousOwner.getLifecycle();
						if (lifecycle != null) {
							lifecycle.d(observer);
						}
					}
					machine.n = owner;
					owner.getLifecycle().a(observer);
				}
				// A fresh q9.c0_2 is returned on every call, whether or not the owner changed.
				return new q9.c0_2();
			}
			case 6:
				return TmxSpecificSeatGroupAdapter.a((TmxSpecificSeatGroupAdapter) receiver, (String) argument,
						(TmxEventTicketsResponseBody.EventTicket) obj);
			default: {
				PerformerDaoImpl performerDaoImpl = (PerformerDaoImpl) receiver;
				ArrayList list = (ArrayList) argument;
				androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) obj;
				// Fails fast on a null connection before the insert adapter sees it.
				Intrinsics.checkNotNullParameter(_connection, "_connection");
				performerDaoImpl.insertAdapter.c1(_connection, list);
				return Unit.INSTANCE;
			}
		}
	}
}
