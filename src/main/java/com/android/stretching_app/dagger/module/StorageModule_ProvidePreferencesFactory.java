/*
 * Adapts StorageModule's providePreferences method to Dagger's Factory interface; every get()
 * calls the module method again, leaving caching to the DoubleCheck wrapper in the component.
 */
package com.android.stretching_app.dagger.module;

import com.android.stretching_app.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvidePreferencesFactory implements Factory<Preferences> {
    private final StorageModule module;

    public StorageModule_ProvidePreferencesFactory(StorageModule module) {
        this.module = module;
    }

    @Override
    public Preferences get() {
        return providePreferences(this.module);
    }

    public static StorageModule_ProvidePreferencesFactory create(StorageModule module) {
        return new StorageModule_ProvidePreferencesFactory(module);
    }

    /**
     * Fails with a NullPointerException carrying this message if the module returns null.
     */
    public static Preferences providePreferences(StorageModule instance) {
        return Preconditions.checkNotNull(instance.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
