/*
 * Connects the game's login calls to the SDK. login starts LenovoGameApi auto-login with an
 * AuthResultListener, and its server check ends in onLoginSuccess or onLoginFailed here. Those
 * callbacks, and logout, forward to the single listener set by setUserListener and return the
 * caller's callbackData unchanged. If no listener has been set, the results are dropped.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import android.app.Activity;
import android.os.Handler;

import com.lenovo.lsf.gamesdk.LenovoGameApi;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class UserManagerImpl implements IUserManager,
        SFOnlineLoginListener {

    /**
     * Only one listener is held; a later setUserListener call replaces the earlier one.
     */
    private SFOnlineLoginListener loginListener;

    public UserManagerImpl() {
        @SuppressWarnings("unused")
        Handler loginHandler = new MessageHandler();
    }

    @Override
    public final void login(Activity activity, Object callbackData) {
        // Each login creates a new AuthResultListener bound to this activity and callbackData, so
        // overlapping logins report their results separately.
        LenovoGameApi.doAutoLogin(activity, new AuthResultListener(this, activity, callbackData));

    }

    @Override
    public final void logout(Activity activity, Object callbackData) {
        // Logout makes no SDK call; it only notifies the listener.
        onLogout(callbackData);
    }

    @Override
    public final void setUserListener(Activity activity,
            SFOnlineLoginListener listener) {
        this.loginListener = listener;
    }

    @Override
    public final void onLogout(Object callbackData) {
        if (this.loginListener != null)
            this.loginListener.onLogout(callbackData);
    }

    @Override
    public final void onLoginSuccess(SFOnlineUser user, Object callbackData) {
        if (this.loginListener != null)
            this.loginListener.onLoginSuccess(user, callbackData);
    }

    @Override
    public final void onLoginFailed(String error, Object callbackData) {
        if (this.loginListener != null)
            this.loginListener.onLoginFailed(error, callbackData);

    }

}
