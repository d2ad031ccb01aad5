package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository;
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginViewModel;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;
import com.dranotix.authenticationsdk.internal.mfa.presentation.CookieResolver;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity_MembersInjector;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAViewModel;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlQueryBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginViewModel;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcherImpl;

import java.util.Objects;

import retrofit2.Retrofit;

/**
 * Holder for the root builder and every component class; it is not instantiated, and builder() is
 * the only way in.
 */
public final class DaggerModernAccountsComponent {
  /**
   * Private so the holder cannot be created; all access goes through the static builder() method.
   */
  private DaggerModernAccountsComponent() {
  }

  /**
   * Each call returns a new, empty Builder. Nothing is shared between two builders, so two root
   * components built from separate builders share no objects besides any inputs the caller passed
   * to both.
   */
  public static ModernAccountsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the seven root inputs. Setters may be called in any order and more than once, with
   * the last value kept. Each setter returns this for chaining, and build() refuses to run until
   * every field has been set.
   */
  public static final class Builder implements ModernAccountsComponent.Builder {
    /**
     * Root Retrofit; every network service in the graph is created from this one instance,
     * including the federated login, login, logout, refresh, user details, MFA token and MFA
     * verifier services.
     */
    private Retrofit retrofit;

    private String consumerKey;

    private String uniqueId;

    private Context applicationContext;

    private TMXDeploymentEnvironment environment;

    private TMAuthentication.ColorTheme colors;

    private String appName;

    private Builder() {
    }

    @Override
    public Builder retrofit(Retrofit retrofit) {
      // requireNonNull throws NullPointerException at once for a null argument, here and in every
      // other setter, so the checks in build() only catch values that were never set at all.
      this.retrofit = Objects.requireNonNull(retrofit);
      return this;
    }

    @Override
    public Builder consumerKey(String consumerKey) {
      // The consumer key flows into every HeadersBuilder, AuthDataSaver, AuthDataDeleter, logout
      // interactor, token refresh, details fetcher, cookie resolver and MFA token repositories
      // below.
      this.consumerKey = Objects.requireNonNull(consumerKey);
      return this;
    }

    @Override
    public Builder uniqueId(String uniqueId) {
      // The unique id flows into every HeadersBuilder, every UrlQueryBuilder, the cookie resolver
      // and the MFA verification repository.
      this.uniqueId = Objects.requireNonNull(uniqueId);
      return this;
    }

    @Override
    public Builder applicationContext(Context applicationContext) {
      // The context is read by each new ModernAccountsAuthRepository and by the local user details
      // repositories, both the one the root builds directly and the one from the module factory.
      this.applicationContext = Objects.requireNonNull(applicationContext);
      return this;
    }

    @Override
    public Builder environment(TMXDeploymentEnvironment environment) {
      // The environment is read only when a UrlQueryBuilder is built for one of the three login
      // screen variants.
      this.environment = Objects.requireNonNull(environment);
      return this;
    }

    @Override
    public Builder colors(TMAuthentication.ColorTheme colors) {
      // The color theme is returned by getSdkColors and getTheme, and the login component passes
      // it to the Chrome Custom Tabs client factory.
      this.colors = Objects.requireNonNull(colors);
      return this;
    }

    @Override
    public Builder appName(String appName) {
      // The app name is used only as the third argument of each HeadersBuilder.
      this.appName = Objects.requireNonNull(appName);
      return this;
    }

