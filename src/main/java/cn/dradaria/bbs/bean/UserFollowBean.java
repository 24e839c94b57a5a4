package cn.dradaria.bbs.bean;

/**
 * 关注用户的bean
 */
public class UserFollowBean {
//     errCode": 0,
//     errMsg": "本人无须添加"


    public int errCode;
    /**
     * As the sample shows, errMsg can carry a refusal text while errCode is 0.
     */
    public String errMsg;

}
