/*
 * Collects the inputs for opening a long or short contract position and hands them to a listener
 * as an OpenBean. newInstance stores the coupons, k-line event, pair config, side and price in the
 * fragment arguments; onCreateView reads them, binds every view and ends with initBuyableCoin,
 * which sets tvMaxBuyable. The seek bar, the percentage buttons and the margin watcher all scale
 * against tvMaxBuyable. confBean is replaced whenever the margin asset changes, couponBean is set
 * by the coupon chooser and cleared by cancel, and isKeyboardPopup follows the soft keyboard. Tab
 * 0 shows the pushed price read-only; tab 1 lets the user type a price that is sent as the
 * restrict price.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.github.mysnackbar.Prompt;
import com.github.mysnackbar.TSnackbar;
import com.gx.contract.R;
import com.gx.contract.mvp.model.bean.OpenBean;
import com.gx.contract.mvp.ui.activity.ExchangeActivity;
import com.gx.contract.mvp.ui.widget.IndicatorSeekBar;
import com.gx.core.model.Api2Account;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.model.CouponBean;
import com.gx.core.model.MultipleLeverBean;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.ui.widget.ScaledEditText;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.KeyboardUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.core.utils.SimpleSeekBarChangeListener;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.SoftKeyboardStateHelper;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.bralevo.mmkv.SharedPref;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Public methods that touch views (setNewPrice, initBuyableCoin, hideKeyboard) read fields that
 * onCreateView assigns, so they can only be called once the view has been created.
 */
public class ContractIndexOpenDialog extends FullScreenDialogFragment {
    private static final String KEY_BEAN_KLINEDATA = "KEY_BEAN_KLINEDATA";
    private static final String KEY_CONF_BEAN = "KEY_CONF_BEAN";
    private static final String KEY_PRICE = "KEY_PRICE";
    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Used as a SharedPref key for the stored keyboard height, not as an argument key.
     */
    private static final String KEY_KEYBOARD_HIGHT = "KEY_KEYBOARD_HIGHT";
    private ScaledEditText etPromiseMoney;
    /**
     * Set to true and false by the soft keyboard listener; promiseWatch only acts while it is
     * true.
     */
    private boolean isKeyboardPopup;
    private ScaledEditText etPriceMoney;
    private RadiusTextView progress10;
    private RadiusTextView progress30;
    private RadiusTextView progress50;
    private RadiusTextView progress100;
    private LinearLayout layoutCoupon;
    private TextView tvCouponCount;
    private IndicatorSeekBar indicatorSeekBar;
    RadiusTextView tvMultiple;
    RadiusTextView tvMarginAssetSelect;
    private LinearLayout layoutMarginAssetSelect;
    private View layoutSelection;
    private BubblePopupWindow marginAssetPopup;
    private BubblePopupWindow multiplePopup;
    private TextView tvAvailable;
    private TextView tvAvailableUnit;
    private RadiusTextView tvCouponCancel;
    private boolean isKeyboardHightInit;
    private LinearLayout contractMultiple;
    private RadiusTextView btnTrade;
    private LinearLayout layoutGroups;
    /**
     * Upper bound for the margin: the smaller of the displayed available balance and confBean's
     * max margin, recomputed by initBuyableCoin.
     */
    private float tvMaxBuyable;
    private RadiusLinearLayout layoutPrice;
    private RadiusLinearLayout layoutPromise;
    private ArrayList<CouponBean> couponList;
    /**
     * Null means no coupon is applied. The chooser callback sets it and tvCouponCancel clears it;
     * doPlaceOrder sends it only from tab 0.
     */
    private CouponBean couponBean;
    private TextView tvPromiseMoneyUnit;
    private CommonTabLayout tabLayout;
    /**
     * True when currentType equals "long"; picks both the button label and the button colour.
     */
    private boolean isLongSide;

