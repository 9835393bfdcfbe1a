/*
 * Shows a full-screen, non-cancelable carousel of localized promotional images and routes taps on
 * each page to in-app destinations. onCreateView wires the close button, then getUserCoupons
 * settles whether a coupon page should lead the carousel before doInitDialogImage builds it. For
 * logged-in users that happens in the coupon request's callbacks, and for others it happens at
 * once. A tap on a banner page navigates through a CC component call or an EventBus post, then
 * dismisses without notifying the follow-up listener. The close button dismisses and does notify
 * it.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.billy.cc.core.component.CC;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.CouponBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.GlideImageLoader;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.trade.R;
import com.gx.trade.app.api.UserService;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.simple.eventbus.EventBus;

public class FestivalDialog extends FullScreenDialogFragment {

    /**
     * Receives the follow-up callback, which is only notified when a dismissal is asked to
     * continue to the next dialog.
     */
    private OnDismissListener onDismissListener;

    public static FestivalDialog newInstance() {
        FestivalDialog fragment = new FestivalDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes the dialog and tells the listener only when nextDialog is true. The close button
     * passes true, while every banner tap passes false so the chained dialog does not open on top
     * of the screen the tap navigated to.
     */
    public void performDismiss(boolean nextDialog) {
        dismiss();
        if (onDismissListener != null && nextDialog) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Returns this so the setter can be chained after newInstance().
     */
    public FestivalDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Reports the dialog as not cancelable to the base class, which leaves the close button and
     * banner taps as the exits this class provides.
     */
    @Override
    protected boolean setCancelableAttr() {
        return false;
    }

    /**
     * Root view kept as a field because doInitDialogImage can run later, from the coupon request
     * callback, and looks up the banner views through it.
     */
    private View inflate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.dialog_festival, container, false);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        // throttleFirst drops further taps within one second of the first, so a double tap does
        // not dismiss and notify the listener twice.
        RxView.clicks(ivClose).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> performDismiss(true));
        // The carousel is built from getUserCoupons' callbacks because its first page depends on
        // the coupon result. inflate must already be assigned here, because the logged-out path
        // builds the carousel synchronously inside this call.
        getUserCoupons();
        return inflate;
    }


    /**
     * Milliseconds each banner page stays before auto-advancing.
     */
    private static final int DELAY_LOOP_TIME = 3000;

    /**
     * Builds the image list for the first festival check that passes, maps banner positions to
     * destinations and keeps the MagicIndicator in step with the banner. It reads hasCouponImage,
     * so it must run after getUserCoupons has settled that flag. When neither check passes, the
     * list stays empty, no tap listener is set, and the indicator gets zero circles and is hidden.
     */
    private void doInitDialogImage() {
        Banner banner = inflate.findViewById(R.id.bannerCapsule);
        MagicIndicator magicIndicator = inflate.findViewById(R.id.magic_indicator);
        ArrayList<Integer> imagePath = new ArrayList<>();
        if (GlobalUtils.checkFestivalDialog1(getActivity())) {

            banner.setIndicatorGravity(6);
            banner.setDelayTime(DELAY_LOOP_TIME);

            // The parity of Kits.Date.getDay for the current time picks between two sets: odd
            // values show tc1 to tc3, even values show tc1, tc4 and tc5. When present, the coupon
            // image is always inserted first, so it sits at position 0 and shifts the others by
            // one.
            if (getDay() % 2 == 1) {
                if (LanguageUtil.isZh()) {
                    if (hasCouponImage) {
                        imagePath.add(R.drawable.cj_tc0_ch);
                    }
                    imagePath.add(R.drawable.cj_tc1_ch);
                    imagePath.add(R.drawable.cj_tc2_ch);
                    imagePath.add(R.drawable.cj_tc3_ch);
                } else if (LanguageUtil.isEn()) {
                    if (hasCouponImage) {
                        imagePath.add(R.drawable.cj_tc0_en);
                    }
                    imagePath.add(R.drawable.cj_tc1_en);
                    imagePath.add(R.drawable.cj_tc2_en);
                    imagePath.add(R.drawable.cj_tc3_en);
                } else {
                    if (hasCouponImage) {
                        imagePath.add(R.drawable.cj_tc0_hy);
                    }
                    imagePath.add(R.drawable.cj_tc1_hy);
                    imagePath.add(R.drawable.cj_tc2_hy);
                    imagePath.add(R.drawable.cj_tc3_hy);
                }

                // Every non-coupon page in this set leads to the contract screen, so only position
                // 0 with a coupon needs its own branch.
                banner.setOnBannerListener(position -> {
                    if (hasCouponImage && position == 0) {
                        CC.obtainBuilder("module_contract")
                                .setActionName("ACTION_COUNPON")
                                .build().call();
                    } else {
                        EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_USDT", "BTC_USDT"}, "GOTO_CONTRACT");    //合约交易
                    }
                    performDismiss(false);
                });
            } else {
                if (LanguageUtil.isZh()) {
                    if (hasCouponImage) {
                        imagePath.add(R.drawable.cj_tc0_ch);
                    }
                    imagePath.add(R.drawable.cj_tc1_ch);
                    imagePath.add(R.drawable.cj_tc4_ch);
                    imagePath.add(R.drawable.cj_tc5_ch);
                } else if (LanguageUtil.isEn()) {
                    if (hasCouponImage) {
                        imagePath.add(R.drawable.cj_tc0_en);
                    }
                    imagePath.add(R.drawable.cj_tc1_en);
                    imagePath.add(R.drawable.cj_tc4_en);
                    imagePath.add(R.drawable.cj_tc5_en);
                } else {
                    if (hasCouponImage) {
                        imagePath.add(R.drawable.cj_tc0_hy);
                    }
                    imagePath.add(R.drawable.cj_tc1_hy);
                    imagePath.add(R.drawable.cj_tc4_hy);
                    imagePath.add(R.drawable.cj_tc5_hy);
                }
                // Positions are resolved against the list built above, so the two branches differ
                // by one. With a coupon, the pages coupon, contract, financial and invite map to
                // 0–3; without one, contract, financial and invite map to 0–2. Tapping position 2,
                // for example, opens the financial page when a coupon exists and the invite page
                // otherwise.
                banner.setOnBannerListener(position -> {
                    if (hasCouponImage) {
                        if (position == 0) {
                            CC.obtainBuilder("module_contract")
                                    .setActionName("ACTION_COUNPON")
                                    .build().call();
                        } else if (position == 1) {
                            EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_USDT", "BTC_USDT"}, "GOTO_CONTRACT");    //合约交易
                        } else if (position == 2) {
                            EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_FINANCIAL");
                        } else if (position == 3) {
                            // The invite page opens only when checkLoginStatus passes, but the
                            // dialog is still dismissed either way.
                            if (GlobalUtils.checkLoginStatus()) {    //邀请好友
                                EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_INVITE");
                            }
                        }
                    } else {
                        if (position == 0) {
                            EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_USDT", "BTC_USDT"}, "GOTO_CONTRACT");    //合约交易
                        } else if (position == 1) {
                            EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_FINANCIAL");
                        } else if (position == 2) {
                            if (GlobalUtils.checkLoginStatus()) {    //邀请好友
                                EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_INVITE");
                            }
                        }
                    }
                    performDismiss(false);
                });
            }
        } else if (GlobalUtils.checkFestivalDialog2(getActivity())) {
            if (LanguageUtil.isZh()) {
                if (hasCouponImage) {
                    imagePath.add(R.drawable.cj_tc0_ch);
                }
                imagePath.add(R.drawable.cj_tc6_ch);
            } else if (LanguageUtil.isEn()) {
                if (hasCouponImage) {
                    imagePath.add(R.drawable.cj_tc0_en);
                }
                imagePath.add(R.drawable.cj_tc6_en);
            } else {
                if (hasCouponImage) {
                    imagePath.add(R.drawable.cj_tc0_hy);
                }
                imagePath.add(R.drawable.cj_tc6_hy);
            }
            banner.setOnBannerListener(position -> {
                if (hasCouponImage && position == 0) {
                    CC.obtainBuilder("module_contract")
                            .setActionName("ACTION_COUNPON")
                            .build().call();
                } else {
                    EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_USDT", "BTC_USDT"}, "GOTO_CONTRACT");    //合约交易
                }
                performDismiss(false);
            });
        }
        // One circle per image, so four images give four circles.
        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        circleNavigator.setCircleCount(imagePath.size());
        circleNavigator.setCircleColor(0xaaffffff);
        magicIndicator.setNavigator(circleNavigator);
        // Forwards every banner page event to the MagicIndicator so its circles follow the
        // banner's own paging.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        banner.setImages(imagePath)
                .setImageLoader(new GlideImageLoader())
                .start();
        // The banner's built-in indicator is hidden in favour of the MagicIndicator, which is
        // itself hidden when there are zero or one images.
        banner.findViewById(R.id.circleIndicator).setVisibility(View.GONE);
        magicIndicator.setVisibility(imagePath.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * For logged-in users, the chain unwraps the response data, splits it into single coupons,
     * keeps those whose status equals 2 and collects them into a new list. hasCouponImage is
     * therefore true only when at least one such coupon remains, as judged by Kits.Empty.check.
     * Logged-out users get the carousel built immediately with hasCouponImage left false.
     */
    public void getUserCoupons() {
        if (LoginManager.getInstance().isLogin()) {
            couponDisposable = RetrofitFactory
                    .getRetrofit(UserService.class)
                    .getUserCoupons(null)
                    .retryWhen(new RetryWithDelay())
                    .compose(RxUtils.applySchedulers())
                    .map(new Function<BaseResponse<ArrayList<CouponBean>>, ArrayList<CouponBean>>() {
                        @Override
                        public ArrayList<CouponBean> apply(BaseResponse<ArrayList<CouponBean>> arrayListBaseResponse) {
                            return arrayListBaseResponse.getData();
                        }
                    })
                    .flatMap(new Function<ArrayList<CouponBean>, ObservableSource<CouponBean>>() {
                        @Override
                        public ObservableSource<CouponBean> apply(ArrayList<CouponBean> data) {
                            return Observable.fromIterable(data);
                        }
                    })
                    .filter(new Predicate<CouponBean>() {
                        @Override
                        public boolean test(CouponBean couponBean) {
                            return 2 == couponBean.getStatus();
                        }
                    })
                    .collect(new Callable<ArrayList<CouponBean>>() {
                        @Override
                        public ArrayList<CouponBean> call() {
                            return new ArrayList<CouponBean>();
                        }
                    }, new BiConsumer<ArrayList<CouponBean>, CouponBean>() {
                        @Override
                        public void accept(ArrayList<CouponBean> data, CouponBean couponBean) {
                            data.add(couponBean);
                        }
                    })
                    .subscribe(new Consumer<ArrayList<CouponBean>>() {
                        @Override
                        public void accept(ArrayList<CouponBean> dataSet) {
                            hasCouponImage = !Kits.Empty.check(dataSet);
                            doInitDialogImage();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            doInitDialogImage();
                        }
                    });
        } else {
            doInitDialogImage();
        }
    }

    /**
     * Decides whether the coupon image is placed at position 0 and whether a tap on position 0
     * opens the coupon action.
     */
    private boolean hasCouponImage = false;

    /**
     * Held so onDestroyView can cancel a pending coupon request.
     */
    private Disposable couponDisposable;

    /**
     * Disposing here stops the coupon callbacks from calling doInitDialogImage after the view and
     * its inflate root are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (couponDisposable != null) {
            couponDisposable.dispose();
        }
    }


    private int getDay() {
        return Kits.Date.getDay(System.currentTimeMillis());
    }

    /**
     * Implemented by callers that chain another dialog after this one is closed with the close
     * button.
     */
    public interface OnDismissListener {
        /**
         * 下一个dialog
         */
        void onDismiss();
    }
}
