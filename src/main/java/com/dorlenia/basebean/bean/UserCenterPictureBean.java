/*
 * Describes one picture entry as a sort key, a picture URL, a height and width, some text and a
 * linked UserCenterVideoBean. The outer class is Serializable. The nested classes PostTextBean and
 * ThumbBean group text-layer fields and thumbnail image and offset fields. They are non-static
 * inner classes, so each instance of them needs an enclosing UserCenterPictureBean to be created.
 */
package com.dorlenia.basebean.bean;

import java.io.Serializable;

public class UserCenterPictureBean implements Serializable {

    private String sort;
    private String pic_url;
    /**
     * Height and width are Strings, so callers must parse them before any layout math, and both
     * are null until set.
     */
    private String h;
    private String w;
    private String text;
    /**
     * Java serialization writes this reference too, which succeeds only when the referenced object
     * is Serializable.
     */
    private UserCenterVideoBean video;

    public String getH() {
        return h;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getSort() {
        return sort;
    }

    public String getText() {
        return text;
    }

    public UserCenterVideoBean getVideo() {
        return video;
    }

    public String getW() {
        return w;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideo(UserCenterVideoBean video) {
        this.video = video;
    }

    public void setW(String w) {
        this.w = w;
    }

    public class PostBean {
    }

    /**
     * Holds text-layer fields: position x and y, size w and h, rotation, font, color, shadow
     * offsets and alignment. All of them are strings except the lock flag. As a non-static inner
     * class, every instance is bound to an outer UserCenterPictureBean.
     */
    public class PostTextBean {

        private String alpha;
        private String baseLine;
        private String borderSize;
        private String color;
        private String fillet;
        private String fontName;
        private String fontSize;
        private String h;
        private String id;
        private boolean lock;
        private String name;
        private String rotate;
        private String shadowX;
        private String shadowY;
        private String textAlign;
        private String type;
        private String value;
        private String w;
        private String x;
        private String y;
    }

    public class PostImageBean {
    }


    /**
     * Holds an image path plus image size and offset values, each one a String. Like the other
     * nested classes, it is a non-static inner class and does not itself declare Serializable.
     */
    public class ThumbBean {

        private String fixed;
        private String image;
        private String imageH;
        private String imageW;
        private String offsetW;
        private String offsetX;
        private String offsetY;
        private String offsetH;

        public String getFixed() {
            return fixed;
        }

        public String getImage() {
            return image;
        }

        public String getImageH() {
            return imageH;
        }

        public String getImageW() {
            return imageW;
        }

        public String getOffsetH() {
            return offsetH;
        }

        public String getOffsetW() {
            return offsetW;
        }

        public String getOffsetX() {
            return offsetX;
        }

        public String getOffsetY() {
            return offsetY;
        }

        public void setFixed(String fixed) {
            this.fixed = fixed;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImageH(String imageH) {
            this.imageH = imageH;
        }

        public void setImageW(String imageW) {
            this.imageW = imageW;
        }

        public void setOffsetH(String offsetH) {
            this.offsetH = offsetH;
        }

        public void setOffsetW(String offsetW) {
            this.offsetW = offsetW;
        }

        public void setOffsetX(String offsetX) {
            this.offsetX = offsetX;
        }

        public void setOffsetY(String offsetY) {
            this.offsetY = offsetY;
        }

        /**
         * Lists all eight fields in declaration order, each one quoted, so null values show as
         * 'null'.
         */
        @Override
        public String toString() {
            return "ThumbBean{" +
                    "fixed='" + fixed + '\'' +
                    ", image='" + image + '\'' +
                    ", imageH='" + imageH + '\'' +
                    ", imageW='" + imageW + '\'' +
                    ", offsetW='" + offsetW + '\'' +
                    ", offsetX='" + offsetX + '\'' +
                    ", offsetY='" + offsetY + '\'' +
                    ", offsetH='" + offsetH + '\'' +
                    '}';
        }
    }

}
