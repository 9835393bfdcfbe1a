/*
 * Shows a full-screen dialog for adding margin to, or withdrawing it from, one contract position.
 * It reads the position from the fragment arguments and looks up the matching account balance and
 * contract config. It caps the typed amount for the active mode and previews a recalculated
 * force-close price on each edit. On confirm it passes a signed amount string to a listener. The
 * tab listener sets currentType, and the watcher, the "All" button and the confirm handler all
 * read it, so every one of them follows the selected tab.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gx.contract.R;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.core.model.Api2Account;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.Kits;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jakewharton.rxbinding2.view.RxView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ContractMarginAssertChangeDialog extends FullScreenDialogFragment {

    /**
     * Bundle key under which newInstance stores the position and onCreateView reads it back.
     */
    private static final String KEY_POSITION_BEAN = "KEY_POSITION_BEAN";

    private ContractPositionListBean bean;
    private ContractPairConfBean config;
    private OnEnsureClickedListener onEnsureClickedListener;

    /**
     * Starts as TYPE_ADD to match tab 0, which is the add tab. The tab listener only ever assigns
     * TYPE_ADD or TYPE_SUB.
     */
    private int currentType = TYPE_ADD;

    public static final int TYPE_ADD = 100;
    public static final int TYPE_SUB = 101;
    private SimpleTextWatcher watcher;

    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    /**
     * The position is passed through arguments as a Parcelable, so Android can restore it when it
     * recreates the fragment.
     */
    public static ContractMarginAssertChangeDialog newInstance(ContractPositionListBean bean) {
        ContractMarginAssertChangeDialog fragment = new ContractMarginAssertChangeDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_POSITION_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_contract_margin_asset_change, container, false);
        // Assumes the dialog was built by newInstance. The account and config lookups must also
        // return non-null, because both are dereferenced below without checks.
        bean = getArguments().getParcelable(KEY_POSITION_BEAN);
        Api2Account.AccountsBean account = AssetManager.getInstance().getAccountContract(bean.getAssureAsset());
        config = ContractConfigManager.getInstance().getContractBySymbol(bean.getSymbol(), bean.getAssureAsset());

        EditText etCount = inflate.findViewById(R.id.etCount);
        TextView tvAll = inflate.findViewById(R.id.tvAll);
        TextView tvMarginAssetName = inflate.findViewById(R.id.tvMarginAssetName);
        tvMarginAssetName.setText(bean.getAssureAsset());
        TextView tvMaxText = inflate.findViewById(R.id.tvMaxText);
        TextView tvResultText = inflate.findViewById(R.id.tvResultText);
        TextView tvCurrent = inflate.findViewById(R.id.tvCurrent);
        // Current margin is floored to the contract's price decimals, so 12.3456 with 2 decimals
        // displays as 12.34 followed by the asset name.
        tvCurrent.setText(MessageFormat.format("{0}{1}", bean.getAssureQuantity().setScale(config.getPriceDecimal(), RoundingMode.FLOOR).toPlainString(), bean.getAssureAsset()));
        TextView tvMax = inflate.findViewById(R.id.tvMax);
        TextView tvResult = inflate.findViewById(R.id.tvResult);
        tvResult.setText(MessageFormat.format("--{0}", bean.getAssureAsset()));
        RadiusTextView tvEnsure = inflate.findViewById(R.id.btn_ensure);

        CommonTabLayout tabLayout = inflate.findViewById(R.id.tabLayout);
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        tabEntitys.add(new TabEntity(getString(R.string.add_margin_asset)));
        tabEntitys.add(new TabEntity(getString(R.string.sub_margin_asset)));
        // Tab order matters: onTabSelect maps position 0 to add and any other position to
        // subtract.
        tabLayout.setTabData(tabEntitys);

        // 新的强平价格 = 开仓均价 ×（方向 × 0.8 × 保证金 ÷ 开仓价值 + 1），多头方向为 -1，空头方向为 1
        float openValue = bean.getOpenAssureQuantity().floatValue() * bean.getMultiple();

        // 目前可减最大值
        float maxSub = bean.getAssureQuantity().subtract(bean.getOpenAssureQuantity()).setScale(config.getPriceDecimal(), RoundingMode.FLOOR).floatValue();
        // 目前可加最大值
        float maxAdd = Math.min(account.getAvailableBalance().setScale(config.getPriceDecimal(), RoundingMode.FLOOR).floatValue(), config.getMaxMargin() - bean.getAssureQuantity().floatValue());
        // maxAdd is the smaller of the floored available balance and the room left under the
        // config's max margin. maxSub is current margin minus opening margin, floored. Setting the
        // text here fires the watcher, so the preview updates too.
        tvAll.setOnClickListener(view -> {
            if (currentType == TYPE_ADD) {
                etCount.setText(String.valueOf(maxAdd));
            } else {
                etCount.setText(String.valueOf(maxSub));
            }
        });
        // The dialog opens in add mode, so the initial max label shows the add cap.
        tvMax.setText(MessageFormat.format("{0}{1}", maxAdd, bean.getAssureAsset(), config.getMaxMargin()));
        // onTextChanged clamps input to the active cap, for example typing 75 with maxAdd 50
        // replaces the text with "50.0". That setText re-enters the watcher, which then sees 50
        // and leaves it alone. Parse errors are swallowed, so the typed text stays as it is.
        watcher = new SimpleTextWatcher(getClass().getSimpleName()) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    float textFloat = Kits.Text.getTextFloat(etCount);
                    if (currentType == TYPE_ADD) {
                        if (textFloat > maxAdd) {
                            etCount.setText(new BigDecimal(String.valueOf(maxAdd)).toPlainString());
                            etCount.setSelection(etCount.getText().length());
                        }
                    } else {
                        if (textFloat > maxSub) {
                            etCount.setText(new BigDecimal(String.valueOf(maxSub)).toPlainString());
                            etCount.setSelection(etCount.getText().length());
                        }
                    }
                } catch (Exception ignore) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置按钮状态
                tvEnsure.setEnabled(!TextUtils.isEmpty(etCount.getText().toString().trim()));

                // The preview reads etCount rather than s, and returns early for any value still
                // above the cap. Only values within the cap reach the formula.
                try {
                    float textFloat = Kits.Text.getTextFloat(etCount);
                    if (currentType == TYPE_ADD) {
                        if (textFloat > maxAdd) {
                            return;
                        }
                        // Direction is 1 for any side other than "long" and -1 for "long". For
                        // example, a long with open price 100, opening margin 10 and multiple 10
                        // gives openValue 100. With margin 20 plus 5 added: 100 × (0.8 × -1 × 25 /
                        // 100 + 1) = 80.
                        float changedForcePrice = bean.getOpenPrice().floatValue() * (0.8f * (!bean.getBuySide().equals("long") ? 1 : -1) * (bean.getAssureQuantity().floatValue() + textFloat) / openValue + 1f);
                        // A non-positive price is shown as the "--" placeholder instead of a
                        // number.
                        if (changedForcePrice > 0) {
                            tvResult.setText(MessageFormat.format("{0}{1}", new BigDecimal(String.valueOf(changedForcePrice)).setScale(config.getPriceDecimal(), RoundingMode.FLOOR).toPlainString(), bean.getAssureAsset()));
                        } else {
                            tvResult.setText(MessageFormat.format("--{0}", bean.getAssureAsset()));
                        }
                    } else {
                        if (textFloat > maxSub) {
                            return;
                        }
                        // Subtracting shrinks the margin. With the same long position, withdrawing
                        // 5 gives 100 × (0.8 × -1 × 15 / 100 + 1) = 88, which moves the
                        // force-close price closer to the open price.
                        float changedForcePrice = bean.getOpenPrice().floatValue() * (0.8f * (!bean.getBuySide().equals("long") ? 1 : -1) * (bean.getAssureQuantity().floatValue() - textFloat) / openValue + 1f);
                        if (changedForcePrice > 0) {
                            tvResult.setText(MessageFormat.format("{0}{1}", new BigDecimal(String.valueOf(changedForcePrice)).setScale(config.getPriceDecimal(), RoundingMode.FLOOR).toPlainString(), bean.getAssureAsset()));
                        } else {
                            tvResult.setText(MessageFormat.format("--{0}", bean.getAssureAsset()));
                        }
                    }
                } catch (Exception ignored) {
                    // Any failure in the block, such as unparsable text, resets the preview to the
                    // placeholder and keeps the cursor at the end.
                    tvResult.setText(MessageFormat.format("--{0}", bean.getAssureAsset()));
                    etCount.setSelection(etCount.getText().length());
                }


            }
        };
        etCount.addTextChangedListener(watcher);
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clearing the text runs the watcher, which disables confirm because the text is
                // empty. The labels then switch to the new mode's cap and wording.
                currentType = position == 0 ? TYPE_ADD : TYPE_SUB;
                etCount.setText("");
                tvEnsure.setText((currentType == TYPE_ADD ? getString(R.string.add_margin_asset) : getString(R.string.sub_margin_asset)));
                tvMaxText.setText(currentType == TYPE_ADD ? getString(R.string.max_add) : getString(R.string.max_sub));
                tvMax.setText(MessageFormat.format("{0}{1}", String.valueOf((currentType == TYPE_ADD) ? maxAdd : maxSub), bean.getAssureAsset()));
                tvResultText.setText(currentType == TYPE_ADD ? getString(R.string.force_close_price_added) : getString(R.string.force_close_price_subed));
            }
        });
        // throttleFirst drops further cancel taps within one second of the first one.
        RxView.clicks(inflate.findViewById(R.id.btn_cancel))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());

        View.OnClickListener listener = view -> {
            if (onEnsureClickedListener != null) {
                try {
                    // Always floors to 2 decimal places, regardless of priceDecimal, then strips
                    // trailing zeros. So 12.349 becomes "12.34" and 5.0 becomes "5". Subtract mode
                    // prefixes "-". If parsing fails, the listener is not called.
                    String result = new BigDecimal(String.valueOf(Kits.Text.getTextFloat(etCount))).setScale(2, RoundingMode.FLOOR).stripTrailingZeros().toPlainString();
                    onEnsureClickedListener.onEnsureClickedListener(currentType == TYPE_ADD ? result : ("-" + result));
                } catch (Exception ignore) {
                }
            }
            // The dialog is dismissed even when there is no listener or the amount could not be
            // parsed.
            dismiss();
        };
        tvEnsure.setOnClickListener(listener);

        return inflate;
    }

    /**
     * Returns this so it can be chained after newInstance. The listener is kept only in a field,
     * not in the arguments.
     */
    public ContractMarginAssertChangeDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    /**
     * Receives the amount as a string, negative for withdrawals and unsigned for additions.
     */
    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(String count);
    }
}
