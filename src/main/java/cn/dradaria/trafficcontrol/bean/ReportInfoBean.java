/*
 * Parcelable record of ten fields passed between processes, with a plain getter and setter for
 * each. writeToParcel and the Parcel constructor, which CREATOR calls, move the fields in one
 * fixed sequence. toString prints every field except mId.
 */
package cn.dradaria.trafficcontrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportInfoBean implements Parcelable {

    /**
     * Fields start at zero or null, and mBigDataId takes Java's default null, so a bean built with
     * the empty constructor can be parcelled as it is.
     */
    private long mId = 0;

    private String mAppId = null;
    private long mStartTime = 0;

    private String mBigDataId;
    private String mValue = null;

    private int mSlice = 0;
    private int mSlicePos = 0;

    private int mSeqNumber = 0;
    private int mSendStatus = 0;

    private int mValueSize = 0;

    public ReportInfoBean() {
        super();
    }

    /**
     * Reads must follow writeToParcel's sequence exactly: id, appId, startTime, bigDataId, value,
     * slice, slicePos, seqNumber, sendStatus, valueSize. Parcel carries no field names, so
     * swapping two int reads would silently give one field the other's value, and a missing read
     * shifts every later field.
     */
    public ReportInfoBean(Parcel in) {
        mId = in.readLong();
        mAppId = in.readString();
        mStartTime = in.readLong();
        mBigDataId = in.readString();
        mValue = in.readString();
        mSlice = in.readInt();
        mSlicePos = in.readInt();
        mSeqNumber = in.readInt();
        mSendStatus = in.readInt();
        mValueSize = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Lets Parcel-based code rebuild instances; newArray only allocates, leaving every slot null.
     */
    public static final Creator<ReportInfoBean> CREATOR = new Creator<ReportInfoBean>() {
        @Override
        public ReportInfoBean createFromParcel(Parcel in) {
            return new ReportInfoBean(in);
        }

        @Override
        public ReportInfoBean[] newArray(int size) {
            return new ReportInfoBean[size];
        }
    };

    public String getAppId() {
        return mAppId;
    }

    public String getBigDataId() {
        return mBigDataId;
    }

    public long getId() {
        return mId;
    }

    public int getSendStatus() {
        return mSendStatus;
    }

    public int getSeqNumber() {
        return mSeqNumber;
    }

    public int getSlice() {
        return mSlice;
    }

    public int getSlicePos() {
        return mSlicePos;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public String getValue() {
        return mValue;
    }

    public int getValueSize() {
        return mValueSize;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setBigDataId(String BigDataId) {
        mBigDataId = BigDataId;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setSendStatus(int sendStatus) {
        this.mSendStatus = sendStatus;
    }

    public void setSeqNumber(int seqNumber) {
        this.mSeqNumber = seqNumber;
    }

    public void setSlice(int slice) {
        this.mSlice = slice;
    }

    public void setSlicePos(int slicePos) {
        this.mSlicePos = slicePos;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public void setValueSize(int valueSize) {
        this.mValueSize = valueSize;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Field labels keep the m prefix except for AppId, and mId is left out.
        buffer.append("ReportInfo(AppId=").append(mAppId).append(",")
                .append("mStartTime=").append(mStartTime).append(",")
                .append("mBigDataId=").append(mBigDataId).append(",")
                .append("mValue=").append(mValue).append(",")
                .append("mSlice=").append(mSlice).append(",")
                .append("mSlicePos=").append(mSlicePos).append(",")
                .append("mSeqNumber=").append(mSeqNumber).append(",")
                .append("mSendStatus=").append(mSendStatus).append(",")
                .append("mValueSize=").append(mValueSize)
                .append("   )");

        return buffer.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change here needs the same change in the Parcel constructor, because both sides rely
        // on position alone.
        dest.writeLong(mId);
        dest.writeString(mAppId);
        dest.writeLong(mStartTime);
        dest.writeString(mBigDataId);
        dest.writeString(mValue);
        dest.writeInt(mSlice);
        dest.writeInt(mSlicePos);
        dest.writeInt(mSeqNumber);
        dest.writeInt(mSendStatus);
        dest.writeInt(mValueSize);
    }

}
