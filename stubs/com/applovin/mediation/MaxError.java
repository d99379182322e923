// Stand-in for the AppLovin ad SDK: an ad load or display error.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
