/*
 * Map contract extended with refresh and reset, plus an empty callback type.
 */
package databinding;

import java.util.Map;

public interface ObservableMap<K, V> extends Map<K, V> {
	void refresh();

	void reset();

	public abstract class OnMapChangedCallback<T extends ObservableMap<K, V>, K, V> {}
}
