/*
 * Keeps the login state and the user's collected tickers in one process-wide instance. Being
 * logged in means a user info object is held: it is set by the user info request and cleared on
 * sign-off. The ticker list comes from the server while logged in and from JSON in SharedPref
 * while logged out. Each load or toggle therefore checks isLogin() first, and the paths that
 * change login state reload the list afterwards. Requests go through Retrofit and RxJava, and
 * their callbacks run only on success.
 */
package com.gx.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.core.R;
import com.gx.core.app.GlobalContext;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.api.ApiService;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.log.LogManage;
import com.bralevo.mmkv.SharedPref;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class LoginManager {

    /**
     * SharedPref key holding the logged-out ticker list as a JSON array of strings.
     */
    private static final String TICKER_COLLECT = "TICKER_COLLECT";
    private UserInfoResp mUserInfoResp;
    /**
     * Held in memory only; nothing in this class reads it except the getter.
     */
    private LoginResult mLoginResult;
    /**
     * Entries are stored upper-cased. The field can become null after a server load;
     * getTickerCollect then swaps in an empty list.
     */
    private List<String> tickerCollect = new ArrayList<>();

    public LoginResult getLoginResult() {
        return mLoginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        mLoginResult = loginResult;
    }

    private LoginManager() {
    }

    /**
     * The holder class creates the instance on first call, and class initialization runs that
     * creation once, even across threads.
     */
    public static LoginManager getInstance() {
        return Inner.M_LOGIN_MANAGER;
    }

    public boolean isLogin() {
        return mUserInfoResp != null;
    }

    public void clearLogin() {
        MobclickAgent.onProfileSignOff();
        SharedPref.remove("token");
        // User info is cleared before the list reload, so getCollectTicker takes the logged-out
        // branch and reads the stored list instead of querying the server.
        setUserInfo(null);
        getCollectTicker(null);
        // Posted only after the state above is cleared, so subscribers to the "LOGIN_CHANGE" tag
        // see the logged-out state.
        EventBus.getDefault().post("NULL_EVENT", "LOGIN_CHANGE");
    }

    /**
     * 退出登录时解绑定设备
     */
    public void logoutPush() {
        // Sends two independent unbind requests. Each only logs the server's message, and failures
        // go to the shared RxJava error handler.
        RetrofitFactory.getRetrofit(ApiService.class)
                .logoutPush("1")
                .retryWhen(new RetryWithDelay())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse t) {
                        LogManage.e(t.getResultMessage());
                    }
                });
        //平台
        RetrofitFactory.getRetrofit(ApiService.class)
                .logoutPushCommon("1")
                .retryWhen(new RetryWithDelay())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse t) {
                        LogManage.e(t.getResultMessage());
                    }
                });
    }

    /**
     * 更新设备token
     */
    public void updatePush() {
        // An empty string is sent when no device token has been stored.
        String mRegistrationID = SharedPref.getString("KEY_DEVICE_TOKEN", "");

        RetrofitFactory.getRetrofit(ApiService.class)
                .updatePush("1", mRegistrationID)
                .retryWhen(new RetryWithDelay())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse t) {
                    }
                });
        //平台
        RetrofitFactory.getRetrofit(ApiService.class)
                .updatePushCommon("1", mRegistrationID)
                .retryWhen(new RetryWithDelay())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse t) {
                    }
                });
    }

    /**
     * 用户信息
     */
    public void getUserInfo() {
        getUserInfo(null);
    }

    /**
     * 用户信息
     */
    public void getUserInfo(final Callback callback) {
        // If the response carries no data, user info becomes null and isLogin() turns false. The
        // callback runs only when the request succeeds.
        RetrofitFactory.getRetrofit(ApiService.class)
                .getUserInfo()
                .retryWhen(new RetryWithDelay())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoResp>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<UserInfoResp> t) {
                        LoginManager.getInstance().setUserInfo(t.getData());
                        if (callback != null) callback.onResult();
                    }
                });
    }

    public void sendUserEvent() {
        RetrofitFactory.getRetrofit(ApiService.class)
                .sendUserEvent("1")
                .retryWhen(new RetryWithDelay())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse t) {
                    }
                });
    }

    public UserInfoResp getUserInfoResp() {
        return mUserInfoResp;
    }

    public boolean isCollectTicker(String ticker) {
        // ticker must not be null. It is upper-cased to match stored entries, so "aapl" and "AAPL"
        // give the same answer.
        return getTickerCollect().contains(ticker.toUpperCase());
    }

    public boolean isTickerCollect(String ticker) {
        return isCollectTicker(ticker);
    }

    /**
     * 读取登录信息
     */
    public void getLoginData(final Callback callback) {
        // This runs before the user info request finishes, so it uses the login state as it is at
        // call time. The list is loaded again once user info is set.
        getCollectTicker(null);

        RetrofitFactory.getRetrofit(ApiService.class)
                .getUserInfo()
                .retryWhen(new RetryWithDelay())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoResp>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<UserInfoResp> t) {
                        LoginManager.getInstance().setUserInfo(t.getData());
                        getCollectTicker(null);
                        // The callback runs as soon as user info is set. The ticker request
                        // started just above may still be pending, so the callback can still see
                        // the earlier list.
                        if (callback != null) callback.onResult();
                    }
                });
    }

    /**
     * When logged in, the server's list replaces the current one, and the callback waits for that
     * response. When logged out, the stored JSON is parsed (an empty array if nothing is stored)
     * and the callback runs at once.
     */
    private void getCollectTicker(final Callback callback) {
        if (isLogin()) {
            RetrofitFactory.getRetrofit(ApiService.class)
                    .queryTickerCollect()
                    .retryWhen(new RetryWithDelay())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<List<String>>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<List<String>> t) {
                            // Replaces the list object outright, including any local changes made
                            // while this request was pending.
                            tickerCollect = t.getData();
                            if (callback != null) {
                                callback.onResult();
                            }
                        }
                    });
        } else {
            tickerCollect = new Gson().fromJson(SharedPref.getString(TICKER_COLLECT, "[]")
                    , new TypeToken<List<String>>() {
                    }.getType());
            if (callback != null) {
                callback.onResult();
            }
        }
    }

    /**
     * Toggles one ticker: "aapl" becomes "AAPL", which is removed if present and added otherwise.
     * The in-memory list changes first, so isCollectTicker shows the new state before any reply
     * arrives. The list is then reloaded from the server or from storage, and the callback runs
     * when that reload finishes.
     */
    public void saveCollectTicker(String ticker, final Callback callback) {
        ticker = ticker.toUpperCase();
        // Read before the list changes, so the toast matches the action taken: the removal message
        // when the ticker was already collected.
        final boolean isCollect = isCollectTicker(ticker);
        if (isCollect) {
            getTickerCollect().remove(ticker);
        } else {
            getTickerCollect().add(ticker);
        }
        if (isLogin()) {
            RetrofitFactory.getRetrofit(ApiService.class)
                    .saveTickerCollect(ticker)
                    .retryWhen(new RetryWithDelay())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse t) {
                            ToastUtils.show(GlobalContext.getCurrActivity().getString(isCollect ?
                                    R.string.del_self_collect : R.string.add_self_collect));
                            getCollectTicker(callback);
                        }
                    });
        } else {
            ToastUtils.show(GlobalContext.getCurrActivity().getString(isCollect ?
                    R.string.del_self_collect : R.string.add_self_collect));
            // Only the logged-out path writes the list locally; when logged in, the list is
            // reloaded from the server instead.
            SharedPref.putString(TICKER_COLLECT, new Gson().toJson(getTickerCollect()));
            getCollectTicker(callback);
        }
    }

    private List<String> getTickerCollect() {
        // Lazily replaces a null list, so callers never get null.
        if (tickerCollect == null) {
            tickerCollect = new ArrayList<>();
        }
        return tickerCollect;
    }

    @SuppressWarnings("unused")
    public void setUserInfo(UserInfoResp userInfoResp) {
        mUserInfoResp = userInfoResp;
    }

    @SuppressWarnings("unused")
    public void setTickerCollect(List<String> t) {
        // Sets the list in memory only; nothing is written to SharedPref.
        tickerCollect = t;
    }

    private static class Inner {
        private static final LoginManager M_LOGIN_MANAGER = new LoginManager();
    }

    public interface Callback {
        /**
         * Invoked with no arguments after a successful load; not invoked when a request fails.
         */
        void onResult();
    }
}
