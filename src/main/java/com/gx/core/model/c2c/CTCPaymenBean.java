/*
 * Holds the user's payment methods as deserialized rows, each also a Parcelable so a row can be
 * passed whole between screens through an Intent or Bundle. The parcel constructor and
 * writeToParcel write and read the same fields in the same order. The displayed name comes from a
 * translation lookup keyed on paymentCode, falling back to the server name.
 */
package com.gx.core.model.c2c;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gx.core.utils.I18nManger;

import java.util.List;

/**
 * The user's payment methods (bank card, Alipay, WeChat...). selected is UI state only.
 */
public class CTCPaymenBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Parcelable {
        private int id;
        private String paymentType;
        private String paymentName;
        private String paymentCode;
        private String paymentLogo;
        private boolean enabled;
        private String realName;
        private String accountNo;
        private String bankName;
        private String branchBank;
        private String qrcodeImage;
        /**
         * Marked transient so serializers that skip transient fields leave it out, yet the parcel
         * below still carries it, so a selection survives being passed to another screen.
         */
        private transient boolean selected;

        public int getId() {
            return id;
        }

        public String getPaymentType() {
            return paymentType;
        }

        /**
         * The translated name for paymentCode, or the server's name when there is no code.
         */
        public String getPaymentNameByCode() {
            // TextUtils.isEmpty treats null and "" alike, so a row with either falls back to
            // paymentName; any non-empty code is always looked up, even when no translation exists
            // for it.
            return TextUtils.isEmpty(paymentCode) ? paymentName : I18nManger.getLanguage(paymentCode);
        }

        public String getPaymentLogo() {
            return paymentLogo;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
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

        public String getQrcodeImage() {
            return qrcodeImage;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: an int, five strings, a
         * byte, five strings, a byte. Adding or moving a field in one method without the other
         * shifts every later read.
         */
        protected RowsBean(Parcel in) {
            id = in.readInt();
            paymentType = in.readString();
            paymentName = in.readString();
            paymentCode = in.readString();
            paymentLogo = in.readString();
            // Booleans travel as one byte, 1 for true and 0 for false, so any non-zero byte reads
            // back as true.
            enabled = in.readByte() != 0;
            realName = in.readString();
            accountNo = in.readString();
            bankName = in.readString();
            branchBank = in.readString();
            qrcodeImage = in.readString();
            selected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(paymentType);
            dest.writeString(paymentName);
            dest.writeString(paymentCode);
            dest.writeString(paymentLogo);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(realName);
            dest.writeString(accountNo);
            dest.writeString(bankName);
            dest.writeString(branchBank);
            dest.writeString(qrcodeImage);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this field by its name CREATOR to rebuild rows, and arrays of rows, from a
         * parcel; renaming it or making it non-static breaks unparceling.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
