/*
 * Binds coupon rows whose look depends on the status code: 2 means usable, 1 means waiting for
 * activation, and any other value is shown disabled. The coupon value is drawn with its integer
 * part larger than the fraction. Only the usable state gets the enabled button, the highlight
 * colours and the button text.
 */
package com.gx.contract.mvp.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.contract.R;
import com.gx.core.model.CouponBean;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ResourceUtil;

import java.text.MessageFormat;

import javax.inject.Inject;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolderImpl> {

    @Inject
    public CouponAdapter() {
        super(R.layout.item_coupon_list);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, CouponBean item) {
        // Status codes outside 1 and 2 leave both flags false, which later selects the disabled
        // background.
        boolean useAble = item.getStatus() == 2;//可用
        boolean notActive = item.getStatus() == 1;//待激活
        // A coupon with no symbol shows the "total" string, and one with a symbol shows it with a
        // slash, such as "BTC/USDT".
        helper.setText(R.id.tv_symbol, !Kits.Empty.check(item.getSymbol()) ? item.getSymbol().replace("_", "/") : mContext.getString(R.string.total));
        // stripTrailingZeros turns 10.500 into 10.5. toPlainString keeps 100.00, which strips to
        // 1E+2, as "100", so whole numbers take the else branch.
        String value = item.getValue().stripTrailingZeros().toPlainString();
        if (value.contains(".")) {
            // The dot is escaped because split takes a regex. "10.5" splits into "10" and "5",
            // then joins back as "10.5", with 32sp on "10" and 18sp on ".5".
            String[] strArray = value.split("\\.");
            String front = strArray[0] + ".";
            String frontMoney = front + strArray[1];
            SpannableString spanString = new SpannableString(frontMoney);
            AbsoluteSizeSpan absoluteSize30 = new AbsoluteSizeSpan(ResourceUtil.sp2px(32));//设置字体大小 sp
            spanString.setSpan(absoluteSize30, 0, strArray[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSize20 = new AbsoluteSizeSpan(ResourceUtil.sp2px(18));//设置字体大小 sp
            spanString.setSpan(absoluteSize20, strArray[0].length(), spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_count, spanString);
        } else {
            helper.setText(R.id.tv_count, value);
        }
        helper.setText(R.id.tv_coupon_id, MessageFormat.format("{0}{1}", mContext.getString(R.string.coupon_id), item.getCouponCode()));
        String validTime = MessageFormat.format("{0}{1}", mContext.getString(R.string.coupon_active_time), item.getExpireDate());
        helper.setText(R.id.tv_coupon_active_time, validTime);
        helper.setText(R.id.tv_coupon_name, MessageFormat.format("x{0} {1}", item.getMultiple(), item.getAssetCode()));
        // Usable and pending coupons share the normal background, and every other status gets the
        // disabled one.
        helper.setBackgroundRes(R.id.layoutContent, !useAble && !notActive ? R.drawable.bg_heyue_quan_dis : R.drawable.bg_heyue_quan_normal);
        helper.addOnClickListener(R.id.tvUseable);
        // The activation note shows only for pending coupons. A missing note is set as an empty
        // string.
        helper.setGone(R.id.tvActiveNote, notActive);
        helper.setText(R.id.tvActiveNote, Kits.Empty.check(item.getNote()) ? "" : item.getNote());
        // Usable coupons get a fixed label, and any other status shows its own status name.
        helper.setText(R.id.tvUseable, useAble ? "立即使用" : item.getStatusName());

        ((RadiusTextView) helper.getView(R.id.tvUseable)).setEnabled(useAble);
        // The button gets the blue text colour only when usable. The enabled flag above matches
        // this.
        helper.setTextColor(R.id.tvUseable, ContextCompat.getColor(mContext, useAble ? R.color.blue_color : R.color.white_color_assist_2));
        // Usable coupons highlight the name and amount, and every other status greys both out.
        if (useAble) {
            helper.setTextColor(R.id.tv_coupon_name, ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.tv_count, ContextCompat.getColor(mContext, R.color.yellow_color));
        } else {
            helper.setTextColor(R.id.tv_coupon_name, ContextCompat.getColor(mContext, R.color.white_color_assist_2));
            helper.setTextColor(R.id.tv_count, ContextCompat.getColor(mContext, R.color.white_color_assist_2));
        }
    }
}
