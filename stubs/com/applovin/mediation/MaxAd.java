// Stand-in for the AppLovin ad SDK: the ad handed to the listener.
package com.applovin.mediation;

public interface MaxAd {
}
