/*
 * Holds one rental or sale listing as a flat set of fields. The constructor fills them from a
 * JSONObject, and after that they are read or changed through plain getters and setters. The
 * constructor copies each key through its setter, using optInt for counts, prices, ids and flags
 * and optString for everything else, so a missing key gives 0 or an empty string instead of
 * throwing. No setter checks or converts its argument, so parsing the string fields, such as
 * coordinates, floors or the picture list, is left to the caller.
 */
package cn.dradaria.bbs.bean;

import org.json.JSONObject;

/**
 * 租售发布详情bean
 */
public class ReleaseModel {
    /**
     * Read with optInt, so a listing without an "id" key gets 0, and this field alone cannot tell
     * that apart from a real id of 0.
     */
    private int id;// 自增ID
    private int user_id;//用户ID
    private String village_name;
    private String village_id;
    private String address;//位置
    private String h_region_name;//片区名称
    private String h_from;//房源来源
    /**
     * The counts from here through h_area are ints read with optInt. An absent key gives 0, and a
     * numeric string such as "3" in the JSON becomes 3.
     */
    private int h_rooms;//室
    private int h_hall;//厅
    private int h_wc;//卫
    private int h_kitchen;//厨
    private int h_balcony;//阳台
    /**
     * An int, so a fractional area in the JSON such as 89.5 is cut to 89 when optInt converts the
     * number.
     */
    private int h_area;//面积
    /**
     * Both floor values are kept as text exactly as sent, so comparing the current floor with the
     * total needs a numeric parse by the caller.
     */
    private String cur_floor;//当前楼层
    private String total_floor;//总楼层
    /**
     * The city, region and province codes are strings; comparing them with numeric codes needs
     * equals on text, not ==.
     */
    private String city;//城市编号
    private String region;//片区编号(行政区)
    private String province;
    /**
     * Coordinates stay strings. A listing without "lng" or "lat" gets an empty string, which
     * Double.parseDouble would reject, so check for it before parsing.
     */
    private String lng;//房源经度
    private String lat;//房源纬度
    /**
     * These "" initializers only matter when the constructor gets null. In that case these three
     * fields stay "" while every other String field stays null. With a non-null object, optString
     * overwrites them.
     */
    private String h_contact_name = "";//联系人姓名
    private String h_contact_mobile = "";//联系人手机
    private String h_contact_wx = "";//联系人微信
    private int h_rent_type; //租
    private String h_deposit_type;//押金
    private String h_check_in_time;//入住时间
    /**
     * Read with optInt, so a missing key reads as 0, the same as the first state listed above.
     */
    private int h_commission_state;// 佣金状态。 0:否，1：是。（租房用）
    private String h_commission;//佣金(租房用）
    private String h_hall_conf;//大厅配置
    private String h_room_conf;//房间配置
    private String h_other_conf;//其他配置
    private String user_nick;
    private String user_avatar;
    private String user_type;
    private int h_rent_rooms; //出租间数（合租用）
    /**
     * An int, so a decimal rent in the JSON is truncated by optInt, e.g. 2500.8 becomes 2500.
     */
    private int h_price;//月租金
    private String main_pic;//首页显示图片
    private String h_video;//视频链接
    private String h_record;//视频录音
    private String h_video_status;//视频信息
    private String h_sort_look;//排序
    private String h_tag;//翻新标签
    /**
     * Status and review codes are held as strings, so checks must compare with "1", "2" and so on
     * via equals.
     */
    private String h_status;//上架状态,1.已上架，2.已下架，3.已到期，4.草稿
    private String h_pub_status;//审核状态，1.已审核，2.未审核
    /**
     * Both times are kept as the raw text from the JSON; nothing here parses or orders them.
     */
    private String create_time;//创建时间
    private String update_time;//更新时间
    /**
     * Stored as a string even though user_id is an int, so the two ids cannot be compared
     * directly.
     */
    private String way_id;//经纪人id
    private String h_words;//描述
    private String share_url;//分享链接
    /**
     * Nothing in this class splits the string on ';'. Callers do that themselves.
     */
    private String imgs;//图片链接，"";   使用';'分割
    /**
     * A missing "publish_type" key reads as 0, which is the first type in the list above.
     */
    private int publish_type;//发布类型。 0:房东发布，1：顶级圈，2：委托，3：看房团，4：房东认证，5：经纪人


