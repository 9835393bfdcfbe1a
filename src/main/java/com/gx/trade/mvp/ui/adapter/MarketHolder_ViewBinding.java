/*
 * Binds the six TextView fields of a MarketHolder by finding each one by id in the source view,
 * and sets them all back to null in unbind. Construction throws from findRequiredViewAsType if a
 * view is missing or has the wrong type.
 */
package com.gx.trade.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gx.trade.R;

public class MarketHolder_ViewBinding implements Unbinder {
  private MarketHolder target;

  public MarketHolder_ViewBinding(MarketHolder target, View source) {
    this.target = target;

    target.tvCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_currencyCode, "field 'tvCurrencyCode'", TextView.class);
    target.tvBaseCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_base_currency_code, "field 'tvBaseCurrencyCode'", TextView.class);
    target.obv = Utils.findRequiredViewAsType(source, R.id.obv, "field 'obv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceFormat = Utils.findRequiredViewAsType(source, R.id.price_format, "field 'priceFormat'", TextView.class);
    target.changePer = Utils.findRequiredViewAsType(source, R.id.change_per, "field 'changePer'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketHolder target = this.target;
    // unbind works only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the holder before clearing the holder's fields.
    this.target = null;

    target.tvCurrencyCode = null;
    target.tvBaseCurrencyCode = null;
    target.obv = null;
    target.price = null;
    target.priceFormat = null;
    target.changePer = null;
  }
}
