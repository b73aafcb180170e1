package com.quanevex.common.ui;

import androidx.annotation.StringRes;

import com.arellomobile.mvp.MvpView;

/**
 * Messages every screen can show. Written in Java so that view states may override the String
 * overloads with either String or String? parameters.
 */
public interface BaseView extends MvpView {

    void showProgress();

    void hideProgress();

    void toastShort(String message);

    void toastShort(@StringRes int messageResId);

    void toastLong(String message);

    void toastLong(@StringRes int messageResId);

    void showNoInternetConnectionError();
}
