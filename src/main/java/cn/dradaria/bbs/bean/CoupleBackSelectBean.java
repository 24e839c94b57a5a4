/*
 * Holds two selection lists: phone types, each with a list of RomList entries, and sections, each
 * with Sub entries, plus a string total page count and string error fields. Every class is
 * Serializable, so the whole tree can be written with Java serialization.
 */
package cn.dradaria.bbs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CoupleBackSelectBean implements Serializable {
    public String errCode;
    public String errMsg;
    public ArrayList<PhoneList> phone_list;
    public ArrayList<SectionList> section_list;
    public String totalpage;

    /**
     * Non-static and Serializable, so each instance keeps a hidden reference to a
     * CoupleBackSelectBean, which is serialized along with it.
     */
    public class RomList implements Serializable {
        public String rom;
        public String rom_id;

        public String toString() {
            return "RomList{rom_id='" + this.rom_id + '\'' + ", rom='" + this.rom + '\'' + '}';
        }
    }

    public class Sub implements Serializable {
        public String fid;
        public String name;

        public String toString() {
            return "Sub{fid='" + this.fid + '\'' + ", name='" + this.name + '\'' + '}';
        }
    }

    /**
     * A static nested class whose getters and setters reach the same public fields. Its rom_list
     * holds RomList objects, which need an outer bean instance to create.
     */
    public static class PhoneList implements Serializable {
        public String phone_type;
        public String phone_type_id;
        public ArrayList<RomList> rom_list;

        public String getPhone_type_id() {
            return this.phone_type_id;
        }

        public void setPhone_type_id(String phone_type_id) {
            this.phone_type_id = phone_type_id;
        }

        public String getPhone_type() {
            return this.phone_type;
        }

        public void setPhone_type(String phone_type) {
            this.phone_type = phone_type;
        }

        public ArrayList<RomList> getRom_list() {
            return this.rom_list;
        }

        public void setRom_list(ArrayList<RomList> rom_list) {
            this.rom_list = rom_list;
        }

        public String toString() {
            return "PhoneList{phone_type_id='" + this.phone_type_id + '\'' + ", phone_type='" + this.phone_type + '\'' + ", romList=" + this.rom_list + '}';
        }
    }

    /**
     * Same pattern as PhoneList; sub holds Sub entries, which are inner-class instances.
     */
    public static class SectionList implements Serializable {
        public String fid;
        public String name;
        public ArrayList<Sub> sub;

        public String getFid() {
            return this.fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<Sub> getSub() {
            return this.sub;
        }

        public void setSub(ArrayList<Sub> sub) {
            this.sub = sub;
        }

        public String toString() {
            return "SectionList{fid='" + this.fid + '\'' + ", name='" + this.name + '\'' + ", sub=" + this.sub + '}';
        }
    }

    /**
     * The labels say errcode and errmsg in lowercase although the fields are errCode and errMsg.
     * The lists print through each element's toString.
     */
    public String toString() {
        return "CoupleBackSelectBean{errcode='" + this.errCode + '\'' + ", errmsg='" + this.errMsg + '\'' + ", totalpage='" + this.totalpage + '\'' + ", section_list=" + this.section_list + ", phone_list=" + this.phone_list + '}';
    }
}
