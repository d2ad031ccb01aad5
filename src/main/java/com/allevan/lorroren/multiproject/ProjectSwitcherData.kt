/*
 * Holds the decoded payload for a project-switcher screen: a list of projects plus optional
 * analytics, all read through kotlinx serialization.
 */
package com.allevan.lorroren.multiproject

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.DataJson

@Serializable
public data class ProjectSwitcherData(
  val projects: List<Project>,
  val analytics: ScreenNameAnalytics? = null,
  val onboardingAnalytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
) : DataJson<ProjectSwitcherData> {
  /**
   * Returns this class's own serializer, so code holding only a DataJson can encode or decode it.
   */
  override fun dataSerializer(): KSerializer<ProjectSwitcherData> = serializer()

  /**
   * Decoding fails if name or content is absent; date and image default to null.
   */
  @Serializable
  public data class Project(
    val name: String,
    val date: ProjectDate? = null,
    val image: String? = null,
    val content: Content,
  ) {
    @Serializable
    public data class ProjectDate(
      val start: String? = null,
      val end: String? = null,
    )

    @Serializable
    public data class Content(
      val project: String,
      val otaApiUrl: String,
    )
  }
}
