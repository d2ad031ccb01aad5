/*
 * Abstract supplier of an Android Context together with the app's settings object.
 */
package app.runtime;

import android.content.Context;

public abstract class AppContext {
    public abstract Context getContext();
    public abstract ui.Settings getSettings();
}
