/*
 * Carries one product's id, title and list image, and lets Android move it between components as a
 * Parcelable. writeToParcel writes the three Strings in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description ：产品列表实体
 */
public class RespEquipProduct implements Parcelable {

    private String product_id;
    private String title;
    private String list_img;

    /**
     * Must read fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field on only one side shifts every later value into the wrong field.
     */
    public RespEquipProduct(Parcel in) {
        product_id = in.readString();
        title = in.readString();
        list_img = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild single instances and arrays
     * of this type.
     */
    public static final Creator<RespEquipProduct> CREATOR = new Creator<RespEquipProduct>() {
        @Override
        public RespEquipProduct createFromParcel(Parcel in) {
            return new RespEquipProduct(in);
        }

        @Override
        public RespEquipProduct[] newArray(int size) {
            return new RespEquipProduct[size];
        }
    };

    public String getList_img() {
        return list_img;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setList_img(String list_img) {
        this.list_img = list_img;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(product_id);
        out.writeString(title);
        out.writeString(list_img);
    }
}
