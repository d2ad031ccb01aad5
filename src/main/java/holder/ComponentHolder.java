/*
 * Holds config and settings references, and creates an ItemLayout on the first getStore call,
 * reusing it afterwards.
 */
package holder;

import app.config.Config;
import app.config.ConfigHolder;

import app.layout.ItemLayout;

public final class ComponentHolder {
	public Config config;
	public ConfigHolder settings;
	public ItemLayout store;

	public final ItemLayout getStore() {
		if (this.store == null) {
			this.store = new ItemLayout();
		}
		return this.store;
	}
}
