// Stand-in for the Adapty Android SDK 1.x API (com.adapty, not served here): the SDK's log levels.
package com.adapty.utils

enum class LogLevel {
    NONE
}
