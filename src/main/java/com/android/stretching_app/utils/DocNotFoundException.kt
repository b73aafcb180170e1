package com.android.stretching_app.utils

/**
 * A requested Firestore document is missing or could not be converted.
 */
class DocNotFoundException : Exception()
