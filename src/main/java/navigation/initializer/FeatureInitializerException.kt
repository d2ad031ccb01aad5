package navigation.initializer

import kotlinx.serialization.json.JsonElement

/**
 * Why a feature initializer could not build its dialog fragment.
 */
sealed class FeatureInitializerException(message: String) : Exception(message) {
    /** The recipe gave the feature no parameters. */
    class NullElementException : FeatureInitializerException("Feature parameters are missing")

    /** The feature's parameters could not be parsed. */
    class ParseFailedException(val element: JsonElement) :
        FeatureInitializerException("Couldn't parse feature parameters $element")

    /** No dialog fragment is known for the given identifier. */
    class NoDialogFragmentException(val identifier: Any?) :
        FeatureInitializerException("No dialog fragment for $identifier")

    /** The feature can't be shown in its current state (for example it is switched off). */
    class InvalidFeatureAction : FeatureInitializerException("The feature can't be shown now")
}
