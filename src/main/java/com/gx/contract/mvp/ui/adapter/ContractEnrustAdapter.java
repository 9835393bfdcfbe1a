/*
 * Binds each pending contract order to a row in the item_contract_position_current layout. Every
 * bind reads the ContractConfigManager singleton twice: once for the contract type label after the
 * symbol, and once for the action string that picks which quantity and asset the amount field
 * shows. The side tag colour comes from whether the buy side is "long". A tap on cancelTv is
 * registered as a child click, so the hosting screen handles cancelling through the adapter's
 * child-click listener.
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

public class ContractEnrustAdapter extends BaseQuickAdapter<ContractEnrust.ListBean, BaseViewHolderImpl> {

    @Inject
    public ContractEnrustAdapter() {
        // Only the layout id is given, so the row data comes from later setNewData or addData
        // calls on the adapter.
        super(R.layout.item_contract_position_current);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, ContractEnrust.ListBean item) {
        final RadiusTextView tvSide = helper.getView(R.id.tvSide);
        // "long".equals tolerates a null side, and any value other than "long" gets the other
        // colour. init() applies the delegate change to the view.
        tvSide.getDelegate().setTextColor(ColorUtil.getTextColor("long".equals(item.getBuySide()))).init();
        // Underscores in the symbol become slashes, so "BTC_USDT" shows as "BTC/USDT" followed by
        // the contract type label. Dashes in the entrust time become slashes as well.
        helper.setText(R.id.tvSymbol, MessageFormat.format("{0} {1}", item.getSymbol().replace("_", "/"), ContractConfigManager.getInstance().getContractTypeStr()))
                .setText(R.id.tvCreateDate, item.getEntrustTime().replaceAll("-", "/"))
                .setText(R.id.tvMargin, item.getAssureAsset())
                .setText(R.id.tvMultiply, MessageFormat.format("{0}x", item.getMultiple()))
                .setText(R.id.tvSide, item.getSideName())
                .setText(R.id.tvEntrustPirce, item.getRestrictPrice())
                .setText(R.id.tvForceClosePirce, item.getMarginCallPrice());
        // Only the exact action "GOTO_CONTRACT_USDT" shows the bought quantity in the base asset.
        // Any other action shows the deposit in the assure asset.
        if (ContractConfigManager.getInstance().getContractTypeAction().equals("GOTO_CONTRACT_USDT")) {
            helper.setText(R.id.tvEntrustMarginAsset, item.getBuyQuantity())
                    .setText(R.id.tvEntrustMarginAssetName, MessageFormat.format("{0}({1})", mContext.getString(R.string.trust_quantity), item.getBaseAsset()));
        } else {
            helper.setText(R.id.tvEntrustMarginAsset, item.getAssureQuantity())
                    .setText(R.id.tvEntrustMarginAssetName, MessageFormat.format("{0}({1})", mContext.getString(R.string.entrusted_deposit), item.getAssureAsset()));
        }
        helper.addOnClickListener(R.id.cancelTv);
    }
}
