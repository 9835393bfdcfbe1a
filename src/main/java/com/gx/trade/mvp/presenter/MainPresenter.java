/*
 * Presenter for the main screen: it loads the logged-in user's four asset accounts into
 * AssetManager, registers an asset listener key with the websocket client, syncs translations and
 * push language tags, checks for updates, and routes deposit, withdrawal and message details to
 * their screens. Results either go to the view contract or are broadcast as EventBus events tagged
 * "ASSET_CHANGED_*", which other screens subscribe to. Three methods run automatically on
 * ON_CREATE because the presenter observes the view's lifecycle, and the rest are called by the
 * view. Each network call resolves login state first, and logged-out asset calls still clear their
 * slot and post the event so listeners reset.
 */
package com.gx.trade.mvp.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Build;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gx.core.app.GlobalContext;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.api.AssetService;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.Api2Account;
import com.gx.core.model.ContractUserInfo;
import com.gx.core.model.UserCertification;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.ActivityCompatUtil;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.I18nManger;
import com.gx.core.utils.Installation;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.LoginResult;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.index.ClientProxyIndex;
import com.gx.trade.GXApplication;
import com.gx.trade.R;
import com.gx.trade.app.api.PortalService;
import com.gx.trade.app.api.UserService;
import com.gx.trade.app.event.WithdrawEvent;
import com.gx.trade.domain.Charge;
import com.gx.trade.domain.DialogImageBean;
import com.gx.trade.domain.Withdraw;
import com.gx.trade.mvp.contract.MainContract;
import com.gx.trade.mvp.ui.activity.BindVerifyCodeActivity;
import com.gx.trade.mvp.ui.activity.ChinaReadUserActivity;
import com.gx.trade.mvp.ui.activity.CoinOperateActivity;
import com.gx.trade.mvp.ui.activity.CoinWithdrawOperationActivity;
import com.gx.trade.mvp.ui.activity.RealUserStateActivity;
import com.gx.trade.mvp.ui.dialog.CommonHintDialog;
import com.gx.trade.mvp.ui.dialog.UnlockHintDialog;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.bralevo.mmkv.SharedPref;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * Scoped to the activity, so the injected handler and view live as long as that activity.
 */
