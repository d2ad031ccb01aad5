/*
 * Contract for adding and removing property-change callbacks. Each callback receives the sending
 * BaseObservable and an int.
 */
package databinding;

public interface Observable {
	void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback);

	void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback);

	public abstract class OnPropertyChangedCallback {
		public abstract void onPropertyChanged(BaseObservable baseObservable, int i11);
	}
}
