/*
 * Holds a user's three receiving accounts and carries them between Android components as a
 * Parcelable. The outer bean writes each account with writeParcelable, which stores the nested
 * class name before delegating to that bean's own writeToParcel. Reading back passes each nested
 * class's loader so the stored name can be resolved. WechatBean reuses the Alipay fields and
 * parcel layout and adds only its own CREATOR; BankaccountBean has its own layout.
 * isAnyPaymentPresent is the only derived value.
 */
package com.gx.otc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 用户的三种收款方式（支付宝、微信、银行卡）。查询与保存用同一个结构，保存时整体提交。
 */
public class PaymentBean implements Parcelable {

    /**
     * Any of the three may be null; writeParcelable and readParcelable carry a null slot through
     * as null.
     */
    private AlipayBean alipay;
    private WechatBean wechat;
    private BankaccountBean bankaccount;

    public AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    public void setWechat(WechatBean wechat) {
        this.wechat = wechat;
    }

    public BankaccountBean getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(BankaccountBean bankaccount) {
        this.bankaccount = bankaccount;
    }

    /**
     * True once any of the three has an account number.
     */
    public boolean isAnyPaymentPresent() {
        // Checks left to right and stops at the first hit. For example, alipay null, wechat with
        // accountNo "" and a bank account with a number give false, false, true, so the result is
        // true. The enabled flags are not consulted, so a disabled account with a number still
        // counts.
        return (alipay != null && !TextUtils.isEmpty(alipay.getAccountNo()))
                || (wechat != null && !TextUtils.isEmpty(wechat.getAccountNo()))
                || (bankaccount != null && !TextUtils.isEmpty(bankaccount.getAccountNo()));
    }

    /**
     * Must read in the order writeToParcel writes: alipay, wechat, bankaccount. Changing one side
     * alone would hand slots the wrong data.
     */
    protected PaymentBean(Parcel in) {
        alipay = in.readParcelable(AlipayBean.class.getClassLoader());
        wechat = in.readParcelable(WechatBean.class.getClassLoader());
        bankaccount = in.readParcelable(BankaccountBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(alipay, flags);
        dest.writeParcelable(wechat, flags);
        dest.writeParcelable(bankaccount, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild the bean from a parcel.
     */
    public static final Creator<PaymentBean> CREATOR = new Creator<PaymentBean>() {
        @Override
        public PaymentBean createFromParcel(Parcel in) {
            return new PaymentBean(in);
        }

        @Override
        public PaymentBean[] newArray(int size) {
            return new PaymentBean[size];
        }
    };

    /**
     * A QR-code payment account (Alipay or WeChat).
     */
    public static class AlipayBean implements Parcelable {
        private String realName;
        private String accountNo;
        private String qrcodeImage;
        private boolean enabled;
        private String paymentType;

        public AlipayBean(String realName, String accountNo, String qrcodeImage, boolean enabled, String paymentType) {
            this.realName = realName;
            this.accountNo = accountNo;
            this.qrcodeImage = qrcodeImage;
            this.enabled = enabled;
            this.paymentType = paymentType;
        }

        public String getRealName() {
            return realName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getQrcodeImage() {
            return qrcodeImage;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Field order must match writeToParcel exactly: realName, accountNo, qrcodeImage, enabled,
         * paymentType. WechatBean inherits both methods, so any change here also changes its
         * layout.
         */
        protected AlipayBean(Parcel in) {
            realName = in.readString();
            accountNo = in.readString();
            qrcodeImage = in.readString();
            // The flag travels as a byte: any non-zero byte reads as true, matching the 1 or 0
            // written below.
            enabled = in.readByte() != 0;
            paymentType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(realName);
            dest.writeString(accountNo);
            dest.writeString(qrcodeImage);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(paymentType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AlipayBean> CREATOR = new Creator<AlipayBean>() {
            @Override
            public AlipayBean createFromParcel(Parcel in) {
                return new AlipayBean(in);
            }

            @Override
            public AlipayBean[] newArray(int size) {
                return new AlipayBean[size];
            }
        };
    }

    /**
     * Shares AlipayBean's fields and parcel format. Its own CREATOR hides the inherited one, so a
     * parcel that names this class is rebuilt as a WechatBean rather than an AlipayBean.
     */
    public static class WechatBean extends AlipayBean {

        public WechatBean(String realName, String accountNo, String qrcodeImage, boolean enabled, String paymentType) {
            super(realName, accountNo, qrcodeImage, enabled, paymentType);
        }

        protected WechatBean(Parcel in) {
            super(in);
        }

        public static final Creator<WechatBean> CREATOR = new Creator<WechatBean>() {
            @Override
            public WechatBean createFromParcel(Parcel in) {
                return new WechatBean(in);
            }

            @Override
            public WechatBean[] newArray(int size) {
                return new WechatBean[size];
            }
        };
    }

    /**
     * Bank account with bank and branch names instead of a QR image; its parcel layout differs
     * from AlipayBean's, with enabled written last.
     */
    public static class BankaccountBean implements Parcelable {
        private String realName;
        private String accountNo;
        private String bankName;
        private String branchBank;
        private boolean enabled;

        public BankaccountBean(String realName, String accountNo, String bankName, String branchBank, boolean enabled) {
            this.realName = realName;
            this.accountNo = accountNo;
            this.bankName = bankName;
            this.branchBank = branchBank;
            this.enabled = enabled;
        }

        public String getRealName() {
            return realName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBranchBank() {
            return branchBank;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Reads realName, accountNo, bankName, branchBank, then the enabled byte; keep in step
         * with writeToParcel.
         */
        protected BankaccountBean(Parcel in) {
            realName = in.readString();
            accountNo = in.readString();
            bankName = in.readString();
            branchBank = in.readString();
            enabled = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(realName);
            dest.writeString(accountNo);
            dest.writeString(bankName);
            dest.writeString(branchBank);
            dest.writeByte((byte) (enabled ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BankaccountBean> CREATOR = new Creator<BankaccountBean>() {
            @Override
            public BankaccountBean createFromParcel(Parcel in) {
                return new BankaccountBean(in);
            }

            @Override
            public BankaccountBean[] newArray(int size) {
                return new BankaccountBean[size];
            }
        };
    }
}
