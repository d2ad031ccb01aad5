/*
 * Abstract mapper from layouts to bindings. Subclasses build a ValuePair from a layout id and one
 * or several views, map a tag to a layout id, and map an id to a string. collectDependencies
 * returns an empty list unless overridden.
 */
package databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
	public List<DataBinderMapper> collectDependencies() {
		return Collections.EMPTY_LIST;
	}

	public abstract String convertBrIdToString(int localId);

	public abstract ValuePair getDataBinder(BindingComponent bindingComponent, View view, int layoutId);

	public abstract ValuePair getDataBinder(BindingComponent bindingComponent, View[] views, int layoutId);

	public abstract int getLayoutId(String tag);
}
