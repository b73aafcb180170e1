/*
 * Fills two fields of a UtilityWrapper, applicationContext and preferences, from separate Dagger
 * Providers held since construction. injectMembers fetches and assigns the Context first, then the
 * Preferences, each through its own static setter that writes the field directly.
 */
package com.android.stretching_app.utils;

import android.content.Context;

import com.android.stretching_app.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UtilityWrapper_MembersInjector implements MembersInjector<UtilityWrapper> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<Preferences> preferencesProvider;

  public UtilityWrapper_MembersInjector(Provider<Context> applicationContextProvider,
      Provider<Preferences> preferencesProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<UtilityWrapper> create(
      Provider<Context> applicationContextProvider, Provider<Preferences> preferencesProvider) {
    return new UtilityWrapper_MembersInjector(applicationContextProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(UtilityWrapper instance) {
    // Order matters on failure: if the Preferences provider throws, applicationContext is already
    // set but preferences is not; if the Context provider throws, neither field is touched.
    injectApplicationContext(instance, applicationContextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectApplicationContext(UtilityWrapper instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectPreferences(UtilityWrapper instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
