/*
 * Stand-in for the game-operations / sign-in SDK (not the real one): init reports at once,
 * with nobody signed in.
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenter {
    private static OperateCenter instance;
    private OperateCenterConfig config;

    public static OperateCenter getInstance() {
        if (instance == null) {
            instance = new OperateCenter();
        }
        return instance;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context, OnInitGloabListener listener) {
        listener.onInitFinished(false, null);
    }

    public interface OnInitGloabListener {
        void onInitFinished(boolean isLogin, User user);

        void onUserAccountLogout(boolean fromUserCenter);

        void onSwitchUserAccountFinished(boolean fromUserCenter, User user);
    }
}
