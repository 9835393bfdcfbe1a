/*
 * Holds a symbol group's id, code, enabled flag, sequence number and name, and implements
 * Parcelable so it can be passed through Android Parcels. writeToParcel and the Parcel constructor
 * must handle the five fields in the same order. CREATOR is the entry point Android uses to
 * rebuild instances from that data.
 */
package com.gx.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SymbolGroup implements Parcelable {

    private String id;

    private String groupCode;

    private boolean enabled;

    private int seqNum;

    private String groupName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        return "SymbolGroup{" +
                "id='" + id + '\'' +
                ", groupCode='" + groupCode + '\'' +
                ", enabled=" + enabled +
                ", seqNum='" + seqNum + '\'' +
                ", groupName='" + groupName + '\'' +
                '}';
    }

    public SymbolGroup() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.groupCode);
        // The flag is sent as a single byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.seqNum);
        dest.writeString(this.groupName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering one side without
     * the other shifts every later value into the wrong field.
     */
    protected SymbolGroup(Parcel in) {
        this.id = in.readString();
        this.groupCode = in.readString();
        this.enabled = in.readByte() != 0;
        this.seqNum = in.readInt();
        this.groupName = in.readString();
    }

    public static final Parcelable.Creator<SymbolGroup> CREATOR = new Parcelable.Creator<SymbolGroup>() {
        @Override
        public SymbolGroup createFromParcel(Parcel source) {
            return new SymbolGroup(source);
        }

        @Override
        public SymbolGroup[] newArray(int size) {
            return new SymbolGroup[size];
        }
    };
}
