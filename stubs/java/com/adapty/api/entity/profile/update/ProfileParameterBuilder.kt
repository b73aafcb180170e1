// Stand-in for the Adapty Android SDK 1.x API (com.adapty, not served here): the profile fields
// an update sends. The app only passes it on and sets none.
package com.adapty.api.entity.profile.update

class ProfileParameterBuilder
