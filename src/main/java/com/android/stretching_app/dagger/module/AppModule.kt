package com.android.stretching_app.dagger.module

import android.content.Context
import com.android.stretching_app.App
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val app: App) {

    @Provides
    @Singleton
    fun provideApplicationContext(): Context = app
}
