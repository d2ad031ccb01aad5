/*
 * Wires the SportXR sign-in variant of the authentication SDK. A root component holds the
 * configuration values and builds the repositories, wrappers and interactors that use them on
 * demand. Builder collects those values, checks that each was set and creates
 * SportXRComponentImpl. The root then fills a TMAuthentication.Builder and hands out builders for
 * four child components: details, login, logout and refresh. The children read the root's private
 * values through its static getters, and all but details need a SportXR value on their builder
 * before build(). No provider here caches its result, so each call yields new objects that share
 * only the root's configuration.
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRDetailsWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRViewModel;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;

import retrofit2.Retrofit;

/**
 * Keeps no state of its own; it is only the entry point through builder() and the enclosing scope
 * of the component and builder classes below.
 */
public final class DaggerSportXRComponent
{
  /**
   * Private, so the outer class is never instantiated; everything is reached through the static
   * builder() or the nested classes.
   */
  private DaggerSportXRComponent() {
  }
  
  /**
   * Returns a new, empty Builder on every call; all eight setters must be called on it before
   * build() succeeds.
   */
  public static SportXRComponent.Builder builder() {
    return new Builder(0);
  }
  
  /**
   * Root component; its fields are final and set once, and every private factory method below
   * builds new objects from them instead of keeping single instances.
   */
  public static final class SportXRComponentImpl implements SportXRComponent
  {
    private final Context applicationContext;
    
    private final String appName;
    
    private final String baseUrl;
    
    private final String consumerKey;
    
    private final TMAuthentication.ColorTheme colors;
    
    private final Retrofit retrofit;
    
    private final String uniqueId;
    
    /**
     * Self reference passed to every child component builder, so each child reads its
     * configuration from this root.
     */
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRComponentImpl sportXRComponentImpl = this;
    
    /**
     * Called by Builder.build() with arguments in the order retrofit, consumerKey, uniqueId,
     * environment, context, colors, appName, baseUrl; it forwards them unchanged to the private
     * constructor.
     */
    public SportXRComponentImpl(Retrofit retrofitParam, String consumerKeyParam, String uniqueIdParam, TMXDeploymentEnvironment environmentParam, Context applicationContextParam, TMAuthentication.ColorTheme colorsParam, String appNameParam, String baseUrlParam, int i)
    {
      this(retrofitParam, consumerKeyParam, uniqueIdParam, environmentParam, applicationContextParam, colorsParam, appNameParam, baseUrlParam);
    }
    
    /**
     * Each field is assigned exactly once here; because all are final, the configuration a
     * component was built with cannot change afterwards.
     */
    private SportXRComponentImpl(Retrofit retrofitParam, String consumerKeyParam, String uniqueIdParam, TMXDeploymentEnvironment environmentParam, Context applicationContextParam, TMAuthentication.ColorTheme colorsParam, String appNameParam, String baseUrlParam)
    {
      this.applicationContext = applicationContextParam;
      this.consumerKey = consumerKeyParam;
      this.colors = colorsParam;
      this.retrofit = retrofitParam;
      this.baseUrl = baseUrlParam;
      this.uniqueId = uniqueIdParam;
      this.appName = appNameParam;
    }
    
    /**
     * Static accessors like this one let the sibling component classes read the root's private
     * fields; each returns the stored value as is.
     */
    public static String getAppName(SportXRComponentImpl component)
    {
      return component.appName;
    }
    
    public static Context getApplicationContext(SportXRComponentImpl component)
    {
      return component.applicationContext;
    }
    
    public static String getBaseUrl(SportXRComponentImpl component)
    {
      return component.baseUrl;
    }
    
    public static TMAuthentication.ColorTheme getColors(SportXRComponentImpl component)
    {
      return component.colors;
    }
    
    public static String getConsumerKey(SportXRComponentImpl component)
    {
      return component.consumerKey;
    }
    
    public static Retrofit getRetrofit(SportXRComponentImpl component)
    {
      return component.retrofit;
    }
    
    public static String getUniqueId(SportXRComponentImpl component)
    {
      return component.uniqueId;
    }
    
