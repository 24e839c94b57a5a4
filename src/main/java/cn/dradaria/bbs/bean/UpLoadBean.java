package cn.dradaria.bbs.bean;

/**
 * 上传照片的bean
 */
public class UpLoadBean {

//    errcode": "0",
//    errmsg": "",
//    result
//    host": 文件服务器地址,
//    attachment": "data/attachment/forum",
//    file_path": "/201712/25/795583946fwjurmwqm4nrw.gif",
//    width": "60",
//     th": "0",
//     file_size": 3773


    public int errcode;
    public String errmsg;
    public LoadBean result;

    public class LoadBean {
        public String host;
        public String attachment;
        public String file_path;
        public String width;
        /**
         * th and file_size are ints, for example 3773, while width arrives as a string.
         */
        public int th;
        public int file_size;

    }
}
