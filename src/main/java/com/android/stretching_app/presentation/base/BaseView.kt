/*
 * Marks this app's views while extending the shared library's base view.
 */
package com.android.stretching_app.presentation.base

interface BaseView : com.quanevex.common.ui.BaseView
