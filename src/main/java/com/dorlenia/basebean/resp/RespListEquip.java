/*
 * Carries one equipment listing (an id, several texts, a master type, a list of RespEquipProduct
 * entries and a RespUserInfo) between Android components as a Parcel. writeToParcel writes seven
 * values in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two methods must always change together.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespListEquip implements Parcelable {

    /**
     * Fields are declared in a different order from the Parcel order; only the sequence shared by
     * the constructor and writeToParcel matters.
     */
    private String bottom_txt;
    private String equip_id;
    private String title;
    private String master_type;
    private String button_txt;
    private RespUserInfo userInfo;
    private List<RespEquipProduct> product_list;

    /**
     * This is the only constructor, so there is no no-argument one and new instances come from a
     * Parcel, normally via CREATOR.createFromParcel. Reads must mirror writeToParcel exactly:
     * swapping two readString calls would silently put, for example, the title into equip_id.
     */
    public RespListEquip(Parcel in) {
        equip_id = in.readString();
        title = in.readString();
        master_type = in.readString();
        bottom_txt = in.readString();
        button_txt = in.readString();
        product_list = in.createTypedArrayList(RespEquipProduct.CREATOR);
        // The nested object is read with RespUserInfo's class loader so the Parcel can resolve the
        // class name that writeParcelable stored.
        userInfo = in.readParcelable(RespUserInfo.class.getClassLoader());
    }

    public static final Creator<RespListEquip> CREATOR = new Creator<RespListEquip>() {
        @Override
        public RespListEquip createFromParcel(Parcel in) {
            return new RespListEquip(in);
        }

        @Override
        public RespListEquip[] newArray(int size) {
            return new RespListEquip[size];
        }
    };

    public String getBottom_txt() {
        return bottom_txt;
    }

    public void setBottom_txt(String bottom_txt) {
        this.bottom_txt = bottom_txt;
    }

    public String getEquip_id() {
        return equip_id;
    }

    public String getMaster_type() {
        return master_type;
    }

    public List<RespEquipProduct> getProduct_list() {
        return product_list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEquip_id(String equip_id) {
        this.equip_id = equip_id;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public void setProduct_list(List<RespEquipProduct> product_list) {
        this.product_list = product_list;
    }

    public String getButton_txt() {
        return button_txt;
    }

    public void setButton_txt(String button_txt) {
        this.button_txt = button_txt;
    }

    public RespUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RespUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(equip_id);
        dest.writeString(title);
        dest.writeString(master_type);
        dest.writeString(bottom_txt);
        dest.writeString(button_txt);
        dest.writeTypedList(product_list);
        dest.writeParcelable(userInfo, flags);
    }
}
