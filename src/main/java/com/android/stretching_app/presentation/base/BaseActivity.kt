/*
 * Combines the shared library's activity base with this app's own view interface.
 */
package com.android.stretching_app.presentation.base

import com.quanevex.common.ui.BaseActivityView

abstract class BaseActivity() : BaseActivityView(), BaseView
