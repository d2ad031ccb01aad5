/*
 * Declares a storage node named "lorroRen" under an installation store, with two persisted
 * properties: a map from integers to strings and a nullable color theme. Each StoredValueDelegate
 * builds a reader and a writer for the property's key and container, and these convert between the
 * stored string and the typed value.
 */
package app.lorroren

import app.storage3.AbstractStorageNode
import app.storage3.InstallationStore
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import com.allevan.leapmobile.lorroren.color.ColorTheme

/**
 * Interface kit module
 *
 * Stores the layout data and theme properties of the interface kit
 */
public class LorroRenModule(parent: InstallationStore) : AbstractStorageNode("lorroRen", parent) {
    /**
     * One empty map is used both as the reader's fallback when nothing is stored and as the
     * delegate's initial value.
     */
    private val defaultValue = emptyMap<Int, String>()

    /**
     * The trailing lambda returns its third argument unchanged.
     */
    public val layoutData: StoredProperty<Map<Int, String>> by StoredValueDelegate(
        reader = { key, container -> StringPropertyGetter(container, key, defaultValue) },
        writer = { key, container -> StringPropertySetter(container, key) },
        initialValue = defaultValue,
    ) { _, _, value -> value }

    /**
     * Property representing the stored color theme
     */
    public val theme: StoredProperty<ColorTheme?> by StoredValueDelegate(
        reader = { key, container -> ThemePropertyGetter(container, key) },
        writer = { key, container -> ThemePropertySetter(container, key) },
        initialValue = null,
    ) { _, _, value -> value }
}
