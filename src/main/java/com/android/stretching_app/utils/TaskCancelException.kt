/*
 * Declares an Exception subclass that has no message or cause of its own.
 */
package com.android.stretching_app.utils

class TaskCancelException : Exception()
