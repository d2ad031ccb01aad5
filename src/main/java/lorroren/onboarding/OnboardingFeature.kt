/*
 * Feature initializer that turns onboarding feature JSON into a dialog. Params are decoded with
 * the Json resolved from the current scope. buildDialog wraps the pages and a redirection hash in
 * an OnboardingContext, then asks the resolver for a callback that creates the dialog. When no
 * dialog comes back, it throws NoDialogFragmentException with the identifier.
 */
package lorroren.onboarding

import androidx.fragment.app.DialogFragment

import app.resolution.resolve
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.onboarding.OnboardingContext
import com.allevan.leapmobile.lorroren.onboarding.initializers.OnboardingFeatureData

import dialogs.OnboardingDialogFragmentCallback

import kotlinx.serialization.json.JsonElement

import navigation.initializer.AbstractFeatureInitializer
import navigation.initializer.FeatureInitializerException

import container.api.ArgsBundle

import app.resolution.Resolver
import injection.currentScope
import kotlinx.serialization.json.Json

class OnboardingFeature(
  private val resolver: Resolver
) : AbstractFeatureInitializer<OnboardingFeatureData>() {

  override val key: FeatureKey = FEATURE_KEY

  override fun parseParams(params: JsonElement): OnboardingFeatureData =
    currentScope().resolve<Json>().decodeFromJsonElement(OnboardingFeatureData.serializer(), params)

  override fun buildDialog(args: OnboardingFeatureData): DialogFragment {
    // The hash pairs this feature's key with the params' redirectionId.
    val redirectionHash = createRedirectionHash(args)

    val onboardingContext = OnboardingContext(
      redirectionHash = redirectionHash,
      pages = args.pages,
      isAppOnboarding = false,
    )
    val bundle = ArgsBundle(onboardingContext)

    // Only the second element of the resolved pair is used; a null there or a null dialog leads to
    // the exception below.
    val dialog = resolver.resolveInstance(
      OnboardingDialogFragmentCallback::class,
      Unit,
      bundle
    ).second?.createDialog()

    return dialog ?: throw FeatureInitializerException.NoDialogFragmentException(args.identifier)
  }

  override fun createRedirectionHash(params: OnboardingFeatureData): RedirectionHash {
    return RedirectionHash(
      featureKey = FEATURE_KEY,
      identifier = params.redirectionId
    )
  }

  companion object {
    /**
     * Identifies the feature as "LorroRen.Onboarding", version 1.
     */
    val FEATURE_KEY = FeatureKey("LorroRen.Onboarding", 1)
  }
}
