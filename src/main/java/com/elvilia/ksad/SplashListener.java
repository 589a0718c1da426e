/*
 * Callbacks for a splash screen: going to the next Activity and a successful show.
 */
package com.elvilia.ksad;

public interface SplashListener {
    //跳转到下一个Activity
    void toNextActivity();
    void showSuccess();
}