    /**
     * Unlike the plain getters, this builds a new AuthRepositoryImpl on every call, so the
     * details, login, logout and refresh chains each hold their own instance.
     */
    public static AuthRepository.AuthRepositoryImpl getAuthRepository(SportXRComponentImpl component)
    {
      return component.authRepositoryImpl();
    }
    
    /**
     * Pairs a newly built AuthRepositoryImpl with the consumer key; sportXRLogoutWrapper is the
     * only caller.
     */
    private AuthDataDeleter authDataDeleter()
    {
      return new AuthDataDeleter(this.authRepositoryImpl(), consumerKey);
    }
    
    private AuthRepository.AuthRepositoryImpl authRepositoryImpl()
    {
      // Arguments are the application context, then the encrypted common preferences file name,
      // then the plain one, both taken from static CommonModule factory methods.
      return new AuthRepository.AuthRepositoryImpl(applicationContext, CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory.bindsEncryptedCommonSharedPreferencesFileName$authentication_release(), CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory.bindsCommonSharedPreferencesFileName$authentication_release());
    }
    
    /**
     * Local user-details store built from the application context alone;
     * localUserDetailsWrapperImpl wraps it.
     */
    private UserDetailsLocalRepository.Impl impl()
    {
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }
    
    /**
     * Sets six members on the caller's TMAuthentication.Builder and returns that same object. Each
     * member is built freshly, so the builder's auth repository and the one inside its logout
     * wrapper's deleter are distinct instances.
     */
    private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance)
    {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, this.authRepositoryImpl());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, this.sportXRLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, this.sportXRDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, this.sportXRTokenRefreshWrapper());
      // MFA device-token verification gets DeviceTokenVerifierWrapper.NoImplementation in this
      // component, not a SportXR-specific verifier.
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, new DeviceTokenVerifierWrapper.NoImplementation());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, this.localUserDetailsWrapperImpl());
      return instance;
    }
    
    private LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl()
    {
      return new LocalUserDetailsWrapperImpl(this.impl());
    }
    
    private SportXRDetailsWrapper sportXRDetailsWrapper()
    {
      // The wrapper receives an unbuilt child builder rather than a finished component; the
      // details builder needs no further input before build().
      return new SportXRDetailsWrapper(new SportXRDetailsComponentBuilder(sportXRComponentImpl, 0));
    }
    
    private SportXRLogoutWrapper sportXRLogoutWrapper()
    {
      // The logout builder handed over still needs data(SportXR) before build() will succeed; the
      // deleter built alongside carries its own AuthRepositoryImpl.
      return new SportXRLogoutWrapper(new SportXRLogoutComponentBuilder(sportXRComponentImpl, 0), authDataDeleter());
    }
    
    private SportXRTokenRefreshWrapper sportXRTokenRefreshWrapper()
    {
      // As with logout, the refresh builder inside this wrapper fails in build() unless
      // data(SportXR) is called first.
      return new SportXRTokenRefreshWrapper(new SportXRRefreshComponentBuilder(sportXRComponentImpl, 0));
    }
    
    @Override
    public SportXRDetailsComponent.Builder detailsComponentBuilder()
    {
      // Each builder method here returns a new builder tied to this root; the login, logout and
      // refresh builders throw in build() unless data(...) was set.
      return new SportXRDetailsComponentBuilder(sportXRComponentImpl, 0);
    }
    
    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper()
    {
      // Builds a new refresh wrapper per call, of the same kind that injectBuilder sets as the
      // builder's RefreshTokenWrapper.
      return this.sportXRTokenRefreshWrapper();
    }
    
    @Override
    public TMAuthentication.ColorTheme getSdkColors()
    {
      // Returns the stored theme unchanged; the login component also feeds this theme to its
      // ChromeCustomTabsClient.
      return colors;
    }
    
    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder instance)
    {
      // Public form of injectBuilder; the returned instance is dropped because the argument itself
      // is filled in place.
      injectBuilder(instance);
    }
    
    @Override
    public SportXRLoginComponent.Builder loginComponentBuilder()
    {
      return new SportXRLoginComponentBuilder(sportXRComponentImpl, 0);
    }
    
    @Override
    public SportXRLogoutComponent.Builder logoutComponentBuilder()
    {
      return new SportXRLogoutComponentBuilder(sportXRComponentImpl, 0);
    }
    
    @Override
    public SportXRRefreshComponent.Builder refreshComponentBuilder()
    {
      return new SportXRRefreshComponentBuilder(sportXRComponentImpl, 0);
    }
  }
  
  // Setters reject null through getClass().
  public static final class Builder implements SportXRComponent.Builder
  {
    /**
     * Staging fields, all null until their setter runs; calling a setter again overwrites the
     * earlier value, so the last call wins.
     */
    private String appName;
    
    private Context applicationContext;
    
    private String baseUrl;
    
    private TMAuthentication.ColorTheme colors;
    
    private String consumerKey;
    
    private TMXDeploymentEnvironment environment;
    
    private Retrofit retrofit;
    
    private String uniqueId;
    
    /**
     * Public constructor used by DaggerSportXRComponent.builder(); it delegates to the empty
     * private one.
     */
    public Builder(int i)
    {
      this();
    }
    
    private Builder()
    {
    }
    
    @Override
    public SportXRComponent build()
    {
      // Checks run in this order and the first unset field makes checkBuilderRequirement throw, so
      // nothing is constructed unless all eight values are present.
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      // Builds a new root each time, so calling build() twice on one builder gives two independent
      // components holding the same values.
      return new SportXRComponentImpl(retrofit, consumerKey, uniqueId, environment, applicationContext, colors, appName, baseUrl, 0);
    }
    
    @Override
    public Builder appName(String appNameParam)
    {
      // A null argument throws NullPointerException on this call before the field is assigned, so
      // a failed call leaves the previous value in place.
      appNameParam.getClass();
      this.appName = appNameParam;
      // Returns this builder so setters can be chained in any order before build().
      return this;
    }
    
    @Override
    public Builder applicationContext(Context applicationContextParam)
    {
      applicationContextParam.getClass();
      this.applicationContext = applicationContextParam;
      return this;
    }
    
    @Override
    public Builder baseUrl(String baseUrlParam)
    {
      baseUrlParam.getClass();
      this.baseUrl = baseUrlParam;
      return this;
    }
    
    @Override
    public Builder colors(TMAuthentication.ColorTheme colorsParam)
    {
      colorsParam.getClass();
      this.colors = colorsParam;
      return this;
    }
    
    @Override
    public Builder consumerKey(String consumerKeyParam)
    {
      consumerKeyParam.getClass();
      this.consumerKey = consumerKeyParam;
      return this;
    }
    
    @Override
    public Builder environment(TMXDeploymentEnvironment environmentParam)
    {
      environmentParam.getClass();
      this.environment = environmentParam;
      return this;
    }
    
    @Override
    public Builder retrofit(Retrofit retrofitParam)
    {
      retrofitParam.getClass();
      this.retrofit = retrofitParam;
      return this;
    }
    
    @Override
    public Builder uniqueId(String uniqueIdParam)
    {
      uniqueIdParam.getClass();
      this.uniqueId = uniqueIdParam;
      return this;
    }
  }
  
  /**
   * Needs only the parent root; its build() has no precondition and never fails on missing input.
   */
  public static final class SportXRDetailsComponentBuilder implements SportXRDetailsComponent.Builder
  {
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRComponentImpl sportXRComponentImpl;
    
    public SportXRDetailsComponentBuilder(SportXRComponentImpl sportXRComponentImplParam, int i)
    {
      this(sportXRComponentImplParam);
    }
    
    private SportXRDetailsComponentBuilder(SportXRComponentImpl sportXRComponentImplParam)
    {
      this.sportXRComponentImpl = sportXRComponentImplParam;
    }
    
    @Override
    public SportXRDetailsComponent build()
    {
      // Each build() makes a new details component over the same root.
      return new SportXRDetailsComponentImpl(sportXRComponentImpl, 0);
    }
  }
  
  /**
   * Assembles the user-details chain on demand: a Retrofit service, a header builder and a local
   * repository feed UserDetailsRepoImpl, which SportXRUserDetailsFetcher combines with an auth
   * repository and the consumer key.
   */
  public static final class SportXRDetailsComponentImpl implements SportXRDetailsComponent
  {
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRComponentImpl sportXRComponentImpl;
    
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRDetailsComponentImpl sportXRDetailsComponentImpl = this;
    
    public SportXRDetailsComponentImpl(SportXRComponentImpl sportXRComponentImplParam, int i)
    {
      this(sportXRComponentImplParam);
    }
    
    private SportXRDetailsComponentImpl(SportXRComponentImpl sportXRComponentImplParam)
    {
      this.sportXRComponentImpl = sportXRComponentImplParam;
    }
    
    private HeadersBuilder headersBuilder()
    {
      // Header values are passed in the order uniqueId, consumerKey, appName.
      return new HeadersBuilder(SportXRComponentImpl.getUniqueId(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl), SportXRComponentImpl.getAppName(sportXRComponentImpl));
    }
    
    private UserDetailsRepository.Service service()
    {
      // Service created from the root's Retrofit instance through the module's static factory
      // method.
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory.providesUserDetailsRepository$authentication_release(SportXRComponentImpl.getRetrofit(sportXRComponentImpl));
    }
    
    private SportXRUserDetailsFetcher sportXRUserDetailsFetcher()
    {
      return new SportXRUserDetailsFetcher(this.userDetailsRepoImpl(), SportXRComponentImpl.getAuthRepository(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl));
    }
    
    private UserDetailsLocalRepository userDetailsLocalRepository()
    {
      // Obtained through the module factory, whereas the root's impl() constructs
      // UserDetailsLocalRepository.Impl directly with the same context.
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory.providesUserDetailsLocalRepository$authentication_release(SportXRComponentImpl.getApplicationContext(sportXRComponentImpl));
    }
    
    private UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl()
    {
      return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
    }
    
    @Override
    public UserDetailsFetcher detailsInteractor()
    {
      // Returns a new fetcher with its whole dependency chain rebuilt on every call.
      return sportXRUserDetailsFetcher();
    }
  }
  
  /**
   * build() throws unless data(...) was called first, and data(null) throws NullPointerException
   * through getClass().
   */
  public static final class SportXRLoginComponentBuilder implements SportXRLoginComponent.Builder
  {
    private SportXR data;
    
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRComponentImpl sportXRComponentImpl;
    
    public SportXRLoginComponentBuilder(SportXRComponentImpl sportXRComponentImplParam, int i)
    {
      this(sportXRComponentImplParam);
    }
    
    private SportXRLoginComponentBuilder(SportXRComponentImpl sportXRComponentImplParam)
    {
      this.sportXRComponentImpl = sportXRComponentImplParam;
    }
    
    @Override
    public SportXRLoginComponent build()
    {
      Preconditions.checkBuilderRequirement(data, SportXR.class);
      return new SportXRLoginComponentImpl(sportXRComponentImpl, data, 0);
    }
    
    @Override
    public SportXRLoginComponentBuilder data(SportXR dataParam)
    {
      dataParam.getClass();
      this.data = dataParam;
      return this;
    }
  }
  
  /**
   * Serves only member injection of SportXRLoginScreen; the stored SportXR data is shared by the
   * URL builder and the login repository.
   */
  public static final class SportXRLoginComponentImpl implements SportXRLoginComponent
  {
    private final SportXR data;
    
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRComponentImpl sportXRComponentImpl;
    
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRLoginComponentImpl sportXRLoginComponentImpl = this;
    
    public SportXRLoginComponentImpl(SportXRComponentImpl sportXRComponentImplParam, SportXR dataParam, int i)
    {
      this(sportXRComponentImplParam, dataParam);
    }
    
    private SportXRLoginComponentImpl(SportXRComponentImpl sportXRComponentImplParam, SportXR dataParam)
    {
      this.sportXRComponentImpl = sportXRComponentImplParam;
      this.data = dataParam;
    }
    
    private AuthDataSaver authDataSaver()
    {
      // The saver holds a freshly built AuthRepositoryImpl and the consumer key; impl() hands it
      // to SportXRTokenFetcher.Impl.
      return new AuthDataSaver(SportXRComponentImpl.getAuthRepository(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl));
    }
    
    private ChromeCustomTabsClient chromeCustomTabsClient()
    {
      // Custom Tabs client configured from the root's color theme.
      return SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory.providesChromeCustomTabsClient$authentication_release(SportXRComponentImpl.getColors(sportXRComponentImpl));
    }
    
    private SportXRTokenFetcher.Impl impl()
    {
      // The token fetcher combines the login repository from impl2() with the saver; Java
      // evaluates impl2() first since it is the first argument.
      return new SportXRTokenFetcher.Impl(this.impl2(), this.authDataSaver());
    }
    
    private SportXRLoginRepository.Impl impl2()
    {
      // The login repository uses a service bound to baseUrl together with this component's
      // SportXR data.
      return new SportXRLoginRepository.Impl(this.service(), data);
    }
    
    private SportXRLoginScreen injectSportXRLoginScreen(SportXRLoginScreen instance)
    {
      // Sets the view model factory first and then the Custom Tabs client on the given screen,
      // returning the same screen object.
      SportXRLoginScreen_MembersInjector.injectViewModelFactory(instance, this.sportXRViewModelFactory());
      SportXRLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, chromeCustomTabsClient());
      return instance;
    }
    
    private SportXRLoginRepository.Service service()
    {
      // Built from the shared Retrofit and baseUrl; the logout and refresh services are obtained
      // the same way from their own modules.
      return SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory.providesLoginService$authentication_release(SportXRComponentImpl.getRetrofit(sportXRComponentImpl), SportXRComponentImpl.getBaseUrl(sportXRComponentImpl));
    }
    
    private SportXRUrlBuilder sportXRUrlBuilder()
    {
      // Combines the SportXR data with the same baseUrl the login service uses, so generated URLs
      // and service calls share one base.
      return new SportXRUrlBuilder(data, SportXRComponentImpl.getBaseUrl(sportXRComponentImpl));
    }
    
    private SportXRViewModel.Factory sportXRViewModelFactory()
    {
      // A new factory per injection, holding the URL builder and the token fetcher.
      return new SportXRViewModel.Factory(sportXRUrlBuilder(), impl());
    }
    
    @Override
    public void injectSportXRScreen(SportXRLoginScreen instance)
    {
      // Until this runs, the screen's injected fields stay unset, so it must be called before the
      // screen uses them.
      injectSportXRLoginScreen(instance);
    }
  }
  
  public static final class SportXRLogoutComponentBuilder implements SportXRLogoutComponent.Builder
  {
    private SportXR data;
    
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRComponentImpl sportXRComponentImpl;
    
    public SportXRLogoutComponentBuilder(SportXRComponentImpl sportXRComponentImplParam, int i)
    {
      this(sportXRComponentImplParam);
    }
    
    private SportXRLogoutComponentBuilder(SportXRComponentImpl sportXRComponentImplParam)
    {
      this.sportXRComponentImpl = sportXRComponentImplParam;
    }
    
    @Override
    public SportXRLogoutComponent build()
    {
      // Same data requirement as the login builder: an unset data makes checkBuilderRequirement
      // throw.
      Preconditions.checkBuilderRequirement(data, SportXR.class);
      return new SportXRLogoutComponentImpl(sportXRComponentImpl, data, 0);
    }
    
    @Override
    public SportXRLogoutComponentBuilder data(SportXR dataParam)
    {
      dataParam.getClass();
      this.data = dataParam;
      return this;
    }
  }
  
  /**
   * Builds the logout chain on demand: service, then a repository with an auth repository and the
   * consumer key, then the interactor around it.
   */
  public static final class SportXRLogoutComponentImpl implements SportXRLogoutComponent
  {
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRLogoutComponentImpl sportXRLogoutComponentImpl = this;
    
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRComponentImpl sportXRComponentImpl;
    
    public SportXRLogoutComponentImpl(SportXRComponentImpl sportXRComponentImplParam, SportXR dataParam, int i)
    {
      this(sportXRComponentImplParam, dataParam);
    }
    
    private SportXRLogoutComponentImpl(SportXRComponentImpl sportXRComponentImplParam, SportXR dataParam)
    {
      this.sportXRComponentImpl = sportXRComponentImplParam;
    }
    
    private SportXRLogoutInteractor.Impl impl()
    {
      return new SportXRLogoutInteractor.Impl(this.impl2());
    }
    
    private SportXRLogoutRepository.Impl impl2()
    {
      return new SportXRLogoutRepository.Impl(this.service(), SportXRComponentImpl.getAuthRepository(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl));
    }
    
    private SportXRLogoutRepository.Service service()
    {
      return SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory.providesLogoutService$authentication_release(SportXRComponentImpl.getRetrofit(sportXRComponentImpl), SportXRComponentImpl.getBaseUrl(sportXRComponentImpl));
    }
    
    @Override
    public SportXRLogoutInteractor logoutInteractor()
    {
      // A new interactor and repository are built on every call.
      return impl();
    }
  }
  
  public static final class SportXRRefreshComponentBuilder implements SportXRRefreshComponent.Builder
  {
    private SportXR data;
    
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRComponentImpl sportXRComponentImpl;
    
    public SportXRRefreshComponentBuilder(SportXRComponentImpl sportXRComponentImplParam, int i)
    {
      this(sportXRComponentImplParam);
    }
    
    private SportXRRefreshComponentBuilder(SportXRComponentImpl sportXRComponentImplParam)
    {
      this.sportXRComponentImpl = sportXRComponentImplParam;
    }
    
    @Override
    public SportXRRefreshComponent build()
    {
      // Same data requirement as the login and logout builders.
      Preconditions.checkBuilderRequirement(data, SportXR.class);
      return new SportXRRefreshComponentImpl(sportXRComponentImpl, data, 0);
    }
    
    @Override
    public SportXRRefreshComponentBuilder data(SportXR dataParam)
    {
      dataParam.getClass();
      this.data = dataParam;
      return this;
    }
  }
  
  /**
   * Refresh chain: the service and the SportXR data go into the refresh repository, and
   * SportXRTokenRefresh pairs that repository with a saver.
   */
  public static final class SportXRRefreshComponentImpl implements SportXRRefreshComponent
  {
    private final SportXR data;
    
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRComponentImpl sportXRComponentImpl;
    
    private final com.dranotix.authenticationsdk.internal.di.DaggerSportXRComponent.SportXRRefreshComponentImpl sportXRRefreshComponentImpl = this;
    
    public SportXRRefreshComponentImpl(SportXRComponentImpl sportXRComponentImplParam, SportXR dataParam, int i)
    {
      this(sportXRComponentImplParam, dataParam);
    }
    
    private SportXRRefreshComponentImpl(SportXRComponentImpl sportXRComponentImplParam, SportXR dataParam)
    {
      this.sportXRComponentImpl = sportXRComponentImplParam;
      this.data = dataParam;
    }
    
    private AuthDataSaver authDataSaver()
    {
      return new AuthDataSaver(SportXRComponentImpl.getAuthRepository(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl));
    }
    
    private SportXRRefreshRepository.Impl impl()
    {
      // Argument order here is service, consumerKey, auth repository, data, which differs from the
      // logout repository's service, auth repository, consumerKey.
      return new SportXRRefreshRepository.Impl(this.service(), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl), SportXRComponentImpl.getAuthRepository(sportXRComponentImpl), data);
    }
    
    private SportXRRefreshRepository.Service service()
    {
      return SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory.providesRefreshService$authentication_release(SportXRComponentImpl.getRetrofit(sportXRComponentImpl), SportXRComponentImpl.getBaseUrl(sportXRComponentImpl));
    }
    
    @Override
    public SportXRTokenRefresh refreshInteractor()
    {
      // The repository and the saver each hold a separately built AuthRepositoryImpl.
      return new SportXRTokenRefresh(this.impl(), this.authDataSaver());
    }
  }
}
