/*
 * Listener contract for value changes, release of a referenced object, and setting a BindingOwner.
 */
package databinding;

import owner.BindingOwner;

public interface ReferenceListener<T> {
	void onValueChanged(T obj);

	void onReleased(T obj);

	void setOwner(BindingOwner owner);
}
