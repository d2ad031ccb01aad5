/*
 * Loads a drawable resource, trying a themed path first and falling back to Resources.getDrawable.
 * The volatile flag is shared by all threads; once a NoClassDefFoundError is seen it stays false,
 * and later calls go straight to the fallback.
 */
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import helpers.ResourcesKt;

import res.ResourceLookups;

import themes.ThemedContext;

public final class DrawableCompat {

    public static volatile boolean canUseThemeApi = true;

    public static Drawable loadDrawable(Context context, Context targetContext, int id, Resources.Theme theme) {
        try {
            if (canUseThemeApi) {
                return loadThemedDrawable(targetContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // Marks the themed path unavailable for all later calls, then falls through to the
            // plain lookup.
            canUseThemeApi = false;
        } catch (IllegalStateException e) {
            // Within the same package the error is rethrown; for another package the drawable is
            // loaded from the target context with no explicit theme.
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return targetContext.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            // Fall back to the plain resource lookup below.
        }
        if (theme == null) {
            // A null theme is replaced by the target context's own theme for the fallback lookup.
            theme = targetContext.getTheme();
        }
        Resources resources = targetContext.getResources();
        ThreadLocal<TypedValue> typedValueCache = ResourceLookups.typedValueCache;
        return resources.getDrawable(id, theme);
    }

    public static Drawable loadThemedDrawable(Context context, int id, Resources.Theme theme) {
        if (theme != null) {
            // With a theme, the context is wrapped so lookups use that theme and its resources'
            // configuration; with no theme the context is used as given.
            ThemedContext themedContext = new ThemedContext(context);
            themedContext.theme = theme;
            themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return ResourcesKt.getDrawable(id, context);
    }
}
