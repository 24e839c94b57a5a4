/*
 * Parcelable activity summary: ids, title, type, counts and fees as strings, plus guide, end and
 * join flags and a type attribute. The parcel constructor reads values in exactly the order
 * writeToParcel writes them, with booleans sent as single bytes, and CREATOR lets Android rebuild
 * instances from a Parcel. The two-argument constructor sets only id and title and leaves
 * everything else at Java defaults.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespActInfo implements Parcelable {

    private int is_guide; //是否指导内容  1是
    private String id;
    private String title;
    private String type;
    private String view_count;
    private String work_count;
    private String void_apple_num;	//试用费用
    private String apple_num;		//奖品
    private String act_desc;
    //type_attr=2 所用参与的产品都结束
    private int type_attr;	//类型属性 1话题 2产品

    /**
     * The other strings stay null, is_guide and type_attr stay 0, and both flags stay false.
     */
    public RespActInfo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Order matters: each read consumes the next value, so reading title before id would swap
     * them. This must match writeToParcel line for line.
     */
    public RespActInfo(Parcel in) {
        is_guide = in.readInt();
        id = in.readString();
        title = in.readString();
        type = in.readString();
        view_count = in.readString();
        work_count = in.readString();
        void_apple_num = in.readString();
        apple_num = in.readString();
        act_desc = in.readString();
        // Byte back to boolean: 1 becomes true and 0 false; any nonzero byte reads as true.
        is_end = in.readByte() != 0;
        is_join = in.readByte() != 0;
    }

    /**
     * Android needs this to unparcel: createFromParcel delegates to the Parcel constructor, and
     * newArray allocates an empty array of the given size.
     */
    public static final Creator<RespActInfo> CREATOR = new Creator<RespActInfo>() {
        @Override
        public RespActInfo createFromParcel(Parcel in) {
            return new RespActInfo(in);
        }

        @Override
        public RespActInfo[] newArray(int size) {
            return new RespActInfo[size];
        }
    };

    public String getVoid_apple_num() {
        return void_apple_num;
    }

    public void setVoid_apple_num(String void_apple_num) {
        this.void_apple_num = void_apple_num;
    }

    public int getType_attr() {
        return type_attr;
    }

    public void setType_attr(int type_attr) {
        this.type_attr = type_attr;
    }

    /**
     * Declared after the first accessors but part of the same state; filled from the parcel and
     * written back as bytes.
     */
    private boolean is_end;
    private boolean is_join;

    public int getIs_guide() {
        return is_guide;
    }

    public void setIs_guide(int is_guide) {
        this.is_guide = is_guide;
    }

    public String getId() {
        return id;
    }

    /**
     * The boolean getters use an isIs_ prefix built from the field names.
     */
    public boolean isIs_end() {
        return is_end;
    }

    public boolean isIs_join() {
        return is_join;
    }

    public String getTitle() {
        return title;
    }

    public String getApple_num() {
        return apple_num;
    }

    public String getAct_desc() {
        return act_desc;
    }

    public String getType() {
        return type;
    }

    public String getView_count() {
        return view_count;
    }

    public String getWork_count() {
        return work_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApple_num(String apple_num) {
        this.apple_num = apple_num;
    }

    public void setAct_desc(String act_desc) {
        this.act_desc = act_desc;
    }

    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public void setWork_count(String work_count) {
        this.work_count = work_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout the Parcel constructor reads: is_guide goes
        // first as an int, then eight strings, then two flag bytes.
        dest.writeInt(is_guide);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(view_count);
        dest.writeString(work_count);
        dest.writeString(void_apple_num);
        dest.writeString(apple_num);
        dest.writeString(act_desc);
        // True is written as byte 1 and false as 0, matching the != 0 test on read.
        dest.writeByte((byte) (is_end ? 1 : 0));
        dest.writeByte((byte) (is_join ? 1 : 0));
    }
}
