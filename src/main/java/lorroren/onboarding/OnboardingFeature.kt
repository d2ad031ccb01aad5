package lorroren.onboarding

import androidx.fragment.app.DialogFragment

import com.allevan.leapmobile.core.data.KiboSerializable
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

class OnboardingFeature(
  private val resolver: Resolver
) : AbstractFeatureInitializer() {

  override val key: FeatureKey = FEATURE_KEY

  override fun parseParams(params: JsonElement): OnboardingFeatureData =
    KiboSerializable.decodeFromJsonElement(params)

  override fun createDialogFragment(args: Any): DialogFragment {
    // Any other argument type throws ClassCastException here.
    args as OnboardingFeatureData
    val redirectionHash = toRedirectionHash(args)

    val onboardingContext = OnboardingContext(
      redirectionHash = redirectionHash,
      pages = args.pages,
    )
    val bundle = ArgsBundle(onboardingContext)

    // The resolver returns a pair. Only its second element supplies the dialog, and when it is
    // null no dialog can be built.
    val dialog = resolver.resolveInstance(
      klass = OnboardingDialogFragmentCallback::class,
      args = Unit,
      bundle = bundle
    ).second?.createDialog()

    // Carries the identifier so the failing onboarding entry can be traced.
    return dialog ?: throw FeatureInitializerException.NoDialogFragmentException(args.identifier)
  }

  /**
   * Pairs the feature key with the redirection id, so the same feature can be reached by
   * redirection.
   */
  override fun toRedirectionHash(params: Any): RedirectionHash {
    params as OnboardingFeatureData
    return RedirectionHash(
      key = FEATURE_KEY,
      id = params.redirectionId
    )
  }

  companion object {
    /**
     * Identifies the feature as "LorroRen.Onboarding", version 1.
     */
    val FEATURE_KEY = FeatureKey("LorroRen.Onboarding", 1)
  }
}
