package cn.dradaria.bbs.bean;

public class SectionCollectBean {
    /**
     * 本类用于解析结果的javabean
     */

    //     0.  请求成功并关注，超时10秒
    //     1.  请求成功并取消关注，超时10秒
    //     2.  请求成功并收藏，超时10秒
    //     3.  请求成功并取消收藏，超时10秒
    //     4.  请求超时
    //     5、关注版块失败
    //     6、取消关注版块失败
    //     7、收藏未执行（需要登录）
    //     8、收藏未执行（已收藏）
    //     9、收藏未执行（收藏时间太短）
    //     -5or10：未登录 需要弹出登录
    public int errCode;
    public String errMsg;

}
