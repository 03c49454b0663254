// Stand-in for Spotlight (com.takusemba:spotlight), which no registry here serves: only the members this app calls.
package com.takusemba.spotlight;

public interface OnSpotlightStateChangedListener {

    void onStarted();

    void onEnded();
}
