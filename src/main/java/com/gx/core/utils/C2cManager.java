/*
 * Process-wide store for data the C2C screens share: legal currency, payment config, coin list,
 * certification, payment methods and merchant review result. Most members simply hold the last
 * value set. getScale derives a quantity precision from the coin list and caches it per asset
 * code. The payment and merchant checks read the stored beans, so they reflect whatever was set
 * last.
 */
package com.gx.core.utils;

import com.gx.core.model.UserCertification;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.CoinListBean;
import com.gx.core.model.c2c.LegalCurrencyBean;
import com.gx.core.model.c2c.MerchantBean;
import com.gx.core.model.c2c.PaymentConfBean;

import java.util.HashMap;
import java.util.List;

/**
 * c2c的全局对象
 */

public class C2cManager {

    private LegalCurrencyBean legalCurrency;
    private PaymentConfBean paymentConf;
    private List<CoinListBean.RowsBean> codeList;
    /**
     * Cache of quantity decimals keyed by asset code, filled by getScale. setCodeList does not
     * clear it, so entries cached from an older list stay in place.
     */
    private HashMap<String, Integer> quantityDecimalMap = new HashMap<>();

    public LegalCurrencyBean getLegalCurrency() {
        return legalCurrency;
    }

    public void setLegalCurrency(LegalCurrencyBean legalCurrency) {
        this.legalCurrency = legalCurrency;
    }

    /**
     * Checks the cache first, then scans the coin list for the first row with a matching asset
     * code and caches its precision. An unknown code returns 6 and is not cached, so the next call
     * scans again.
     */
    public int getScale(String code) {
        if (quantityDecimalMap.containsKey(code)) {
            Integer v = quantityDecimalMap.get(code);
            if (v == null) {
                quantityDecimalMap.put(code, 6);
            }
            return v;
        }
        if (codeList != null) {
            for (CoinListBean.RowsBean rowsBean : codeList) {
                if (rowsBean.getAssetCode().equals(code)) {
                    int qd = rowsBean.getQuantityDecimal();
                    quantityDecimalMap.put(code, qd);
                    return qd;
                }
            }
        }
        // Default of 6 decimals when no coin list is set or the code is absent from it.
        return 6;
    }

    private static class Inner {
        private static final C2cManager INNER = new C2cManager();
    }

    public static C2cManager getInstance() {
        return Inner.INNER;
    }

    public void setPaymentConf(PaymentConfBean paymentConf) {
        this.paymentConf = paymentConf;
    }

    public PaymentConfBean getPaymentConf() {
        return paymentConf;
    }

    public void setCodeList(List<CoinListBean.RowsBean> codeList) {
        this.codeList = codeList;
    }

    public List<CoinListBean.RowsBean> getCodeList() {
        return codeList;
    }

    private UserCertification userCertification;

    public void setUserCertification(UserCertification userCertification) {
        this.userCertification = userCertification;
    }

    public UserCertification getUserCertification() {
        return userCertification;
    }

    private CTCPaymenBean payments;

    public void setPayments(CTCPaymenBean payments) {
        this.payments = payments;
    }

    public CTCPaymenBean getPayments() {
        return payments;
    }

    /**
     * True when no payment bean is set or it holds zero rows.
     */
    public boolean checkPaymentEmpty() {
        return payments == null || payments.getRows().size() == 0;
    }

    /**
     * Also true when rows exist but none is enabled. Example: two rows, both disabled, so flag
     * stays true. The loop stops at the first enabled row.
     */
    public boolean checkPaymentEmpty2() {
        if (checkPaymentEmpty()) {
            return true;
        } else {
            boolean flag = true;
            for (CTCPaymenBean.RowsBean rowsBean : payments.getRows()) {
                if (rowsBean.isEnabled()) {
                    flag = false;
                    break;
                }
            }
            return flag;
        }
    }

    /**
     * True only once a merchant result is set and its review status equals 1.
     */
    public boolean isAdIdentity() {
        return requestResult != null && requestResult.getReviewStatus() == 1;
    }

    private MerchantBean requestResult;

    public void setRequestResult(MerchantBean requestResult) {
        this.requestResult = requestResult;
    }

    public MerchantBean getRequestResult() {
        return requestResult;
    }
}
