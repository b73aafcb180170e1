package com.android.stretching_app.dagger.module

import android.content.Context
import com.android.stretching_app.Preferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorageModule(private val context: Context) {

    @Provides
    @Singleton
    fun providePreferences(): Preferences =
        Preferences(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))

    companion object {
        private const val PREFERENCES_NAME = "preferences"
    }
}
