/*
 * Signals the end of post-splash loading with an integer status.
 */
package com.dradetra.mayapret.Interfaces;

public interface PostSplashLoad {
    void onComplete(int status);
}
