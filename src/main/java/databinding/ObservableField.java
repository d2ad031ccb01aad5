/*
 * Single-value observable. set notifies only when the new value is a different reference, so an
 * equal but distinct object still notifies. The varargs constructor also re-notifies whenever a
 * given observable changes.
 */
package databinding;

import java.io.Serializable;

public class ObservableField<T> extends ObservableGroup implements Serializable {

	static final long serialVersionUID = 1L;
	private T mValue;

	public ObservableField(T t11) {
		this.mValue = t11;
	}

	public T get() {
		return this.mValue;
	}

	public void set(T t11) {
		if (t11 != this.mValue) {
			this.mValue = t11;
			notifyChange();
		}
	}

	public ObservableField() {}

	public ObservableField(Observable... observableArr) {
		super(observableArr);
	}
}
