/*
 * Observable base that keeps its callbacks in a PropertyCallbackRegistry created on the first add.
 * notifyChange sends 0, notifyPropertyChanged sends the given int, and both return at once while
 * no registry exists.
 */
package databinding;

public class BaseObservable implements Observable {
	/**
	 * Being transient, the field comes back null after deserialization, so the next add builds a
	 * new empty registry.
	 */
	private transient PropertyCallbackRegistry mCallbacks;

	public BaseObservable() {}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
		// This object's lock guards only the reading or creating of the registry. add, notify and
		// remove then run on the registry's own lock.
		synchronized (this) {
			if (this.mCallbacks == null) {
				this.mCallbacks = new PropertyCallbackRegistry(PropertyCallbackRegistry.NOTIFIER_CALLBACK);
			}
		}
		this.mCallbacks.add(onPropertyChangedCallback);
	}

	public void notifyChange() {
		CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> callbacks;
		synchronized (this) {
			callbacks = this.mCallbacks;
			if (callbacks == null) {
				return;
			}
		}
		callbacks.notifyCallbacks(this, 0);
	}

	public void notifyPropertyChanged(int i11) {
		CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> callbacks;
		synchronized (this) {
			callbacks = this.mCallbacks;
			if (callbacks == null) {
				return;
			}
		}
		callbacks.notifyCallbacks(this, i11);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
		CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> callbacks;
		synchronized (this) {
			callbacks = this.mCallbacks;
			if (callbacks == null) {
				return;
			}
		}
		callbacks.remove(onPropertyChangedCallback);
	}
}