    /**
     * Each key is read on its own and each setter writes only its own field, so the order of these
     * calls does not matter. No missing key throws, because the opt methods return defaults.
     */
    public ReleaseModel(JSONObject object) {
        // A null object leaves the bean at Java defaults: int fields 0 and String fields null,
        // except the three contact fields, which keep "".
        if (object != null) {
            // Example: {"id":"12"} sets id to 12 because optInt converts numeric strings, while
            // {"id":"abc"} sets it to 0.
            this.setId(object.optInt("id"));
            this.setUser_id(object.optInt("user_id"));
            this.setVillage_name(object.optString("village_name"));
            this.setH_rooms(object.optInt("h_rooms"));
            this.setH_hall(object.optInt("h_hall"));
            this.setH_wc(object.optInt("h_wc"));
            this.setH_kitchen(object.optInt("h_kitchen"));
            this.setH_balcony(object.optInt("h_balcony"));
            this.setH_area(object.optInt("h_area"));
            this.setCur_floor(object.optString("cur_floor"));
            this.setTotal_floor(object.optString("total_floor"));
            this.setCity(object.optString("city"));
            this.setAddress(object.optString("address"));
            this.setRegion(object.optString("region"));
            this.setProvince(object.optString("province"));
            this.setLng(object.optString("lng"));
            this.setLat(object.optString("lat"));
            // These reads replace the "" initializers. optString still yields "" for a missing
            // key, so after this path the contact fields are not null.
            this.setH_contact_name(object.optString("h_contact_name"));
            this.setH_contact_mobile(object.optString("h_contact_mobile"));
            this.setH_contact_wx(object.optString("h_contact_wx"));
            this.setH_rent_type(object.optInt("h_rent_type"));
            this.setH_rent_rooms(object.optInt("h_rent_rooms"));
            this.setH_price(object.optInt("h_price"));
            this.setH_deposit_type(object.optString("h_deposit_type"));
            this.setH_check_in_time(object.optString("h_check_in_time"));
            this.setH_commission_state(object.optInt("h_commission_state"));
            this.setH_commission(object.optString("h_commission"));
            this.setH_hall_conf(object.optString("h_hall_conf"));
            this.setH_room_conf(object.optString("h_room_conf"));
            this.setH_other_conf(object.optString("h_other_conf"));
            this.setUser_nick(object.optString("user_nick"));
            this.setUser_avatar(object.optString("user_avatar"));
            this.setUser_type(object.optString("user_type"));
            // village_id is read as text, so a numeric value such as 42 in the JSON arrives as
            // "42".
            this.setVillage_id(object.optString("village_id"));
            this.setH_region_name(object.optString("h_region_name"));
            this.setH_from(object.optString("h_from"));
            this.setMain_pic(object.optString("main_pic"));
            this.setH_video(object.optString("h_video"));
            this.setH_record(object.optString("h_record"));
            this.setH_video_status(object.optString("h_video_status"));
            this.setH_sort_look(object.optString("h_sort_look"));
            this.setH_tag(object.optString("h_tag"));
            this.setH_status(object.optString("h_status"));
            this.setH_pub_status(object.optString("h_pub_status"));
            this.setCreate_time(object.optString("create_time"));
            this.setUpdate_time(object.optString("update_time"));
            this.setWay_id(object.optString("way_id"));
            this.setH_words(object.optString("h_words"));
            this.setShare_url(object.optString("share_url"));
            // An absent key gives "", and "".split(";") returns a one-element array holding "",
            // not an empty array, so check for an empty string before splitting.
            this.setImgs(object.optString("imgs"));
            this.setPublish_type(object.optInt("publish_type"));
        }
    }


    public int getPublish_type() {
        return publish_type;
    }

    /**
     * Accepts any int, including values outside the types listed for publish_type. Nothing checks
     * them.
     */
    public void setPublish_type(int publish_type) {
        this.publish_type = publish_type;
    }

    public String getImgs() {
        return imgs;
    }

    /**
     * Takes the whole ';'-joined string. Passing null here makes getImgs return null, unlike the
     * constructor path with a non-null object.
     */
    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getH_rent_type() {
        return h_rent_type;
    }

    public void setH_rent_type(int h_rent_type) {
        this.h_rent_type = h_rent_type;
    }

    public int getH_rent_rooms() {
        return h_rent_rooms;
    }

    public void setH_rent_rooms(int h_rent_rooms) {
        this.h_rent_rooms = h_rent_rooms;
    }

    public int getH_price() {
        return h_price;
    }

    public void setH_price(int h_price) {
        this.h_price = h_price;
    }

    public String getH_deposit_type() {
        return h_deposit_type;
    }

    public void setH_deposit_type(String h_deposit_type) {
        this.h_deposit_type = h_deposit_type;
    }

