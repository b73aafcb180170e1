// Stand-in for the Adapty Android SDK 1.x API (com.adapty, not served here): a paywall as the
// dashboard describes it.
package com.adapty.api.entity.containers

class DataContainer(val type: String?, val attributes: Attributes?) {

    class Attributes(val isPromo: Boolean?, val customPayload: String?)
}
