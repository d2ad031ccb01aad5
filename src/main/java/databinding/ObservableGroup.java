/*
 * Observable that re-notifies its own callbacks whenever any observable passed to its constructor
 * changes. One shared ChildCallback is registered on each of them, and a null or empty array
 * registers nothing.
 */
package databinding;

public abstract class ObservableGroup extends BaseObservable {
	public ObservableGroup() {
		super();
	}

	public ObservableGroup(Observable... observableArr) {
		if (observableArr != null && observableArr.length != 0) {
			ChildCallback childCallback = new ChildCallback();
			for (int i11 = 0; i11 < observableArr.length; i11++) {
				observableArr[i11].addOnPropertyChangedCallback(childCallback);
			}
		}
	}

	public final class ChildCallback extends Observable.OnPropertyChangedCallback {
		@Override
		public final void onPropertyChanged(BaseObservable baseObservable, int i11) {
			// The child's sender and int are dropped, and the group's callbacks receive 0 through
			// notifyChange.
			ObservableGroup.this.notifyChange();
		}
	}
}
