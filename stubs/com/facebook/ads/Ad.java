// Stand-in for the Facebook Audience Network SDK, which is not served here: an ad as the
// listeners receive it.
package com.facebook.ads;

/**
 * Empty here, whereas the SDK's Ad declares methods such as loadAd and destroy.
 */
public interface Ad {
}