@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    /**
     * Set by member injection after the constructor has run, so it must not be used from the
     * constructor. onDestroy clears it, which means subscribers created afterwards with it would
     * get a null handler. Some calls use the application-wide handler instead, so they do not
     * depend on this field.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference after the base class has released the model and view.
        this.mErrorHandler = null;
    }

    /**
     * Runs when the observed owner reaches ON_CREATE. Three steps run in order: the one-shot
     * activity dialog, the websocket asset listener, then the four asset account loads.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initAccountData() {
        getRegisterActivity();
        getListenerKey();
        getAccountAsset();
    }

    /**
     * Starts four independent requests (contract, exchange, legal, fund). Each one updates its own
     * AssetManager slot and posts its own event, so they may finish in any order.
     */
    public void getAccountAsset() {
        getAccountContract();
        getAccountExchange();
        getAccountLegal();
        getAccountFund();
    }

    /**
     * Shows the activity-unlock dialog at most once for each time the "KEY_RECORDER" flag is set
     * elsewhere; with no login result or no flag it does nothing.
     */
    public void getRegisterActivity() {
        if (LoginManager.getInstance().getLoginResult() == null) {
            return;
        }
        if (!SharedPref.getBoolean("KEY_RECORDER", false)) {
            return;
        }
        // The flag is cleared before the dialog is shown, so a repeat call during the 300 ms delay
        // or after rotation will not show it twice.
        SharedPref.putBoolean("KEY_RECORDER", false);
        final LoginResult.ActivityManagerBean activityManager = LoginManager.getInstance().getLoginResult().getActivityManager();
        if (activityManager != null && activityManager.isActivityFlag()) {
            // Posted with a 300 ms delay on the UI thread so the fragment manager is ready before
            // the dialog is shown.
            HandlerUtil.runOnUiThreadDelay(() -> UnlockHintDialog.newInstance(activityManager)
                            .show(mRootView.getSupportFragmentManager(), this.getClass().getSimpleName())
                    , 300L);
        }
    }

    /**
     * Fetches the server-issued key for asset push updates and registers it with the websocket
     * client under "LISTENER_KEY"; failed requests are retried through RetryWithDelay.
     */
    public void getListenerKey() {
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        RxUtils.transform(RetrofitFactory.getRetrofit(UserService.class)
                .getListenerKey())
                .retryWhen(new RetryWithDelay())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(GXApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<String> it) {
                        ClientProxyIndex.getInstance().addAssetListener("LISTENER_KEY", it.getData());
                    }
                });
    }

    /**
     * Asks whether the contract account is open, skipping the request when a per-user
     * "KEY_IS_OPEN" flag is already stored; this requires getUserInfoResp to be non-null whenever
     * the user is logged in.
     */
    public void getUserContractInfo() {
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        if (SharedPref.getBoolean("KEY_IS_OPEN" + LoginManager.getInstance().getUserInfoResp().getUserName(), false)) {
            return;
        }
        mModel.getUserContractInfo()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ContractUserInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ContractUserInfo> t) {
                        ContractUserInfo data = t.getData();
                        // A missing payload is treated the same as a closed account, and both post
                        // the event that shows the contract risk notice.
                        if (data == null || !data.isIsOpen()) {
                            EventBus.getDefault().post("NULL_EVENT", "SHOW_RISK_ANNOUCE_CONTRACT");
                        }
                    }
                });
    }

    /**
     * Requests server-defined popup images for this installation's id and hands the list, possibly
     * null, straight to the view.
     */
    public void getDialogByServer() {
        mModel.getDialogByServer(Installation.id(GlobalContext.getAppContext()))
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<DialogImageBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<DialogImageBean>> t) {
                        mRootView.getDialogByServer(t.getData());
                    }
                });
    }

    /**
     * Reports to the server that popup image id was seen by this installation; the response is
     * ignored.
     */
    public void readDialogImage(int id) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("uuid", Installation.id(GlobalContext.getAppContext()));
        options.put("id", id);
        // The body is a JSON object of the form {"uuid": installation id, "id": 42} built from the
        // map above.
        mModel.readDialogImage(GlobalUtils.generateJson(options))
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {

                    }
                });
    }


    /**
     * Loads the contract account with the current display currency. On success or logout it stores
     * the result (null when logged out) and posts "ASSET_CHANGED_CONTRACT".
     */
    public void getAccountContract() {
        if (LoginManager.getInstance().isLogin()) {
            RxUtils.transform(RetrofitFactory.getRetrofit(AssetService.class)
                    .getAccountInfo("contract", null, LanguageUtil.getCurrency(), false))
                    .retryWhen(new RetryWithDelay())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Api2Account>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<Api2Account> t) {
                            AssetManager.getInstance().setAccountContract(t.getData());
                            EventBus.getDefault().post("NULL_EVENT", "ASSET_CHANGED_CONTRACT");
                        }
                    });
        } else {
            // Clearing the slot and still posting the event lets listeners drop stale balances
            // after logout.
            AssetManager.getInstance().setAccountContract(null);
            EventBus.getDefault().post("NULL_EVENT", "ASSET_CHANGED_CONTRACT");
        }
    }

    /**
     * The fund account needs two requests: the account summary and the user's fund list. The list
     * is attached as the summary's accounts before the result is stored.
     */
    public void getAccountFund() {
        if (LoginManager.getInstance().isLogin()) {
            Observable<BaseResponse<Api2Account>> observable1 = RxUtils.transform(RetrofitFactory.getRetrofit(AssetService.class)
                    .getAccountInfo("fund", null, LanguageUtil.getCurrency()));
            Observable<BaseResponse<List<Api2Account.AccountsBean>>> observable2 = RxUtils.transform(RetrofitFactory.getRetrofit(AssetService.class)
                    .getUserFundList());
            // zip emits only after both requests succeed. If either fails, retryWhen resubscribes
            // to both, so the account is never stored with half its data.
            Observable.zip(observable1, observable2, (t1, t2) -> {
                t1.getData().setAccounts(t2.getData());
                return t1;
            }).retryWhen(new RetryWithDelay())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Api2Account>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<Api2Account> t) {
                            AssetManager.getInstance().setAccountFund(t.getData());
                            EventBus.getDefault().post("NULL_EVENT", "ASSET_CHANGED_MANAGE");
                        }
                    });
        } else {
            // Logged out: the fund slot is cleared and "ASSET_CHANGED_MANAGE" is posted, the same
            // event used on success.
            AssetManager.getInstance().setAccountFund(null);
            EventBus.getDefault().post("NULL_EVENT", "ASSET_CHANGED_MANAGE");
        }
    }

    /**
     * Same flow as the contract account, for the "exchange" account type and the
     * "ASSET_CHANGED_EXCHANGE" event.
     */
    public void getAccountExchange() {
        if (LoginManager.getInstance().isLogin()) {
            RxUtils.transform(RetrofitFactory.getRetrofit(AssetService.class)
                    .getAccountInfo("exchange", null, LanguageUtil.getCurrency(), false))
                    .retryWhen(new RetryWithDelay())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Api2Account>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<Api2Account> t) {
                            AssetManager.getInstance().setAccountExchange(t.getData());
                            EventBus.getDefault().post("NULL_EVENT", "ASSET_CHANGED_EXCHANGE");
                        }
                    });
        } else {
            AssetManager.getInstance().setAccountExchange(null);
            EventBus.getDefault().post("NULL_EVENT", "ASSET_CHANGED_EXCHANGE");
        }
    }

    /**
     * Same flow as the contract account, for the "legal" account type and the
     * "ASSET_CHANGED_LEGAL" event.
     */
    public void getAccountLegal() {
        if (LoginManager.getInstance().isLogin()) {
            RxUtils.transform(RetrofitFactory.getRetrofit(AssetService.class)
                    .getAccountInfo("legal", null, LanguageUtil.getCurrency(), false))
                    .retryWhen(new RetryWithDelay())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Api2Account>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<Api2Account> t) {
                            AssetManager.getInstance().setAccountLegal(t.getData());
                            EventBus.getDefault().post("NULL_EVENT", "ASSET_CHANGED_LEGAL");
                        }
                    });
        } else {
            AssetManager.getInstance().setAccountLegal(null);
            EventBus.getDefault().post("NULL_EVENT", "ASSET_CHANGED_LEGAL");
        }
    }

    /*网络 改语言标签*/
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void getI18nByLang() {
        // Fetches translations for the current language and loads them into I18nManger as a flat
        // string map. updatePush is called right after subscribing, so it runs before the response
        // arrives and does not wait for it.
        RxUtils.transform(RetrofitFactory.getRetrofit(PortalService.class)
                .getI18nByLang())
                .retryWhen(new RetryWithDelay())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<JsonObject>>(GXApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<JsonObject> t) {
                        JsonObject data = t.getData();
                        LogManage.i(">>onNext()>>data = [" + data + "]");
                        String currentLan = LanguageUtil.getLang();
                        // For the push SDK, the current language is added as a tag and every other
                        // language in LAN_LIST is deleted, so the device is tagged with just one
                        // of them. For example, with list [zh, en, ko] and current "en", it adds
                        // "en" and deletes "zh" and "ko".
                        for (String lang : LanguageUtil.LAN_LIST) {
                            if (currentLan.equals(lang)) {
                                PushAgent.getInstance(mRootView.getActivity()).getTagManager()
                                        .addTags((isSuccess, result) -> {
                                            LogManage.i("UMLog>>addTags()>>isSuccess = [" + isSuccess + "]result = [" + String.valueOf(result) + "]currentLan = [" + currentLan + "]");
                                        }, currentLan);
                            } else {
                                PushAgent.getInstance(mRootView.getActivity()).getTagManager()
                                        .deleteTags((isSuccess, result) -> {
                                            LogManage.i("UMLog>>deleteTags()>>isSuccess = [" + isSuccess + "]result = [" + String.valueOf(result) + "]lang = [" + lang + "]");
                                        }, lang);
                            }
                        }
                        // Each JSON value is read with getAsString, so the map holds text keyed by
                        // translation key; for instance {"ok":"OK"} becomes ok -> "OK".
                        HashMap<String, String> result = new HashMap<>();
                        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                            String key = entry.getKey();
                            JsonElement value = entry.getValue();
                            result.put(key, value.getAsString());
                        }
                        LogManage.i(">>onNext()>>result = [" + result + "]");
                        I18nManger.initLanguage(result);
                    }
                });

        //更新push
        LoginManager.getInstance().updatePush();
    }

    /**
     * Loads the identity certification and opens a screen based on its status. An empty status, or
     * any status other than "PASSED" or "SUBMITTED", opens the certification form with request
     * code 1. An empty payload does nothing.
     */
    public void getRealUser() {
        RxUtils.transform(RetrofitFactory.getRetrofit(UserService.class).getIdCert())
                .retryWhen(new RetryWithDelay())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserCertification>>(GXApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<UserCertification> result) {
                        final UserCertification uc = result.getData();
                        if (Kits.Empty.check(uc)) {
                            return;
                        }
                        final Activity activity = mRootView.getActivity();
                        if (TextUtils.isEmpty(uc.getVerifiedStatus())) {
                            ActivityCompatUtil.startActivityForResult(activity, ChinaReadUserActivity.class, uc, 1);
                        } else {
                            if ("PASSED".equals(uc.getVerifiedStatus())) {
                                RealUserStateActivity.start(activity, "KEY_REFUSE");
                            } else {
                                if ("SUBMITTED".equals(uc.getVerifiedStatus())) {
                                    RealUserStateActivity.start(activity, "KEY_VERIFYING");
                                } else {
                                    ActivityCompatUtil.startActivityForResult(activity, ChinaReadUserActivity.class, uc, 1);
                                }
                            }
                        }
                    }
                });
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void requestCheckUpdate() {
        // The update check runs only on API levels above 21; on 21 and below nothing is requested.
        if (Build.VERSION.SDK_INT > 21) {
            final Activity activity = mRootView.getActivity();
            // Calls the "module_upgrade" component with this app's package name, version name and
            // build type. The callback runs on the main thread, so it may show toasts directly.
            CC.obtainBuilder("module_upgrade")
                    .setContext(activity)
                    .setActionName("ACTION_OPEN_MAIN")
                    .addParam("KEY_PACKAGE_NAME", activity.getPackageName())
                    .addParam("KEY_VERSION_NAME", "2.1.2")
                    .addParam("KEY_BUILD_TYPE", "gx")
                    .addParam("KEY_NEVER_IGNORE", true)
                    .build().callAsyncCallbackOnMainThread((cc, result) -> {
                if (result.isSuccess()) {
                    // Result codes "8001", "-8001", "0" and "-9002" each map to their own debug
                    // toast string; any other code, or a failed call, shows nothing.
                    final String code = (String) result.getDataMap().get("KEY_RESULT");
                    if ("8001".equals(code)) {
                        ToastUtils.showDebug(activity.getString(R.string.updating_now));
                    } else if ("-8001".equals(code)) {
                        ToastUtils.showDebug(activity.getString(R.string.new_version));
                    } else if ("0".equals(code)) {
                        ToastUtils.showDebug(activity.getString(R.string.no_new_version));
                    } else if ("-9002".equals(code)) {
                        ToastUtils.showDebug(activity.getString(R.string.failed_to_check_version));
                    }
                }
            });
        }
    }

    /**
     * Opens withdrawal for an asset only if the user has a bound email and Google or SMS
     * verification turned on. The WithdrawEvent carries the asset code with its available and
     * frozen balances.
     */
    public void onAssetWithdraw(Api2Account.AccountsBean item) {
        final Activity activity = mRootView.getActivity();
        final UserInfoResp userInfoResp = LoginManager.getInstance().getUserInfoResp();
        // No email bound: a hint dialog opens email binding with request code 103 once the user
        // confirms.
        if (TextUtils.isEmpty(userInfoResp.getEmail())) {
            // 未绑定邮箱
            CommonHintDialog.newInstance(CommonHintDialog.TYPE_BIND_MAIL_HINT, activity.getString(R.string.bind_mail_hint))
                    .setOnEnsureClickedListener(() -> BindVerifyCodeActivity.start(activity, 103))
                    .show(mRootView.getSupportFragmentManager(), this.getClass().getSimpleName());
        } else {
            if (userInfoResp.isGoogleAuthActive() || userInfoResp.isSmsAuthActive()) {
                CoinWithdrawOperationActivity.start(activity, new WithdrawEvent(item.getAssetCode(), item.getAvailableBalance(), item.getFrozenBalance()));
            } else {
                ToastUtils.show(activity.getString(R.string.please_open_google_or_mobile_verify));
            }
        }
    }

    /**
     * Opens the withdrawal detail screen from a map holding "assetCode" and an optional "txId";
     * with no asset code, or when checkLoginStatus returns false, it does nothing.
     */
    public void gotoWithdrawDetail(Map<String, String> map) {
        final String assetCode = map.get("assetCode");
        if (TextUtils.isEmpty(assetCode)) {
            return;
        }
        final String txId = map.get("txId");
        if (GlobalUtils.checkLoginStatus()) {
            mModel.getWithdrawDetail(assetCode, txId)
                    .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Withdraw>>(GXApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<Withdraw> it) {
                            final Withdraw data = it.getData();
                            if (data != null) {
                                // A record with both amount and asset code null counts as empty:
                                // it shows a debug toast instead of opening the detail screen. A
                                // null record is ignored silently.
                                if (data.getAmount() == null && data.getAssetCode() == null) {
                                    ToastUtils.showDebug("从服务器获取到的数据是空的");
                                    return;
                                }
                                CoinOperateActivity.start(mRootView.getActivity(), data);
                            }
                        }
                    });
        }
    }

    /**
     * Mirror of gotoWithdrawDetail for deposits: it fetches a Charge and opens the same operation
     * screen with the deposit record.
     */
    public void gotoRechargeDetail(Map<String, String> params) {
        final String assetCode = params.get("assetCode");
        final String txId = params.get("txId");
        if (TextUtils.isEmpty(assetCode)) {
            return;
        }
        if (GlobalUtils.checkLoginStatus()) {
            mModel.getRechargeDetail(assetCode, txId)
                    .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Charge>>(GXApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<Charge> it) {
                            final Charge data = it.getData();
                            if (data != null) {
                                if (data.getAmount() == null && data.getAssetCode() == null) {
                                    ToastUtils.showDebug("从服务器获取到的数据是空的");
                                    return;
                                }
                                CoinOperateActivity.start(mRootView.getActivity(), data);
                            }
                        }
                    });
        }
    }

    /**
     * Opens a message detail in the home tab component. messageId must hold a decimal integer,
     * because Integer.parseInt throws NumberFormatException on any other text.
     */
    public void gotoMessageDetail(Map<String, String> map) {
        final String messageId = map.get("messageId");
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        if (GlobalUtils.checkLoginStatus()) {
            CC.obtainBuilder("module_tab_home")
                    .setActionName("ACTION_MESSAGE_DETAIL")
                    .addParam("KEY_PARAM", Integer.parseInt(messageId))
                    .build().call();
        }
    }

    /**
     * Fetches the red packet count and passes it to one of two view callbacks, chosen by
     * isByBinding. A null count and a failed request both arrive as 0.
     */
    public void getRedPackageCount(boolean isByBinding) {
        mModel.getRedPackageCount()
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Integer>>(GXApplication.getRxErrorHandler()) {

                    // Overriding onError keeps failures out of the shared error handler; the view
                    // simply receives 0.
                    @Override
                    public void onError(Throwable t) {
                        if (isByBinding) {
                            mRootView.getRedPackageCountIsByBinding(0);
                        } else {
                            mRootView.getRedPackageCount(0);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<Integer> it) {
                        if (isByBinding) {
                            mRootView.getRedPackageCountIsByBinding(it.getData() != null ? it.getData() : 0);
                        } else {
                            mRootView.getRedPackageCount(it.getData() != null ? it.getData() : 0);
                        }
                    }
                });
    }
}
