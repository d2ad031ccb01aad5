/*
 * List contract extended with refresh and reset, plus an empty callback type.
 */
package databinding;

import java.util.List;

public interface ObservableList<T> extends List<T> {
	void refresh();

	void reset();

	public abstract class OnListChangedCallback<T extends ObservableList> {}
}
