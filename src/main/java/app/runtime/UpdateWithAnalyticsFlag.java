/*
 * Exposes a boolean flag that is defined once at class load with a default of false. getValue
 * unboxes the flag's current Boolean.
 */
package app.runtime;

public final class UpdateWithAnalyticsFlag implements UpdateFlagSource {

  @Deprecated
  public static final FlagValue FLAG =
      FlagFactory.instance
          .define("measurement.collection.service.update_with_analytics_fix", false);

  @Override
  public final boolean getValue() {
    Boolean value = (Boolean) FLAG.get();
    return value;
  }
}
