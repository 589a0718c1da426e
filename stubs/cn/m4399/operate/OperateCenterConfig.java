/*
 * Stand-in for the game-operations / sign-in SDK (not the real one): init reports at once,
 * with nobody signed in.
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    boolean debugEnabled;
    String gameKey;
    int orientation;

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            config.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public OperateCenterConfig build() {
            return config;
        }
    }
}
