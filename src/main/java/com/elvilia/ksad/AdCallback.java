/*
 * Host hooks: videoReward after a fully watched reward video closes, splashComplete when the
 * splash ends or fails.
 */
package com.elvilia.ksad;

public interface AdCallback {
    void videoReward();
    void splashComplete();
}
