/*
 * Wraps a configuration holder in a new TextStyleHolder per call.
 */
package app.ui

internal object TextStyleHolderFactory : (TextStyleConfigurationHolder) -> TextStyleHolder {
    public override fun invoke(holder: TextStyleConfigurationHolder): TextStyleHolder = TextStyleHolder(holder)
}
