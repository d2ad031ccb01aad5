/*
 * Holds a single-sign-on signing key built by a nested builder: values reach the builder through
 * chained setters, and build() hands the builder to the constructor, which copies only the key.
 */
package com.dranotix.tickets;

import android.text.TextUtils;

@Deprecated
public class ExperienceConfiguration {
  /**
   * Set only from the builder when the configuration is constructed; it stays null if
   * setSsoSigningKey was never called.
   */
  public String ssoSigningKey;

  @Deprecated
  public ExperienceConfiguration(Builder builder) {

    // These checks have no effect on the built configuration
    if (TextUtils.isEmpty(builder.apiKey)
        || TextUtils.isEmpty(builder.apiSubdomain)
        || TextUtils.isEmpty(builder.apiVersion)) {

      if (TextUtils.isEmpty(builder.apiKey)
          || TextUtils.isEmpty(builder.apiSubdomain)) {
        if (TextUtils.isEmpty(builder.apiKey)) {

        }
      }
    }

    // Only this value is carried over; the API key, subdomain and version stay on the builder.
    this.ssoSigningKey = builder.ssoSigningKey;
  }


  @Deprecated
  public static class Builder {
    public String apiKey;
    public String apiSubdomain;
    public String apiVersion;
    public String ssoSigningKey;

    @Deprecated
    public Builder(String apiKey,
                   String apiSubdomain,
                   String apiVersion,
                   String ssoSigningKey) {
    }

    /**
     * Each setter returns the same builder so calls chain, ending in build().
     */
    public Builder setApiKey(String apiKey) {
      this.apiKey = apiKey;
      return this;
    }

    public Builder setApiSubdomain(String apiSubdomain) {
      this.apiSubdomain = apiSubdomain;
      return this;
    }

    public Builder setApiVersion(String apiVersion) {
      this.apiVersion = apiVersion;
      return this;
    }

    public Builder setSsoSigningKey(String ssoSigningKey) {
      this.ssoSigningKey = ssoSigningKey;
      return this;
    }

    public ExperienceConfiguration build() {
      return new ExperienceConfiguration(this);
    }
  }
}