    public String getH_check_in_time() {
        return h_check_in_time;
    }

    public void setH_check_in_time(String h_check_in_time) {
        this.h_check_in_time = h_check_in_time;
    }

    public int getH_commission_state() {
        return h_commission_state;
    }

    public void setH_commission_state(int h_commission_state) {
        this.h_commission_state = h_commission_state;
    }

    public String getH_commission() {
        return h_commission;
    }

    public void setH_commission(String h_commission) {
        this.h_commission = h_commission;
    }

    public String getH_hall_conf() {
        return h_hall_conf;
    }

    public void setH_hall_conf(String h_hall_conf) {
        this.h_hall_conf = h_hall_conf;
    }

    public String getH_room_conf() {
        return h_room_conf;
    }

    public void setH_room_conf(String h_room_conf) {
        this.h_room_conf = h_room_conf;
    }

    public String getH_other_conf() {
        return h_other_conf;
    }

    public void setH_other_conf(String h_other_conf) {
        this.h_other_conf = h_other_conf;
    }

    public String getH_contact_name() {
        return h_contact_name;
    }

    /**
     * Passing null replaces the "" default, so getH_contact_name can return null after this call.
     */
    public void setH_contact_name(String h_contact_name) {
        this.h_contact_name = h_contact_name;
    }

    public String getH_contact_mobile() {
        return h_contact_mobile;
    }

    public void setH_contact_mobile(String h_contact_mobile) {
        this.h_contact_mobile = h_contact_mobile;
    }

    public String getH_contact_wx() {
        return h_contact_wx;
    }

    public void setH_contact_wx(String h_contact_wx) {
        this.h_contact_wx = h_contact_wx;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getH_region_name() {
        return h_region_name;
    }

    public void setH_region_name(String h_region_name) {
        this.h_region_name = h_region_name;
    }

    public String getH_from() {
        return h_from;
    }

    public void setH_from(String h_from) {
        this.h_from = h_from;
    }

    public int getH_rooms() {
        return h_rooms;
    }

    public void setH_rooms(int h_rooms) {
        this.h_rooms = h_rooms;
    }

    public int getH_hall() {
        return h_hall;
    }

    public void setH_hall(int h_hall) {
        this.h_hall = h_hall;
    }

    public int getH_wc() {
        return h_wc;
    }

    public void setH_wc(int h_wc) {
        this.h_wc = h_wc;
    }

    public int getH_kitchen() {
        return h_kitchen;
    }

    public void setH_kitchen(int h_kitchen) {
        this.h_kitchen = h_kitchen;
    }

    public int getH_balcony() {
        return h_balcony;
    }

    public void setH_balcony(int h_balcony) {
        this.h_balcony = h_balcony;
    }

    public int getH_area() {
        return h_area;
    }

    public void setH_area(int h_area) {
        this.h_area = h_area;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getH_video() {
        return h_video;
    }

    public void setH_video(String h_video) {
        this.h_video = h_video;
    }

    public String getH_record() {
        return h_record;
    }

    public void setH_record(String h_record) {
        this.h_record = h_record;
    }

    public String getH_video_status() {
        return h_video_status;
    }

    public void setH_video_status(String h_video_status) {
        this.h_video_status = h_video_status;
    }

    public String getH_sort_look() {
        return h_sort_look;
    }

    public void setH_sort_look(String h_sort_look) {
        this.h_sort_look = h_sort_look;
    }

    public String getH_tag() {
        return h_tag;
    }

    public void setH_tag(String h_tag) {
        this.h_tag = h_tag;
    }

    public String getH_status() {
        return h_status;
    }

    public void setH_status(String h_status) {
        this.h_status = h_status;
    }

    public String getH_pub_status() {
        return h_pub_status;
    }

    public void setH_pub_status(String h_pub_status) {
        this.h_pub_status = h_pub_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getWay_id() {
        return way_id;
    }

    public void setWay_id(String way_id) {
        this.way_id = way_id;
    }

    public String getH_words() {
        return h_words;
    }

    public void setH_words(String h_words) {
        this.h_words = h_words;
    }

    public String getRegion() {
        return region;
    }

    /**
     * region holds the district code and h_region_name its name. They are set separately, and
     * nothing keeps them consistent.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLat() {
        return lat;
    }

    /**
     * lat and lng have separate setters, so updating a position means calling both. Nothing keeps
     * the pair together.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCur_floor() {
        return cur_floor;
    }

    public void setCur_floor(String cur_floor) {
        this.cur_floor = cur_floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }
}
