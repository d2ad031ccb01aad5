/*
 * Registry for property-change callbacks. NOTIFIER_CALLBACK delivers each notification by casting
 * the stored callback and calling onPropertyChanged with the sender and int. BaseObservable
 * creates its registry with this notifier, and the constructor accepts any notifier.
 */
package databinding;

public final class PropertyCallbackRegistry extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {
	public static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER_CALLBACK = new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
		@Override
		public final void onNotifyCallback(Object callback, BaseObservable sender, int arg) {
			((Observable.OnPropertyChangedCallback) callback).onPropertyChanged(sender, arg);
		}
	};

	public PropertyCallbackRegistry(CallbackRegistry.NotifierCallback notifierCallback) {
		super(notifierCallback);
	}
}
