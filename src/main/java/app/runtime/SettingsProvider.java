/*
 * Source of a Settings object, obtained through getSettings.
 */
package app.runtime;

import common.Settings;

public interface SettingsProvider  {

    Settings getSettings();
}