    private OnEnsureClickedListener onEnsureClickedListener;
    private ContractPairConfBean confBean;
    /**
     * Latest price, taken from the arguments and then from setNewPrice; tab 0 shows it and
     * restores it on reselect.
     */
    private float newPrice;
    private ShowKLineDataEvent kLineDataEvent;
    /**
     * Overwritten from the arguments in onCreateView and passed unchanged into the OpenBean.
     */
    private String currentType = "long";


    /**
     * Receives the built order; the dialog does not dismiss itself after calling it.
     */
    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(OpenBean openBean);
    }

    /**
     * The values go into a Bundle so they are restored with the fragment; the "COUPON_DATAS" key
     * must match the one read in onCreateView.
     */
    public static ContractIndexOpenDialog newInstance(ArrayList<CouponBean> couponList, ShowKLineDataEvent kLineDataEvent,
                                                      ContractPairConfBean confBean,
                                                      String type, float price) {
        ContractIndexOpenDialog fragment = new ContractIndexOpenDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("COUPON_DATAS", couponList);
        bundle.putParcelable(KEY_BEAN_KLINEDATA, kLineDataEvent);
        bundle.putParcelable(KEY_CONF_BEAN, confBean);
        bundle.putFloat(KEY_PRICE, price);
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the seek bar in step with typed margin, but only while the soft keyboard is open. That
     * keeps it from reacting to text set by code. The text is read after the edit is applied.
     */
    private SimpleTextWatcher promiseWatch = new SimpleTextWatcher(getClass().getSimpleName()) {
        @Override
        public void afterTextChanged(Editable s) {
            if (isKeyboardPopup && !Kits.Empty.check(s)) {
                try {
                    String priceText = Kits.Text.getText(etPromiseMoney);
                    // Skips text that ends in a decimal point, such as "12.", whose dot index 2
                    // equals length minus one, so a half-typed number leaves the bar alone.
                    if (priceText.indexOf(".") == priceText.length() - 1) return;
                    float inputBean = Kits.Text.getTextFloat(etPromiseMoney);
                    // Example: with tvMaxBuyable 200 and input 50, progress becomes 50 * 100 / 200
                    // = 25. Input below the min margin leaves the bar unchanged; input above the
                    // cap pins it at 100.
                    if (inputBean >= confBean.getMinMargin() && inputBean <= tvMaxBuyable) {

                        indicatorSeekBar.setProgress((int) ((inputBean * 100f) / tvMaxBuyable));
                    } else if (inputBean > tvMaxBuyable) {
                        indicatorSeekBar.setProgress(100);
                    }
                } catch (Exception ignored) {

                }


            }

        }
    };

    /**
     * Rewrites the trade button label from the typed price, but only in tab 1. In tab 0 the code
     * that sets the price text also sets the label itself.
     */
    private SimpleTextWatcher priceWatcher = new SimpleTextWatcher(getClass().getSimpleName()) {
        @Override
        public void afterTextChanged(Editable newValue) {

            if (tabLayout.getCurrentTab() != 1) return;
            try {
                String priceText = Kits.Text.getText(etPriceMoney);
                // Same guard as in promiseWatch: waits until the user has typed a digit after the
                // dot.
                if (priceText.indexOf(".") == priceText.length() - 1) return;
                // The label is the side string, an empty slot, then the typed price.
                btnTrade.setText(MessageFormat.format("{0}{1} {2}"
                        , getString(isLongSide ? R.string.long_seller : R.string.short_seller)
                        ,""
                        , etPriceMoney.getText().toString()));
            } catch (Exception ignored) {
            }
        }
    };


    /**
     * Looks up the contract account for the code shown in the margin asset selector. It shows the
     * available balance rounded HALF_UP to priceDecimal, or zero when there is no account. It then
     * caps the maximum margin. Called at creation, on every margin asset change and on every
     * tvMultiple text change.
     */
    public void initBuyableCoin() {
        String assetCode = tvMarginAssetSelect.getText().toString();
        Api2Account.AccountsBean balanceBean = AssetManager.getInstance().getAccountContract(assetCode);
        if (balanceBean != null) {
            tvAvailable.setText(balanceBean.getAvailableBalance().setScale(confBean.getPriceDecimal(), RoundingMode.HALF_UP).toPlainString());
        } else {
            tvAvailable.setText(BigDecimal.ZERO.setScale(confBean.getPriceDecimal(), RoundingMode.HALF_UP).toPlainString());
        }
        // Parses the displayed text back, so the cap uses the rounded value. Example: balance
        // 123.456 with priceDecimal 2 shows "123.46", and 123.46 is used here.
        float acBal = Kits.Text.getTextFloat(tvAvailable);
        // Example: available 123.46 and max margin 100 give 100, which is then rounded to
        // quantityDecimal.
        double decrement = Math.min(acBal, confBean.getMaxMargin());
        tvMaxBuyable = new BigDecimal(decrement).setScale(confBean.getQuantityDecimal(), RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Always stores the price. It rewrites the field and the label only in tab 0, so a limit price
     * typed in tab 1 is kept; the stored value returns when tab 0 is selected again.
     */
    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
        if (tabLayout.getCurrentTab() == 0) {
            etPriceMoney.setText(String.valueOf(newPrice));
            btnTrade.setText(MessageFormat.format("{0}{1} {2}"
                    , getString(isLongSide ? R.string.long_seller : R.string.short_seller)
                    ,""
                    , newPrice));
        }
    }

    /**
     * EventBus handler for the "ON_COLOR_CHANGED" tag; it repaints the trade button in the colour
     * for the current side.
     */
    @SuppressWarnings("unused")
    @Subscriber(tag = "ON_COLOR_CHANGED")
    public void onColorChanged(String content) {
        btnTrade.getDelegate().setBackgroundColor(ColorUtil.getTextColor(isLongSide)).init();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreateView, so the bus no longer delivers colour events
        // to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_contract_index_open, container, false);
        // Arguments are read before any view is bound, because later steps use confBean,
        // kLineDataEvent and newPrice.
        couponList = getArguments().getParcelableArrayList("COUPON_DATAS");
        // A missing list becomes empty, so the later size() checks and the coupon chooser get a
        // list instead of null.
        if (couponList == null) {
            couponList = new ArrayList<>();
        }
        EventBus.getDefault().register(this);
        currentType = getArguments().getString(KEY_TYPE);
        confBean = getArguments().getParcelable(KEY_CONF_BEAN);
        kLineDataEvent = getArguments().getParcelable(KEY_BEAN_KLINEDATA);
        newPrice = getArguments().getFloat(KEY_PRICE);

        etPriceMoney = rootView.findViewById(R.id.etPriceMoney);
        tvCouponCancel = rootView.findViewById(R.id.tvCouponCancel);
        layoutPrice = rootView.findViewById(R.id.layoutPrice);
        layoutGroups = rootView.findViewById(R.id.layoutGroups);
        progress10 = rootView.findViewById(R.id.progress_10);
        progress30 = rootView.findViewById(R.id.progress_30);
        progress50 = rootView.findViewById(R.id.progress_50);
        progress100 = rootView.findViewById(R.id.progress_100);
        // throttleFirst passes the first tap and drops any further taps within one second; the
        // same pattern is used on every button below.
        RxView.clicks(progress10).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> {
            onProgressChange(progress10, R.id.progress_10);
        });
        RxView.clicks(progress30).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> {
            onProgressChange(progress30, R.id.progress_30);
        });
        RxView.clicks(progress50).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> {
            onProgressChange(progress50, R.id.progress_50);
        });
        RxView.clicks(progress100).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> {
            onProgressChange(progress100, R.id.progress_100);
        });

        layoutPromise = rootView.findViewById(R.id.layoutPromise);

        // The text is set before priceWatcher is attached, so this first value does not run the
        // watcher. The watcher reads tabLayout, which is only assigned further down.
        etPriceMoney.setText(String.valueOf(newPrice));
        etPriceMoney.addTextChangedListener(priceWatcher);
        TextView tvPriceUnit = rootView.findViewById(R.id.tvPriceUnit);
        tvPriceUnit.setText(confBean.getQuoteAsset());
        TextView contractPromiseMoneyTv = rootView.findViewById(R.id.contractPromiseMoneyTv);
        contractPromiseMoneyTv.setText(MessageFormat.format("{0}：", getString(R.string.margin_asset_type)));
        TextView tvMultipleText = rootView.findViewById(R.id.tvMultipleText);
        tvMultipleText.setText(MessageFormat.format("{0}：", getString(R.string.contract_multiple)));
        TextView tvPromiseMoneyText = rootView.findViewById(R.id.tvPromiseMoneyText);
        tvPromiseMoneyText.setText(MessageFormat.format("{0}：", getString(R.string.open_margin)));
        TextView tvPriceOfSymbol = rootView.findViewById(R.id.tvPriceOfSymbol);
        // Shows the symbol with underscores turned into slashes, for example "A_B" becomes
        // "(A/B)：".
        tvPriceOfSymbol.setText(MessageFormat.format("({0}){1}", kLineDataEvent.getSymbol().replace("_", "/"), "："));

        tabLayout = rootView.findViewById(R.id.tabLayout);
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        // Tab order matters: elsewhere index 0 means price taken from newPrice and index 1 means a
        // typed limit price.
        customTabEntities.add(new TabEntity(getString(R.string.market_price_futures)));
        customTabEntities.add(new TabEntity(getString(R.string.limit_price_futures)));
        tabLayout.setTabData(customTabEntities);

        layoutCoupon = rootView.findViewById(R.id.layoutCoupon);
        tvCouponCount = rootView.findViewById(R.id.tvCouponCount);
        tvCouponCount.setText(MessageFormat.format("{0}{1}", couponList.size(), getString(R.string.counpon_count)));
        // The coupon row is hidden when the assure asset is "EXT" or there are no coupons.
        if (ContractConfigManager.getInstance().getAssureAsset().equals("EXT") || couponList.size() == 0) {
            layoutCoupon.setVisibility(View.GONE);
        }
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    etPriceMoney.setText(String.valueOf(newPrice));
                    btnTrade.setText(MessageFormat.format("{0}{1} {2}"
                            , getString(isLongSide ? R.string.long_seller : R.string.short_seller)
                            ,""
                            , newPrice));
                    // Returning to tab 0 shows the coupon row again only when the assure asset is
                    // "INDEX" and coupons exist; otherwise it keeps its current visibility.
                    if (ContractConfigManager.getInstance().getAssureAsset().equals("INDEX") && couponList.size() != 0) {
                        layoutCoupon.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutCoupon.setVisibility(View.GONE);
                    // Leaving tab 0 runs the cancel handler, which drops any applied coupon and
                    // unlocks the inputs.
                    tvCouponCancel.performClick();
                }
                // The price field is editable only in tab 1. layoutPrice is marked selected in tab
                // 0.
                etPriceMoney.setEnabled(position == 1);
                layoutPrice.setSelected(position == 0);
            }
        });
        // Picking a coupon fixes the multiple and the margin to the coupon's values and locks
        // those inputs. It also switches the margin asset to the coupon's asset code.
        layoutCoupon.setOnClickListener(v -> {

            if (couponList.size() > 0) {
                ChooseCouponDialog.newInstance(couponList).setOnEnsureClickedListener((cb) -> {
                    couponBean = cb;
                    LogManage.e("体验券id " + cb.getCouponCode());
                    // The label is built from the coupon value without trailing zeros, its asset
                    // code and its multiple.
                    String couponStr = MessageFormat.format("{0}{1}{2}倍{3}", cb.getValue().stripTrailingZeros().toPlainString()
                            , cb.getAssetCode()
                            , cb.getMultiple(), getString(R.string.mine_coupon));
                    tvCouponCount.setText(couponStr);
                    tvCouponCancel.setVisibility(View.VISIBLE);
                    layoutGroups.setVisibility(View.GONE);
                    // Changing tvMultiple runs its watcher, which calls initBuyableCoin.
                    tvMultiple.setText(String.valueOf(cb.getMultiple()));
                    etPromiseMoney.setText(cb.getValue().stripTrailingZeros().toPlainString());

                    layoutPrice.setEnabled(false);
                    layoutPromise.setEnabled(false);
                    contractMultiple.setEnabled(false);
                    layoutMarginAssetSelect.setEnabled(false);
                    etPromiseMoney.setEnabled(false);
                    // Does nothing when the coupon's asset is already selected.
                    onMarginAssetCodeChanged(cb.getAssetCode());
                }).show(getChildFragmentManager(), getClass().getSimpleName());
            }
        });
        // Unlocks the inputs and restores the coupon count, but leaves the coupon's multiple,
        // margin and asset in place.
        tvCouponCancel.setOnClickListener(v -> {
            couponBean = null;
            tvCouponCancel.setVisibility(View.GONE);
            layoutPrice.setEnabled(true);
            layoutPromise.setEnabled(true);
            layoutMarginAssetSelect.setEnabled(true);
            contractMultiple.setEnabled(true);
            etPromiseMoney.setEnabled(true);
            layoutGroups.setVisibility(View.VISIBLE);
            tvCouponCount.setText(MessageFormat.format("{0}{1}", couponList.size(), getString(R.string.counpon_count)));
        });
        etPromiseMoney = rootView.findViewById(R.id.etPromiseMoney);
        tvMultiple = rootView.findViewById(R.id.tvMultiple);
        tvMarginAssetSelect = rootView.findViewById(R.id.tvMarginAssetSelect);
        layoutMarginAssetSelect = rootView.findViewById(R.id.layoutMarginAssetSelect);
        tvPromiseMoneyUnit = rootView.findViewById(R.id.tvPromiseMoneyUnit);
        layoutSelection = rootView.findViewById(R.id.layoutSelection);
        indicatorSeekBar = rootView.findViewById(R.id.indicatorSeekBar);
        tvAvailable = rootView.findViewById(R.id.tvAvailable);
        tvAvailableUnit = rootView.findViewById(R.id.tvAvailableUnit);
        contractMultiple = rootView.findViewById(R.id.contractMultiple);
        btnTrade = rootView.findViewById(R.id.btnTrade);
        isLongSide = currentType.equals("long");
        btnTrade.getDelegate().setBackgroundColor(ColorUtil.getTextColor(isLongSide)).init();
        btnTrade.setText(MessageFormat.format("{0}{1} {2}"
                , getString(isLongSide ? R.string.long_seller : R.string.short_seller)
                ,""
                , newPrice));
        // Requires login. A coupon order in tab 0 skips the margin range check. Otherwise the
        // margin must lie within min and max margin: with min 10, max 1000 and input 5, the
        // min-amount message is shown and no order is built.
        RxView.clicks(btnTrade).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> {
            if (GlobalUtils.checkLoginStatus()) {
                hideKeyboard();
                if (couponBean != null && tabLayout.getCurrentTab() == 0) {
                    doPlaceOrder();
                } else {
                    float etPromise = Kits.Text.getTextFloat(etPromiseMoney);

                    if (etPromise < confBean.getMinMargin()) {
                        TSnackbar.make(getActivity(), MessageFormat.format(getString(R.string.amount_invalid_min), confBean.getMinMargin(), confBean.getMarginAsset())).setPromptThemBackground(Prompt.FAILED).show();
                    } else if (etPromise > confBean.getMaxMargin()) {
                        TSnackbar.make(getActivity(), MessageFormat.format(getString(R.string.amount_invalid_max), confBean.getMaxMargin(), confBean.getMarginAsset())).setPromptThemBackground(Prompt.FAILED).show();
                    } else {
                        doPlaceOrder();
                    }
                }
            }
        });
        etPromiseMoney.setSelectAllOnFocus(true);
        indicatorSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user write the margin back. The setProgress calls from
                // promiseWatch and onProgressChange therefore do not loop back into the text.
                if (fromUser) {
                    onPercenterChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Closing the keyboard on drag clears isKeyboardPopup through the listener below,
                // which stops promiseWatch from reacting.
                if (isKeyboardPopup) {
                    hideKeyboard();
                }
            }
        });
        rootView.findViewById(R.id.im_contract_bzj).setOnClickListener(o -> {
            hideKeyboard();
            CommonHintDialog.newInstance(CommonHintDialog.TYPE_PROMISE_MONERY).show(getChildFragmentManager(), getClass().getSimpleName());
        });
        // A stored value of 0 counts as not yet recorded; the first keyboard opening saves its
        // height once.
        int heightVal = SharedPref.getInt(KEY_KEYBOARD_HIGHT);
        isKeyboardHightInit = heightVal != 0;
        SoftKeyboardStateHelper stateHelper = new SoftKeyboardStateHelper(getActivity().getWindow().getDecorView());
        stateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                isKeyboardPopup = true;
                if (!isKeyboardHightInit) {
                    SharedPref.putInt(KEY_KEYBOARD_HIGHT, keyboardHeightInPx);
                    isKeyboardHightInit = true;
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                isKeyboardPopup = false;
            }
        });

        // The watcher is attached only after etPromiseMoney has been looked up; the field is still
        // null before that lookup.
        etPromiseMoney.addTextChangedListener(promiseWatch);
        // Any change to the multiple text recomputes the available balance and tvMaxBuyable.
        tvMultiple.addTextChangedListener(new SimpleTextWatcher(getClass().getSimpleName()) {
            @Override
            public void afterTextChanged(Editable s) {
                initBuyableCoin();
            }
        });
        tvAvailableUnit.setText(confBean.getMarginAsset());
        // Supply the decimal count for each field. The price lambda reads confBean on every call,
        // so it follows margin asset changes; the margin field stays at 2 decimals.
        etPriceMoney.setCallback(() -> {
            return confBean.getQuantityDecimal();
        });

        etPromiseMoney.setCallback(() -> {
            return 2;
        });

        //  初始化

        tvMarginAssetSelect.setText(confBean.getMarginAsset());

        tvPromiseMoneyUnit.setText(confBean.getMarginAsset());


        // For margin asset "EXT" the selector loses its drawable and no asset picker is attached
        // to layoutMarginAssetSelect.
        if (confBean.getMarginAsset().equals("EXT")) {
            tvMarginAssetSelect.getDelegate().setLeftDrawable(null).init();
            tvMarginAssetSelect.setOnClickListener(null);
        } else {
            layoutMarginAssetSelect.setOnClickListener(o ->

            {
                // 保证金符号选择
                if (marginAssetPopup == null) {
                    View bubbleLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout_symbol, null);
                    BubbleLinearLayout bubbleView = bubbleLayout.findViewById(R.id.bubbleLinearLayout);
                    bubbleView.setArrowTo(layoutMarginAssetSelect);
                    // 创建弹窗
                    marginAssetPopup = new BubblePopupWindow(bubbleLayout, bubbleView);
                    marginAssetPopup.setWidth(layoutSelection.getWidth());
                    marginAssetPopup.setCancelOnTouch(true);
                    marginAssetPopup.setCancelOnTouchOutside(true);
                    marginAssetPopup.setCancelOnLater(6000);
                    String currentSymbol = kLineDataEvent.getSymbol();
                    BaseQuickAdapter<String, BaseViewHolderImpl> mAdapter = new BaseQuickAdapter<String, BaseViewHolderImpl>(R.layout.dialog_item_symbol) {
                        @Override
                        protected void convert(BaseViewHolderImpl helper, String item) {
                            helper.setText(R.id.textView, item);
                            RadiusTextView textView = helper.getView(R.id.textView);
                            String selectedCode = tvMarginAssetSelect.getText().toString();
                            // Highlights the entry that matches the selected code, ignoring case.
                            textView.setSelected(selectedCode.equalsIgnoreCase(item));
                        }
                    };
                    List<TradeInitialInfoBean.ProductGroupBySymbolListBean> productGroupBySymbolList = ContractConfigManager.getInstance().getTradeInitialInfo().getProductGroupBySymbolList();
                    List<String> dataSet = new ArrayList<>();
                    for (TradeInitialInfoBean.ProductGroupBySymbolListBean productGroupBySymbolListBean : productGroupBySymbolList) {
                        if (productGroupBySymbolListBean.getSymbol().equalsIgnoreCase(currentSymbol)) {
                            dataSet.addAll(productGroupBySymbolListBean.getCodeList());
                            break;
                        }
                    }
                    ViewHelper.initRecyclerView(bubbleLayout
                            , mAdapter, new GridLayoutManager(getActivity(), 4));
                    mAdapter.setNewData(dataSet);
                    mAdapter.setOnItemClickListener((adapter, view, position) ->
                    {
                        // The change comes before the refresh, so the highlight moves to the new
                        // selection.
                        onMarginAssetCodeChanged(mAdapter.getItem(position));
                        mAdapter.notifyDataSetChanged();
                        marginAssetPopup.dismiss();
                    });
                }
                marginAssetPopup.showAsDropDown(layoutSelection);

            });
        }

        //百分比
        indicatorSeekBar.setProgress(0);
        // The keyboard is closed at this point, so promiseWatch ignores this initial "0".
        etPromiseMoney.setText(String.valueOf(0));
        // 倍数选择的弹窗
        RxView.clicks(contractMultiple).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> {
            hideKeyboard();
            if (multiplePopup == null) {
                View bubbleLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout_symbol, null);
                BubbleLinearLayout bubbleView = bubbleLayout.findViewById(R.id.bubbleLinearLayout);
                bubbleView.setArrowTo(contractMultiple);
                // 创建弹窗
                multiplePopup = new BubblePopupWindow(bubbleLayout, bubbleView);
                multiplePopup.setWidth(layoutSelection.getWidth());
                multiplePopup.setCancelOnTouch(true);
                multiplePopup.setCancelOnTouchOutside(true);
                multiplePopup.setCancelOnLater(6000);
                BaseQuickAdapter<MultipleLeverBean, BaseViewHolderImpl> mAdapter = new BaseQuickAdapter<MultipleLeverBean, BaseViewHolderImpl>(R.layout.dialog_item_symbol) {
                    @Override
                    protected void convert(BaseViewHolderImpl helper, MultipleLeverBean item) {
                        helper.setText(R.id.textView, item.getMultiple() + "x");
                        RadiusTextView textView = helper.getView(R.id.textView);
                        // The selected entry is the one whose multiple equals the current
                        // tvMultiple text, ignoring case.
                        textView.setSelected(item.getMultiple().equalsIgnoreCase(tvMultiple.getText().toString()));
                    }
                };
                ViewHelper.initRecyclerView(bubbleLayout
                        , mAdapter, new GridLayoutManager(getActivity(), 4));

                mAdapter.setNewData(ContractConfigManager.getInstance().getMultipleList());
                mAdapter.setOnItemClickListener((adapter, view, position) ->
                {
                    // Setting the text runs the tvMultiple watcher and so calls initBuyableCoin.
                    tvMultiple.setText(mAdapter.getItem(position).getMultiple());
                    mAdapter.notifyDataSetChanged();
                    multiplePopup.dismiss();
                });
            }
            multiplePopup.showAsDropDown(layoutSelection);

        });
        // 点击跳转到兑换页面
        RxView.clicks(rootView.findViewById(R.id.exchangeTv)).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> {
            ExchangeActivity.start(getContext(), "");
        });
        // 点击关闭按钮
        RxView.clicks(rootView.findViewById(R.id.ivClose)).throttleFirst(1, TimeUnit.SECONDS).subscribe((o) -> {
            dismiss();
        });
        // Runs last, when every view it reads exists and the margin asset text has been set.
        initBuyableCoin();
        return rootView;
    }

    /**
     * Detaches the watcher while writing so the new text does not feed back into the bar. Example:
     * cap 123.45 at 50% gives 61.725, which FLOOR to 2 places shows as "61.72".
     */
    void onPercenterChanged(int progress) {
        etPromiseMoney.removeTextChangedListener(promiseWatch);
        etPromiseMoney.setText(new BigDecimal(tvMaxBuyable * (progress / 100f)).setScale(2, RoundingMode.FLOOR).toPlainString());
        etPromiseMoney.addTextChangedListener(promiseWatch);
    }

    /**
     * setProgress here does not count as a user change, so the margin is filled in explicitly at
     * the end. Any id other than 10, 30 or 50 maps to 100.
     */
    private void onProgressChange(RadiusTextView v, int id) {
        selectReset();
        if (id == R.id.progress_10) {
            indicatorSeekBar.setProgress(10);
        } else if (id == R.id.progress_30) {
            indicatorSeekBar.setProgress(30);
        } else if (id == R.id.progress_50) {
            indicatorSeekBar.setProgress(50);
        } else {
            indicatorSeekBar.setProgress(100);
        }
        v.setSelected(true);
        onPercenterChanged(indicatorSeekBar.getProgress());

    }

    /**
     * Clears every preset highlight so that only the tapped button is shown as selected.
     */
    private void selectReset() {
        progress10.setSelected(false);
        progress30.setSelected(false);
        progress50.setSelected(false);
        progress100.setSelected(false);
    }

    /**
     * The labels are updated before initBuyableCoin runs, because it reads the asset code from
     * tvMarginAssetSelect. confBean is swapped for the config of the same symbol with the new
     * asset.
     */
    private void onMarginAssetCodeChanged(String assetCode) {
        if (assetCode.equalsIgnoreCase(tvMarginAssetSelect.getText().toString())) {
            return; // 选择的一样 ,不处理
        }
        tvMarginAssetSelect.setText(assetCode);
        tvPromiseMoneyUnit.setText(assetCode);
        tvAvailableUnit.setText(assetCode);
        //  切换所有的需要使用 当前使用保证金code 的内容
        confBean = ContractConfigManager.getInstance().getContractBySymbol(kLineDataEvent.getSymbol(), assetCode);
        //  切换他的可用保证金
        initBuyableCoin();
    }

    private void doPlaceOrder() {


        // The symbol is split on underscores; part 0 and part 1 go into the OpenBean.
        String[] split = kLineDataEvent.getSymbol().split("_");
        hideKeyboard();
        String restrictPrice = null;
        // restrictPrice stays null in tab 0 and carries the typed price in tab 1.
        if (tabLayout.getCurrentTab() == 1) {
            restrictPrice = Kits.Text.getText(etPriceMoney);
        }
        OpenBean openBean;
        // The margin is trimmed, floored to the field's scale and stripped of trailing zeros, so
        // "12.50" is sent as "12.5". The coupon is sent only from tab 0.
        openBean = new OpenBean(restrictPrice, confBean.getMarginAsset(),
                new BigDecimal(Kits.Text.getTextTrim(etPromiseMoney)).setScale(etPromiseMoney.getScale(), RoundingMode.FLOOR).stripTrailingZeros().toPlainString(),
                split[0], currentType, Kits.Text.getTextTrim(tvMultiple), split[1], kLineDataEvent.getSymbol()
                , tabLayout.getCurrentTab() == 1 ? null : couponBean, confBean.getNightFeeRate());

        // Without a listener the built order is dropped and the dialog stays open.
        if (onEnsureClickedListener != null) {
            onEnsureClickedListener.onEnsureClickedListener(openBean);
        }

    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public ContractIndexOpenDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;

    }

    /**
     * Both fields are passed, so the keyboard closes whichever one holds focus.
     */
    public void hideKeyboard() {

        KeyboardUtil.hideKeyboard(etPriceMoney);
        KeyboardUtil.hideKeyboard(etPromiseMoney);
    }

}
