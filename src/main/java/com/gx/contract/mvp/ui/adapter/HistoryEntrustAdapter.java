/*
 * Binds each historical contract order record into one row of the position-history layout, filling
 * in the symbol, status, margin, leverage, side, time and prices from the record. The label and
 * value in the entrust-margin slot depend on the contract type read from ContractConfigManager at
 * bind time. Rows bound under different contract types can therefore differ until they are bound
 * again.
 */
package com.gx.contract.mvp.ui.adapter;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.contract.R;
import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.websocket.ContractConfigManager;

import java.text.MessageFormat;

import javax.inject.Inject;

public class HistoryEntrustAdapter
        extends BaseQuickAdapter<ContractEnrust.ListBean, BaseViewHolderImpl> {
    @Inject
    public HistoryEntrustAdapter() {
        super(R.layout.item_contract_position_history);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, final ContractEnrust.ListBean item) {
        RadiusTextView tvSide = helper.getView(R.id.tvSide);
        // Only a buy side equal to exactly "long" picks the true-case text colour; any other
        // value, including null, takes the false case.
        tvSide.getDelegate().setTextColor(ColorUtil.getTextColor("long".equals(item.getBuySide())))
                .init();

        // An underscore-joined symbol such as "BTC_USDT" shows as "BTC/USDT", then a space and the
        // current contract type string. Every dash in the entrust time becomes a slash, and a
        // leverage of 10 shows as "10x".
        helper.setText(R.id.tvSymbol, MessageFormat.format("{0} {1}", item.getSymbol().replace("_", "/"), ContractConfigManager
                .getInstance().getContractTypeStr()))
                .setText(R.id.tvOrderStatus, item.getOrderStatusName())
                .setText(R.id.tvMargin, item.getAssureAsset())
                .setText(R.id.tvMultiply, MessageFormat.format("{0}x", item.getMultiple()))
                .setText(R.id.tvSide, item.getSideName())
                .setText(R.id.tvCreateDate, item.getEntrustTime().replaceAll("-", "/"))
                .setText(R.id.tvEntrustPirce, item.getRestrictPrice())
                .setText(R.id.tvForceClosePirce, item.getMarginCallPrice());
        // For USDT contracts the slot shows the ordered quantity under the trust-quantity label;
        // otherwise it shows the assured quantity under the entrusted-deposit label. Both labels
        // append the assure asset in parentheses.
        if (ContractConfigManager.getInstance().getContractTypeAction().equals("GOTO_CONTRACT_USDT")) {
            helper.setText(R.id.tvEntrustMarginAsset, item.getBuyQuantity())
                    .setText(R.id.tvEntrustMarginAssetName,
                            MessageFormat.format("{0}({1})", mContext.getString(R.string.trust_quantity), item.getAssureAsset()));
        } else {
            helper.setText(R.id.tvEntrustMarginAsset, item.getAssureQuantity())
                    .setText(R.id.tvEntrustMarginAssetName,
                            MessageFormat.format("{0}({1})", mContext.getString(R.string.entrusted_deposit), item.getAssureAsset()));
        }
        // Open price and open margin are filled the same way in either branch, again with the
        // assure asset in parentheses after the label.
        helper.setText(R.id.tvTradePirce, item.getOpenPrice())
                .setText(R.id.tvOpenMarginAsset, item.getAssureQuantity())
                .setText(R.id.tvOpenMarginAssetName,
                        MessageFormat.format("{0}({1})",
                                mContext.getString(R.string.open_margin), item.getAssureAsset()));
    }
}
