/*
 * Ordered callback list that allows removal while a notification runs. Such a removal only sets a
 * bit per index: firstBits holds indices 0 to 63, and extraBits[k] holds 64(k+1) to 64(k+1)+63.
 * Marked entries are skipped by later notifyRange calls and removed once the outermost
 * notifyCallbacks ends. notificationLevel counts nested notifications.
 */
package databinding;

import java.util.ArrayList;

public class CallbackRegistry<C, T, A> implements Cloneable {
    // Removal bits for callbacks beyond the first 64
    public long[] extraBits;
    public final NotifierCallback<C, T, A> notifier;
    public ArrayList callbacks = new ArrayList();
    // Removal bits for the first 64 callbacks
    public long firstBits = 0;
    public int notificationLevel;

    public static abstract class NotifierCallback<C, T, A> {
        public abstract void onNotifyCallback(Object callback, BaseObservable sender, int arg);
    }

    public CallbackRegistry(NotifierCallback<C, T, A> notifier) {
        this.notifier = notifier;
    }

    public final synchronized void add(C obj) {
		if (obj == null) {
			throw new IllegalArgumentException("callback cannot be null");
		}
		int iLastIndexOf = this.callbacks.lastIndexOf(obj);
		// A callback already listed is appended again only if its last copy is marked for removal.
		// For example, with index 3 marked, add appends a new copy and the end of notification
		// removes only index 3.
		if (iLastIndexOf < 0 || isPending(iLastIndexOf)) {
			this.callbacks.add(obj);
		}
	}

	public final boolean isPending(int i11) {
		if (i11 < 64) {
			return (this.firstBits & (1L << i11)) != 0;
		}
		long[] jArr = this.extraBits;
		if (jArr == null) {
			return false;
		}
		// Index 130 maps to block (130/64)-1 = 1 and bit 130%64 = 2.
		int i12 = (i11 / 64) - 1;
		if (i12 >= jArr.length) {
			return false;
		}
		long j = jArr[i12];
		return (j & (1L << (i11 % 64))) != 0;
	}

	public final void notifyCallbacks(BaseObservable observable, int i11) {
		synchronized (this) {
			this.notificationLevel++;
			int size = this.callbacks.size();
			long[] jArr = this.extraBits;
			// The value is -1 when there are no extra bits. notifyRecursive then covers only
			// indices 0 to 63.
			int length = jArr == null ? -1 : jArr.length - 1;
			notifyRecursive(observable, i11, length);
			// The tail after the bit arrays has no marks, so its mask is 0. With one extra block
			// (length 0) the tail starts at 128 and ends at the size read before notifying.
			notifyRange(observable, i11, (length + 2) * 64, size, 0L);
			int i12 = this.notificationLevel - 1;
			this.notificationLevel = i12;
			// Callbacks removed during notification are dropped once the outermost notification ends
			if (i12 == 0) {
				long[] jArr2 = this.extraBits;
				if (jArr2 != null) {
					// Blocks are cleared from highest to lowest and each block top-down, so
					// removing one index never shifts an index still waiting to be removed.
					for (int length2 = jArr2.length - 1; length2 >= 0; length2--) {
						long j = this.extraBits[length2];
						if (j != 0) {
							removeRange((length2 + 1) * 64, j);
							this.extraBits[length2] = 0;
						}
					}
				}
				long j2 = this.firstBits;
				if (j2 != 0) {
					removeRange(0, j2);
					this.firstBits = 0L;
				}
			}
		}
	}

	@Override
	public final Object clone() {
		CallbackRegistry<C, T, A> callbackRegistry = null;
		synchronized (this) {
			try {
				callbackRegistry = (CallbackRegistry<C, T, A>) super.clone();
				// The clone starts with no marks and level 0, and it copies only unmarked entries.
				// A clone taken mid-notification therefore leaves out callbacks removed so far.
				callbackRegistry.firstBits = 0L;
				callbackRegistry.extraBits = null;
				callbackRegistry.notificationLevel = 0;
				callbackRegistry.callbacks = new ArrayList();
				int size = this.callbacks.size();
				for (int i11 = 0; i11 < size; i11++) {
					if (!isPending(i11)) {
						callbackRegistry.callbacks.add(this.callbacks.get(i11));
					}
				}
			} catch (CloneNotSupportedException e11) {
				e11.printStackTrace();
			}
		}
		return callbackRegistry;
	}

	/**
	 * Bit i of startNotified stands for index start+i, and set bits are skipped. With start 64 and
	 * mask 0b10, index 65 is skipped.
	 */
	public final void notifyRange(BaseObservable sender, int arg, int start, int end, long startNotified) {
		long bit = 1;
		while (start < end) {
			if ((startNotified & bit) == 0) {
				Object callback = this.callbacks.get(start);
				this.notifier.onNotifyCallback(callback, sender, arg);
			}
			start++;
			bit <<= 1;
		}
	}

	public final void notifyRecursive(BaseObservable baseObservable, int i11, int i12) {
		if (i12 < 0) {
			notifyRange(baseObservable, i11, 0, Math.min(64, this.callbacks.size()), this.firstBits);
			return;
		}
		long j = this.extraBits[i12];
		int i13 = (i12 + 1) * 64;
		int iMin = Math.min(this.callbacks.size(), i13 + 64);
		// Lower blocks are notified before this block, so callbacks run in index order.
		notifyRecursive(baseObservable, i11, i12 - 1);
		notifyRange(baseObservable, i11, i13, iMin, j);
	}

	public final synchronized void remove(C obj) {
		// Outside a notification the first equal entry is removed at once. During one, the last
		// equal entry is only marked.
		if (this.notificationLevel == 0) {
			this.callbacks.remove(obj);
		} else {
			int iLastIndexOf = this.callbacks.lastIndexOf(obj);
			if (iLastIndexOf >= 0) {
				setBit(iLastIndexOf);
			}
		}
	}

	public final void removeRange(int i11, long j) {
		// Each step tests the top bit and then shifts left, so bit 63 is tested for index start+63
		// first, and original bit 0 is tested last for index start.
		for (int i12 = i11 + 63; i12 >= i11; i12--) {
			if ((Long.MIN_VALUE & j) != 0) {
				this.callbacks.remove(i12);
			}
			j <<= 1;
		}
	}

	public final void setBit(int i11) {
		if (i11 < 64) {
			this.firstBits = (1L << i11) | this.firstBits;
			return;
		}
		int i12 = (i11 / 64) - 1;
		long[] jArr = this.extraBits;
		if (jArr == null) {
			// size/64 blocks are enough for any index below size. Index 129 of 130 callbacks needs
			// block 1 of 2.
			this.extraBits = new long[this.callbacks.size() / 64];
		} else if (jArr.length <= i12) {
			long[] jArr2 = new long[this.callbacks.size() / 64];
			long[] jArr3 = this.extraBits;
			System.arraycopy(jArr3, 0, jArr2, 0, jArr3.length);
			this.extraBits = jArr2;
		}
		long j = 1L << (i11 % 64);
		long[] jArr4 = this.extraBits;
		jArr4[i12] = j | jArr4[i12];
	}
}
