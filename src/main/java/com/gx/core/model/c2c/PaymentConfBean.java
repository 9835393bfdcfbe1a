/*
 * Models a list response of payment method settings: a count plus rows, each row describing one
 * payment method and its display flags. A row can be shown in a multi-type list adapter through a
 * fixed item type, and can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the field order in step. getPaymentNameByCode picks a localized
 * name by code and falls back to the stored name.
 */
package com.gx.core.model.c2c;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gx.core.utils.I18nManger;

import java.util.List;

public class PaymentConfBean {

    private int total;
    /**
     * Not initialized here, so it is null until something assigns it.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements MultiItemEntity, Parcelable {

        private int branchBankStatus;
        private int branchNameStatus;
        private int id;
        private int imageStatus;
        private int nameStatus;
        private int numberStatus;
        private String paymentLogo;
        private String paymentName;
        private String paymentCode;
        private String paymentType;
        private int sortNumber;
        private int status;
        /**
         * Selection state kept with the row data; it is also parcelled, so a selection survives
         * passing the row through a Bundle or Intent.
         */
        private boolean selected;

        @Override
        public String toString() {
            // Only paymentName is printed, so rows with different ids but the same name print the
            // same.
            return "RowsBean{" +
                    "paymentName='" + paymentName + '\'' +
                    '}';
        }

        public int getBranchBankStatus() {
            return branchBankStatus;
        }

        public void setBranchBankStatus(int branchBankStatus) {
            this.branchBankStatus = branchBankStatus;
        }

        public int getBranchNameStatus() {
            return branchNameStatus;
        }

        public void setBranchNameStatus(int branchNameStatus) {
            this.branchNameStatus = branchNameStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getImageStatus() {
            return imageStatus;
        }

        public void setImageStatus(int imageStatus) {
            this.imageStatus = imageStatus;
        }

        public int getNameStatus() {
            return nameStatus;
        }

        public void setNameStatus(int nameStatus) {
            this.nameStatus = nameStatus;
        }

        public int getNumberStatus() {
            return numberStatus;
        }

        public void setNumberStatus(int numberStatus) {
            this.numberStatus = numberStatus;
        }

        public String getPaymentLogo() {
            return paymentLogo;
        }

        public void setPaymentLogo(String paymentLogo) {
            this.paymentLogo = paymentLogo;
        }

        /**
         * When paymentCode is null or empty, TextUtils.isEmpty is true and paymentName is returned
         * as is. Otherwise the result of I18nManger.getLanguage(paymentCode) is returned, even if
         * paymentName is set. Example: code null and name "Bank" gives "Bank".
         */
        public String getPaymentNameByCode() {
            return TextUtils.isEmpty(paymentCode) ? paymentName : I18nManger.getLanguage(paymentCode);
        }

        public String getPaymentName() {
            return paymentName;
        }
        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public int getSortNumber() {
            return sortNumber;
        }

        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int getItemType() {
            // Every row reports the same view type, 101, so a multi-item adapter renders all rows
            // with the layout it registers for that value.
            return 101;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean getSelected() {
            return selected;
        }

        public RowsBean() {
        }

        public String getPaymentCode() {
            return paymentCode;
        }

        public void setPaymentCode(String paymentCode) {
            this.paymentCode = paymentCode;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is six ints, four strings, two ints, then the selection byte. The Parcel
            // constructor reads in exactly this order, so adding, removing or moving a field here
            // must be mirrored there, or every later field is read from the wrong position.
            dest.writeInt(this.branchBankStatus);
            dest.writeInt(this.branchNameStatus);
            dest.writeInt(this.id);
            dest.writeInt(this.imageStatus);
            dest.writeInt(this.nameStatus);
            dest.writeInt(this.numberStatus);
            dest.writeString(this.paymentLogo);
            dest.writeString(this.paymentName);
            dest.writeString(this.paymentCode);
            dest.writeString(this.paymentType);
            dest.writeInt(this.sortNumber);
            dest.writeInt(this.status);
            // The boolean travels as byte 1 or 0 and is read back as true for any nonzero byte.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected RowsBean(Parcel in) {
            this.branchBankStatus = in.readInt();
            this.branchNameStatus = in.readInt();
            this.id = in.readInt();
            this.imageStatus = in.readInt();
            this.nameStatus = in.readInt();
            this.numberStatus = in.readInt();
            this.paymentLogo = in.readString();
            this.paymentName = in.readString();
            this.paymentCode = in.readString();
            this.paymentType = in.readString();
            this.sortNumber = in.readInt();
            this.status = in.readInt();
            this.selected = in.readByte() != 0;
        }

        /**
         * Static field the Android Parcelable mechanism looks up to rebuild RowsBean instances and
         * typed arrays when unparcelling.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
