/*
 * Builds a TextStyleObject from a Context and configuration holder, the pair
 * ServiceResolverFactory kind 0 resolves.
 */
package app.ui

import android.content.Context

internal object TextStyleObjectFactory : (Context, TextStyleConfigurationHolder) -> TextStyleObject {
    public override fun invoke(context: Context, holder: TextStyleConfigurationHolder): TextStyleObject =
        TextStyleObject(context, holder)
}
