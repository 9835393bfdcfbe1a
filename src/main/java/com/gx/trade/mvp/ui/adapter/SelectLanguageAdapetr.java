/*
 * Lists selectable languages and marks the row whose language equals defaultLang with blue text
 * and a visible check icon. Other rows get the main white colour and no icon. defaultLang starts
 * as "zh" and can be changed with setDefaultLang. Rows already shown keep the old mark until they
 * are rebound.
 */
package com.gx.trade.mvp.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.trade.R;
import com.gx.trade.domain.SelectLanguageBean;

import javax.inject.Inject;

public class SelectLanguageAdapetr extends BaseQuickAdapter<SelectLanguageBean, BaseViewHolderImpl> {

    private String defaultLang = "zh";

    @Inject
    public SelectLanguageAdapetr() {
        super(R.layout.item_select_language);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, SelectLanguageBean item) {
        helper.setText(R.id.tvLanguage, item.getLanguageI18());
        TextView aLanguage = helper.getView(R.id.tvLanguage);
        // equals is case-sensitive and is called on the item's language, so that value must be
        // non-null, and "ZH" would not match "zh".
        aLanguage.setTextColor(ContextCompat.getColor(mContext,item.getLanguage().equals(defaultLang)? R.color.blue_color :R.color.white_color_main));
        helper.setGone(R.id.iv_language_chinese_sel, item.getLanguage().equals(defaultLang));
    }

    public void setDefaultLang(String defaultLang) {
        this.defaultLang = defaultLang;
    }
}