    @Override
    public ModernAccountsComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the given class when its value
      // is still null. The checks run in field order, so if both retrofit and appName are missing,
      // the Retrofit failure is reported and appName is never checked.
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      // The arguments are positional and three of them are Strings (consumerKey, uniqueId,
      // appName), so swapping two of them would still compile and would quietly send the wrong
      // value into headers and URLs.
      return new ModernAccountsComponentImpl(retrofit, consumerKey, uniqueId, applicationContext, environment, colors, appName);
    }
  }

  /**
   * Root component. It keeps the seven inputs as final fields and hands a reference to itself to
   * every child builder. Its provider methods build new objects on each call instead of caching
   * them.
   */
  public static final class ModernAccountsComponentImpl implements ModernAccountsComponent {
    private final Context applicationContext;

    private final TMAuthentication.ColorTheme colors;

    private final Retrofit retrofit;

    private final String consumerKey;

    private final String appName;

    private final String uniqueId;

    private final TMXDeploymentEnvironment environment;

    /**
     * Self reference, always equal to this, passed to child builders so they can reach the root's
     * inputs through the static accessors.
     */
    private final ModernAccountsComponentImpl modernAccountsComponentImpl = this;

    /**
     * Reached only from Builder.build(), after every input has been checked non-null, so none of
     * these fields can be null.
     */
    private ModernAccountsComponentImpl(Retrofit retrofitParam, String consumerKeyParam,
        String uniqueIdParam, Context applicationContextParam,
        TMXDeploymentEnvironment environmentParam, TMAuthentication.ColorTheme colorsParam,
        String appNameParam) {


      // The assignment order does not matter: the fields are final, are set once here and are read
      // only later.
      this.applicationContext = applicationContextParam;
      this.consumerKey = consumerKeyParam;
      this.colors = colorsParam;
      this.retrofit = retrofitParam;
      this.uniqueId = uniqueIdParam;
      this.appName = appNameParam;
      this.environment = environmentParam;
    }

    @Override
    public ModernAccountsLoginComponent.Builder modernAccountsLoginComponent() {
      // A new builder on each call. Login needs no input beyond the root, so build() can be called
      // on it at once.
      return new ModernAccountsLoginComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder builder) {
      // Mutates the caller's builder in place by setting six collaborators on it. Calling it twice
      // replaces each field with newly built objects.
      injectBuilder(builder);
    }

    @Override
    public ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponent() {
      // A new logout builder on each call. It takes no data; data is asked for only by the variant
      // builders below it.
      return new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public ModernAccountsTokenRefreshComponent.Builder modernAccountsRefreshTokenComponent() {
      // A new refresh builder on each call. Unlike the login and logout builders, this one needs
      // ModernAccountsData before build() succeeds.
      return new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public ModernAccountsDetailsComponent.Builder modernAccountsUserDetailsComponent() {
      // A new details builder on each call, with no input needed beyond the root.
      return new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      // Returns the same color theme instance as getTheme; both read the single colors field.
      return colors;
    }

    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      // Builds a new wrapper on each call, around a new token refresh builder, so two callers
      // never get the same wrapper object.
      return modernAccountsTokenRefreshWrapper();
    }

    @Override
    public TMAuthentication.ColorTheme getTheme() {
      return colors;
    }

    /**
     * The federated login screen's graph: its view-model factory over the federated login service
     * of the root Retrofit, saving tokens like the other flows.
     */
    @Override
    public ParentComponent.ActivityComponent.Builder activityComponentBuilder() {
      // The outer lambda is the builder's method and the inner one is the component's method that
      // takes a screen. Nothing is built until a screen is passed in. After that, each screen gets
      // its own view-model factory, its own Retrofit.create proxy, its own HeadersBuilder and an
      // AuthDataSaver over its own new auth repository.
      return () -> screen -> screen.setViewModelFactory(new FederatedLoginViewModel.Factory(
          new FederatedLoginRepository.Impl(retrofit.create(FederatedLoginRepository.FederatedLoginService.class),
              new HeadersBuilder(uniqueId, consumerKey, appName)),
          new AuthDataSaver(modernAccountsAuthRepository(), consumerKey)));
    }

    @Override
    public MFAComponent.Builder modernAccountsMFAComponent() {
      // A new MFA builder on each call; it needs no input beyond the root.
      return new MFAComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * Sets six collaborators. Worked count: one call builds two separate
     * ModernAccountsAuthRepository objects, one for injectAuthRepository and one inside the logout
     * wrapper's deleter. The logout, details, refresh and MFA wrappers receive builders tied to
     * the root, not built components.
     */
    private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
      // The returned builder is not used by injectAuthenticationBuilder; the effect is purely the
      // fields set on the instance that was passed in.
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, modernAccountsAuthRepository());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, modernAccountsLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, modernAccountsDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, modernAccountsTokenRefreshWrapper());
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, modernAccountsMFATokenVerifierWrapper());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
      return instance;
    }

    private ModernAccountsAuthRepository modernAccountsAuthRepository() {
      // Each call constructs a new repository from the context and two file names. Both names come
      // from the SingletonModule companion factories, not from builder input, so every repository
      // in the graph is given the same pair of names.
      return new ModernAccountsAuthRepository(applicationContext, ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory.bindsOldMASharedPreferencesFileName$authentication_release(), ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory.bindsMASharedPreferencesFileName$authentication_release());
    }

    private ModernAccountsLogoutWrapper modernAccountsLogoutWrapper() {
      // The wrapper gets a builder tied to this root together with a deleter that holds its own
      // new auth repository and the consumer key.
      return new ModernAccountsLogoutWrapper(new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl), authDataDeleter());
    }

    private ModernAccountsDetailsWrapper modernAccountsDetailsWrapper() {
      // The wrapper gets an unbuilt details builder, so any details component it uses comes from
      // calling build() on that builder.
      return new ModernAccountsDetailsWrapper(new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl));
    }

    private ModernAccountsTokenRefreshWrapper modernAccountsTokenRefreshWrapper() {
      // The refresh builder still lacks its required data, so anything that builds it must first
      // call data(...), or build() throws IllegalStateException.
      return new ModernAccountsTokenRefreshWrapper(new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl));
    }

    private LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
      // The local user details wrapper is the only collaborator of the authentication builder that
      // reads stored user details without a network service.
      return new LocalUserDetailsWrapperImpl(userDetailsLocalRepositoryImpl());
    }

    private UserDetailsLocalRepository.Impl userDetailsLocalRepositoryImpl() {
      // Built straight from the context here, while the details and MFA components get their local
      // repository from the LocalUserDetailsModule factory. Both paths start from the same
      // application context.
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }

    private AuthDataDeleter authDataDeleter() {
      // The deleter pairs a new auth repository with the consumer key and is passed on only to the
      // logout wrapper.
      return new AuthDataDeleter(modernAccountsAuthRepository(), consumerKey);
    }

    private ModernAccountsMFATokenVerifierWrapper modernAccountsMFATokenVerifierWrapper(
        ) {
      // The MFA verifier wrapper holds an MFA builder; building it needs no further input.
      return new ModernAccountsMFATokenVerifierWrapper(new MFAComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * The static accessors below let the sibling component classes read the root's inputs. Each
     * one returns the stored reference unchanged, except getAuthRepository.
     */
    public static String getAppName(ModernAccountsComponentImpl impl) {
      return impl.appName;
    }

    /**
     * The same application context instance supplied to the root builder, with no copy made.
     */
    public static Context getApplicationContext(ModernAccountsComponentImpl impl) {
      return impl.applicationContext;
    }

    public static TMAuthentication.ColorTheme getColors(ModernAccountsComponentImpl impl) {
      return impl.colors;
    }

    public static String getConsumerKey(ModernAccountsComponentImpl impl) {
      return impl.consumerKey;
    }

    /**
     * Read only by the UrlQueryBuilder methods of the three login screen variants.
     */
    public static TMXDeploymentEnvironment getEnvironment(ModernAccountsComponentImpl impl) {
      return impl.environment;
    }

    /**
     * The same Retrofit instance supplied to the root; each child turns it into its own service
     * through a module factory.
     */
    public static Retrofit getRetrofit(ModernAccountsComponentImpl impl) {
      return impl.retrofit;
    }

    public static String getUniqueId(ModernAccountsComponentImpl impl) {
      return impl.uniqueId;
    }

    /**
     * Unlike the other accessors, this one constructs a new ModernAccountsAuthRepository on every
     * call, so two calls give two distinct objects.
     */
    public static ModernAccountsAuthRepository getAuthRepository(ModernAccountsComponentImpl impl) {
      return impl.modernAccountsAuthRepository();
    }
  }

  /**
   * Login builder. It takes no inputs, so build() only wraps the root.
   */
  public static final class ModernAccountsLoginComponentBuilder implements ModernAccountsLoginComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLoginComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLoginComponent build() {
      return new ModernAccountsLoginComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Parent of the host, Archtics and MFX login variants. It holds no state besides the root and
   * supplies each variant with a custom tabs client and a login repository.
   */
  public static final class ModernAccountsLoginComponentImpl implements ModernAccountsLoginComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    /**
     * Self reference passed to the variant builders, always equal to this.
     */
    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl = this;

    private ModernAccountsLoginComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl
        ) {


      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsHostComponent.Builder hostSubcomponent() {
      // The variant builder gets both the root and this login component, and it needs
      // ModernAccountsData before build().
      return new ModernAccountsHostComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    @Override
    public ModernAccountsArchticsComponent.Builder archticsSubcomponent() {
      // Same shape as the host builder; only the interactor and URL builder chosen by the built
      // component differ.
      return new ModernAccountsArchticsComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    @Override
    public ModernAccountsMFXComponent.Builder mfxSubcomponent() {
      // Same shape as the host builder; the MFX component picks its own interactor.
      return new ModernAccountsMFXComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    private ChromeCustomTabsClient chromeCustomTabsClient() {
      // A new client on each call, made by the module factory from the root colors. Each screen
      // injection calls this once, so every screen gets its own client.
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory.providesChromeCustomTabsClient$authentication_release(ModernAccountsComponentImpl.getColors(modernAccountsComponentImpl));
    }

    /**
     * A new login repository per call. Its service comes from the root Retrofit and its headers
     * from the root strings.
     */
    private ModernAccountsLoginRepository.LoginRepository loginRepository() {
      return new ModernAccountsLoginRepository.LoginRepository(service(), headersBuilder());
    }

    private ModernAccountsLoginRepository.Service service() {
      // The module factory turns the root Retrofit into the login service. It is called again each
      // time a repository is built.
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory.providesLoginRepository$authentication_release(ModernAccountsComponentImpl.getRetrofit(modernAccountsComponentImpl));
    }

    private HeadersBuilder headersBuilder() {
      // The argument order uniqueId, consumerKey, appName is the same in every HeadersBuilder
      // here. All three are Strings, so a reordered call still compiles.
      return new HeadersBuilder(ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl), ModernAccountsComponentImpl.getAppName(modernAccountsComponentImpl));
    }

    /**
     * Static access for the variant components, which call it once per injection and so get a new
     * client each time.
     */
    public static ChromeCustomTabsClient getChromeCustomTabsClient(ModernAccountsLoginComponentImpl impl) {
      return impl.chromeCustomTabsClient();
    }

    /**
     * Returns a new repository on each call, with its own service and headers builder.
     */
    public static ModernAccountsLoginRepository.LoginRepository getLoginRepository(ModernAccountsLoginComponentImpl impl) {
      return impl.loginRepository();
    }
  }

  /**
   * Host login builder. ModernAccountsData is its only input and must be set before build().
   */
  public static final class ModernAccountsHostComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsHostComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    /**
     * Stays null until modernAccountsData(...) is called; build() rejects the null case.
     */
    private ModernAccountsData modernAccountsData;

    private ModernAccountsHostComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsHostComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      // A null argument throws here; a later call replaces the earlier value.
      this.modernAccountsData = Objects.requireNonNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsHostComponent build() {
      // Throws IllegalStateException if modernAccountsData(...) was never called.
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsHostComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Host login component. It keeps the root, the login parent and the data, and uses them to fill
   * a login screen.
   */
  public static final class ModernAccountsHostComponentImpl implements ModernAccountsLoginComponent.ModernAccountsHostComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    /**
     * Self reference, equal to this; nothing in this class reads it.
     */
    private final ModernAccountsHostComponentImpl modernAccountsHostComponentImpl = this;

    private ModernAccountsHostComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsDataParam) {


      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsDataParam;
    }

    /**
     * Fills the given screen in place and discards the returned reference.
     */
    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen instance) {
      injectModernAccountsLoginScreen(instance);
    }

    /**
     * Sets five members on the screen. The same data instance goes both to the screen and into the
     * interactor, while the interactor, URL builder and tabs client are new on each injection.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      // The view-model factory is built with no arguments, so this component passes it no
      // dependencies.
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      // The host interactor gets the parent's login repository, the stored data and a new
      // AuthDataSaver.
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, hostLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      // The tabs client is reached through the parent login component, where the root colors are
      // applied.
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, ModernAccountsLoginComponentImpl.getChromeCustomTabsClient(modernAccountsLoginComponentImpl));
      return instance;
    }

    private UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      // The host URL builder wraps a new query builder made from the unique id and environment.
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    private LoginInteractor.HostLoginInteractor hostLoginInteractor() {
      // Worked count: building this interactor constructs one new login repository, one login
      // service, one HeadersBuilder and one auth repository inside the saver.
      return new LoginInteractor.HostLoginInteractor(ModernAccountsLoginComponentImpl.getLoginRepository(modernAccountsLoginComponentImpl), modernAccountsData, authDataSaver());
    }

    private UrlQueryBuilder urlQueryBuilder() {
      // Unique id and environment are the only root inputs the query builder reads.
      return new UrlQueryBuilder(ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl), ModernAccountsComponentImpl.getEnvironment(modernAccountsComponentImpl));
    }

    private AuthDataSaver authDataSaver() {
      // The saver gets its own new auth repository together with the consumer key.
      return new AuthDataSaver(ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl));
    }
  }

  /**
   * Archtics login builder, the same as the host builder apart from the component it returns.
   */
  public static final class ModernAccountsArchticsComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsArchticsComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private ModernAccountsData modernAccountsData;

    private ModernAccountsArchticsComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsArchticsComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      // A null argument throws here; setting it again replaces the earlier value.
      this.modernAccountsData = Objects.requireNonNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsArchticsComponent build() {
      // Throws IllegalStateException if the data was never set.
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsArchticsComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Archtics login component. It fills the screen like the host variant, but with
   * ArchitcsLoginInteractor and ArchticsModernAccountsUrlBuilder.
   */
  public static final class ModernAccountsArchticsComponentImpl implements ModernAccountsLoginComponent.ModernAccountsArchticsComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    private final ModernAccountsArchticsComponentImpl modernAccountsArchticsComponentImpl = this;

    private ModernAccountsArchticsComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsDataParam) {


      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsDataParam;
    }

    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen instance) {
      injectModernAccountsLoginScreen(instance);
    }

    /**
     * Sets the same five screen members as the host variant; only the interactor and URL builder
     * types differ.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      // The interactor gets the parent's login repository, the stored data and a new saver.
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, architcsLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      // The Archtics URL builder wraps the same kind of query builder as the host one.
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, archticsModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, ModernAccountsLoginComponentImpl.getChromeCustomTabsClient(modernAccountsLoginComponentImpl));
      return instance;
    }

    private UrlBuilder.ArchticsModernAccountsUrlBuilder archticsModernAccountsUrlBuilder() {
      return new UrlBuilder.ArchticsModernAccountsUrlBuilder(urlQueryBuilder());
    }

    private LoginInteractor.ArchitcsLoginInteractor architcsLoginInteractor() {
      // Each call builds a new login repository through the parent, so no HTTP service object is
      // shared between injections.
      return new LoginInteractor.ArchitcsLoginInteractor(ModernAccountsLoginComponentImpl.getLoginRepository(modernAccountsLoginComponentImpl), modernAccountsData, authDataSaver());
    }

    private UrlQueryBuilder urlQueryBuilder() {
      // Reads the unique id and environment from the root on each call.
      return new UrlQueryBuilder(ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl), ModernAccountsComponentImpl.getEnvironment(modernAccountsComponentImpl));
    }

    private AuthDataSaver authDataSaver() {
      // A new auth repository goes into each saver.
      return new AuthDataSaver(ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl));
    }
  }

  /**
   * MFX login builder, which needs only ModernAccountsData.
   */
  public static final class ModernAccountsMFXComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsMFXComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private ModernAccountsData modernAccountsData;

    private ModernAccountsMFXComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsMFXComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Objects.requireNonNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsMFXComponent build() {
      // Throws IllegalStateException if the data was never set.
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsMFXComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * MFX login component. It pairs MFXLoginInteractor with the host URL builder type.
   */
  public static final class ModernAccountsMFXComponentImpl implements ModernAccountsLoginComponent.ModernAccountsMFXComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    private final ModernAccountsMFXComponentImpl modernAccountsMFXComponentImpl = this;

    private ModernAccountsMFXComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsDataParam) {


      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsDataParam;
    }

    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen instance) {
      injectModernAccountsLoginScreen(instance);
    }

    /**
     * Sets the same five members as the other variants; among the injected values, only the
     * interactor type differs from the host variant.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, mFXLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      // Uses the same HostModernAccountsUrlBuilder type as the host component, built here from
      // this component's own query builder.
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, ModernAccountsLoginComponentImpl.getChromeCustomTabsClient(modernAccountsLoginComponentImpl));
      return instance;
    }

    private UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    private LoginInteractor.MFXLoginInteractor mFXLoginInteractor() {
      // The MFX interactor takes the same three argument kinds as the host and Archtics
      // interactors.
      return new LoginInteractor.MFXLoginInteractor(ModernAccountsLoginComponentImpl.getLoginRepository(modernAccountsLoginComponentImpl), modernAccountsData, authDataSaver());
    }

    private UrlQueryBuilder urlQueryBuilder() {
      // A new query builder from the unique id and environment.
      return new UrlQueryBuilder(ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl), ModernAccountsComponentImpl.getEnvironment(modernAccountsComponentImpl));
    }

    private AuthDataSaver authDataSaver() {
      // A new auth repository goes into each saver.
      return new AuthDataSaver(ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl));
    }
  }

  /**
   * Logout builder with no inputs; data is asked for only by its variant builders.
   */
  public static final class ModernAccountsLogoutComponentBuilder implements ModernAccountsLogoutComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLogoutComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLogoutComponent build() {
      return new ModernAccountsLogoutComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Parent of the host, Archtics and MFX logout variants. It supplies them with a logout
   * repository built from the root.
   */
  public static final class ModernAccountsLogoutComponentImpl implements ModernAccountsLogoutComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl = this;

    private ModernAccountsLogoutComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public HostSubcomponentLogout.Builder hostSubcomponentLogout() {
      // The variant builder gets both the root and this logout component, and it needs data before
      // build().
      return new HostSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    @Override
    public ArchticsSubcomponent.Builder archticsSubcomponentLogout() {
      // The Archtics logout builder needs data before build(), like the other two variants.
      return new ArchticsSubcomponentBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    @Override
    public MfxSubcomponentLogout.Builder mfxSubcomponentLogout() {
      // The MFX logout builder needs data before build(), like the other two variants.
      return new MfxSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    /**
     * A new logout repository per call, built from the root Retrofit and root header strings.
     */
    private ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl modernAccountsLogoutRepositoryImpl(
        ) {
      return new ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(service(), headersBuilder());
    }

    private ModernAccountsLogoutRepository.Service service() {
      // The logout module factory turns the root Retrofit into the logout service. It is called
      // again for every repository.
      return ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory.providesLogoutRepository$authentication_release(ModernAccountsComponentImpl.getRetrofit(modernAccountsComponentImpl));
    }

    private HeadersBuilder headersBuilder() {
      // Same argument order as every other HeadersBuilder: uniqueId, consumerKey, appName.
      return new HeadersBuilder(ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl), ModernAccountsComponentImpl.getAppName(modernAccountsComponentImpl));
    }

    /**
     * Builds a new repository, service and headers builder on each call.
     */
    public static ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl getLogoutRepository(
        ModernAccountsLogoutComponentImpl impl) {
      return impl.modernAccountsLogoutRepositoryImpl();
    }
  }

  /**
   * Host logout builder. Its single input is named data rather than modernAccountsData.
   */
  public static final class HostSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.HostSubcomponentLogout.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private ModernAccountsData data;

    private HostSubcomponentLogoutBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public HostSubcomponentLogoutBuilder data(ModernAccountsData data) {
      // Rejects null at once; a second call overwrites the first value.
      this.data = Objects.requireNonNull(data);
      return this;
    }

    @Override
    public ModernAccountsLogoutComponent.HostSubcomponentLogout build() {
      // Throws IllegalStateException if data(...) was never called.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new HostSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Host logout component; it exposes a single interactor.
   */
  public static final class HostSubcomponentLogoutImpl implements ModernAccountsLogoutComponent.HostSubcomponentLogout {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    private final HostSubcomponentLogoutImpl hostSubcomponentLogoutImpl = this;

    private HostSubcomponentLogoutImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData dataParam) {


      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = dataParam;
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      // Returns a new interactor on each call.
      return logoutInteractorHost();
    }

    private LogoutInteractor.LogoutInteractorHost logoutInteractorHost() {
      // Unlike the login variants, the logout interactor receives the auth repository and the
      // consumer key directly rather than through a saver. Each call builds one new logout
      // repository and one new auth repository.
      return new LogoutInteractor.LogoutInteractorHost(ModernAccountsLogoutComponentImpl.getLogoutRepository(modernAccountsLogoutComponentImpl), data, ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl));
    }
  }

  /**
   * Archtics logout builder; data is required before build().
   */
  public static final class ArchticsSubcomponentBuilder implements ModernAccountsLogoutComponent.ArchticsSubcomponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private ModernAccountsData data;

    private ArchticsSubcomponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public ArchticsSubcomponentBuilder data(ModernAccountsData data) {
      // Rejects null at once; a second call overwrites the first value.
      this.data = Objects.requireNonNull(data);
      return this;
    }

    @Override
    public ModernAccountsLogoutComponent.ArchticsSubcomponent build() {
      // Throws IllegalStateException if data(...) was never called.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ArchticsSubcomponentImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Archtics logout component; it returns the Archtics interactor built from the same four
   * argument kinds.
   */
  public static final class ArchticsSubcomponentImpl implements ModernAccountsLogoutComponent.ArchticsSubcomponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    private final ArchticsSubcomponentImpl archticsSubcomponentImpl = this;

    private ArchticsSubcomponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData dataParam) {


      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = dataParam;
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorArchtics();
    }

    private LogoutInteractor.LogoutInteractorArchtics logoutInteractorArchtics() {
      // Each call builds a new logout repository through the parent and a new auth repository
      // through the root.
      return new LogoutInteractor.LogoutInteractorArchtics(ModernAccountsLogoutComponentImpl.getLogoutRepository(modernAccountsLogoutComponentImpl), data, ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl));
    }
  }

  /**
   * MFX logout builder; data is required before build().
   */
  public static final class MfxSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.MfxSubcomponentLogout.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private ModernAccountsData data;

    private MfxSubcomponentLogoutBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public MfxSubcomponentLogoutBuilder data(ModernAccountsData data) {
      // Rejects null at once; a second call overwrites the first value.
      this.data = Objects.requireNonNull(data);
      return this;
    }

    @Override
    public ModernAccountsLogoutComponent.MfxSubcomponentLogout build() {
      // Throws IllegalStateException if data(...) was never called.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new MfxSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * MFX logout component; it returns the MFX interactor.
   */
  public static final class MfxSubcomponentLogoutImpl implements ModernAccountsLogoutComponent.MfxSubcomponentLogout {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    private final MfxSubcomponentLogoutImpl mfxSubcomponentLogoutImpl = this;

    private MfxSubcomponentLogoutImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData dataParam) {


      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = dataParam;
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorMfx();
    }

    private LogoutInteractor.LogoutInteractorMfx logoutInteractorMfx() {
      // Same argument kinds and order as the host and Archtics logout interactors.
      return new LogoutInteractor.LogoutInteractorMfx(ModernAccountsLogoutComponentImpl.getLogoutRepository(modernAccountsLogoutComponentImpl), data, ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl));
    }
  }

  /**
   * Refresh builder. It hangs straight off the root with no parent component in between, and data
   * is its only input.
   */
  public static final class ModernAccountsTokenRefreshComponentBuilder implements ModernAccountsTokenRefreshComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsData data;

    private ModernAccountsTokenRefreshComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsTokenRefreshComponentBuilder data(ModernAccountsData data) {
      // Rejects null at once; a second call overwrites the first value.
      this.data = Objects.requireNonNull(data);
      return this;
    }

    @Override
    public ModernAccountsTokenRefreshComponent build() {
      // Throws IllegalStateException if data(...) was never called, which also covers refresh
      // builders held by a wrapper.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ModernAccountsTokenRefreshComponentImpl(modernAccountsComponentImpl, data);
    }
  }

  /**
   * Refresh component. It stores the data and builds a token refresher on request.
   */
  public static final class ModernAccountsTokenRefreshComponentImpl implements ModernAccountsTokenRefreshComponent {
    private final ModernAccountsData data;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsTokenRefreshComponentImpl modernAccountsTokenRefreshComponentImpl = this;

    private ModernAccountsTokenRefreshComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsData dataParam) {


      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.data = dataParam;
    }

    @Override
    public ModernAccountsTokenRefresh tokenRefresh() {
      // Worked count: each call constructs two separate auth repositories, one passed directly and
      // one inside the saver, plus one refresh repository with its own service and headers
      // builder.
      return new ModernAccountsTokenRefresh(ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), impl(), authDataSaver(), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl), data);
    }

    /**
     * A new refresh repository per call, from the root Retrofit and root header strings.
     */
    private ModernAccountsTokenRefreshRepository.Impl impl() {
      return new ModernAccountsTokenRefreshRepository.Impl(service(), headersBuilder());
    }

    private ModernAccountsTokenRefreshRepository.Service service() {
      // The refresh module factory turns the root Retrofit into the refresh service.
      return ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory.providesRefreshRepository$authentication_release(ModernAccountsComponentImpl.getRetrofit(modernAccountsComponentImpl));
    }

    private HeadersBuilder headersBuilder() {
      // Same argument order as every other HeadersBuilder here.
      return new HeadersBuilder(ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl), ModernAccountsComponentImpl.getAppName(modernAccountsComponentImpl));
    }

    private AuthDataSaver authDataSaver() {
      // The saver gets its own new auth repository together with the consumer key.
      return new AuthDataSaver(ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl));
    }
  }

  /**
   * Details builder, which needs no inputs.
   */
  public static final class ModernAccountsDetailsComponentBuilder implements ModernAccountsDetailsComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsDetailsComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsDetailsComponent build() {
      return new ModernAccountsDetailsComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * User details component. It builds a fetcher that combines a remote repository, a local
   * repository and auth storage.
   */
  public static final class ModernAccountsDetailsComponentImpl implements ModernAccountsDetailsComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsDetailsComponentImpl modernAccountsDetailsComponentImpl = this;

    private ModernAccountsDetailsComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public UserDetailsFetcher userDetailsFetcher() {
      // Returns a new fetcher on each call.
      return userDetailsFetcherImpl();
    }

    private UserDetailsFetcherImpl userDetailsFetcherImpl() {
      // The fetcher gets the remote repository, a new auth repository and the consumer key.
      return new UserDetailsFetcherImpl(userDetailsRepoImpl(), ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl));
    }

    private UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl(
        ) {
      // Combines the network service, headers and local storage, so one repository can reach both
      // the server and stored details.
      return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
    }

    private UserDetailsRepository.Service service() {
      // The user details module factory turns the root Retrofit into the details service.
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory.providesUserDetailsRepository$authentication_release(ModernAccountsComponentImpl.getRetrofit(modernAccountsComponentImpl));
    }

    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl), ModernAccountsComponentImpl.getAppName(modernAccountsComponentImpl));
    }

    private UserDetailsLocalRepository userDetailsLocalRepository() {
      // The local repository comes from the module factory, built from the root's application
      // context.
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory.providesUserDetailsLocalRepository$authentication_release(ModernAccountsComponentImpl.getApplicationContext(modernAccountsComponentImpl));
    }
  }

  /**
   * MFA builder, which needs no inputs.
   */
  public static final class MFAComponentBuilder implements MFAComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private MFAComponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public MFAComponent build() {
      return new MFAComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * MFA component. It fills an MFA activity's view-model factory and builds MFA token verifiers.
   */
  public static final class MFAComponentImpl implements MFAComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final MFAComponentImpl mFAComponentImpl = this;

    private MFAComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public void injectMFAActivity(MFAActivity instance) {
      // Sets one member on the activity and discards the returned reference.
      injectMFAActivityFields(instance);
    }

    @Override
    public MFATokenVerifier mfaTokenVerifier() {
      // Worked count: each call builds two auth repositories, one passed here and one inside the
      // verification repository, plus a verifier service, a headers builder and a local
      // repository.
      return new MFATokenVerifier(mfaVerificationRepositoryImpl(), ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl));
    }

    private MFAActivity injectMFAActivityFields(MFAActivity instance) {
      // The view-model factory is the only member injected into the activity.
      MFAActivity_MembersInjector.injectViewModelFactory(instance, mFAViewModelFactory());
      return instance;
    }

    private MFAViewModel.Factory mFAViewModelFactory() {
      // Worked count: one factory constructs three auth repositories, in the cookie resolver, the
      // token repository and the saver repository. It also builds one token service, one headers
      // builder and one local repository. The error handler takes no arguments.
      return new MFAViewModel.Factory(cookieResolver(), mFATokenFetcher(), deviceVerificationInteractor(), new WebViewClientErrorHandler());
    }

    private MFATokenRepository.Impl mfaTokenRepositoryImpl() {
      // Argument order: service, auth repository, headers, consumer key, local repository. Both
      // the verification repository below and this one receive an auth repository, each built new.
      return new MFATokenRepository.Impl(service(), ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), headersBuilder(), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl), userDetailsLocalRepository());
    }

    private MFAVerificationRepository.Impl mfaVerificationRepositoryImpl(
        ) {
      // The order here differs from the token repository: the auth repository comes first and the
      // unique id last.
      return new MFAVerificationRepository.Impl(ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), verifierService(), headersBuilder(), userDetailsLocalRepository(), ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl));
    }

    private MFATokenRepository.Service service() {
      // The token service and the verifier service come from two different module factories, both
      // fed the same root Retrofit.
      return MFAComponent_MFAModule_Companion_ProvidesServiceFactory.providesService(ModernAccountsComponentImpl.getRetrofit(modernAccountsComponentImpl));
    }

    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl), ModernAccountsComponentImpl.getAppName(modernAccountsComponentImpl));
    }

    private MFATokenSaverRepository.Impl mfaTokenSaverRepositoryImpl() {
      // Holds only auth storage and the consumer key, with no network service.
      return new MFATokenSaverRepository.Impl(ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl));
    }

    private UserDetailsLocalRepository userDetailsLocalRepository() {
      // Built through the module factory from the root context on each call.
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory.providesUserDetailsLocalRepository$authentication_release(ModernAccountsComponentImpl.getApplicationContext(modernAccountsComponentImpl));
    }

    private MFAVerificationRepository.Service verifierService() {
      // A separate service from the token service, used only by the verification repository.
      return MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory.providesMFAVerifierService(ModernAccountsComponentImpl.getRetrofit(modernAccountsComponentImpl));
    }

    private MFATokenFetcher mFATokenFetcher() {
      return new MFATokenFetcher(mfaTokenRepositoryImpl());
    }

    private CookieResolver cookieResolver() {
      // The cookie manager comes from the MFA module factory; the other three arguments are root
      // inputs and a new auth repository.
      return new CookieResolver(ModernAccountsComponentImpl.getConsumerKey(modernAccountsComponentImpl), ModernAccountsComponentImpl.getUniqueId(modernAccountsComponentImpl), ModernAccountsComponentImpl.getAuthRepository(modernAccountsComponentImpl), MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory.providesCookieManager());
    }

    private DeviceVerificationInteractor deviceVerificationInteractor() {
      // The device verification interactor gets a saver repository built on the same call.
      return new DeviceVerificationInteractor(mfaTokenSaverRepositoryImpl());
    }
  }
}
