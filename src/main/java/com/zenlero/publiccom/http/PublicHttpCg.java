/*
 * Holds the service-name strings passed as serviceName to HttpClientUtil's get and post methods,
 * where they end up in the URL or in the "service" param. Values are sent exactly as written, case
 * included.
 */
package com.zenlero.publiccom.http;

public class PublicHttpCg {
    //登陆
    public static final String TOLOGINREG = "tologinreg";
    //公共语言包
    public static final String LANGUAGE = "language";
    public static final String REPORT = "report";//举报
    public static final String INFO = "info";//详情
    public static final String ISCARE = "iscare";//是否关注
    public static final String FOLLOW = "follow";//关注
    public static final String CONDUCT = "conduct";//操作
    public static final String TIE = "tie";//拉黑
    public static final String FITBLACK = "fitblack";//解除拉黑
    public static final String NOTALK = "notalk";//禁言
    public static final String CANCEL_NOTALK = "cancelnotalk";//解除禁言
    public static final String CLEAR_KICK = "clearkick";//踢人
    public static final String CHECK_LIVE = "checklive";//公共流是否开启调度
    public static final String CHECK_LIVE_GETSTREAM = "checklivegetstream";//api 接口抛出调度公共流调用
    public static final String CHECK_VOICE = "checkvoice";
    public static final String CHECK_VOICE_GETSTREAM = "checkvoicegetstream";
    public static final String MEET = "meet";//相遇
    /**
     * Keeps a capital O; changing the case changes the service name that is sent.
     */
    public static final String LEAVEOUT = "leaveOut";//离开
    public static final String ISCHARGE = "ischarge";//是否充值
    public static final String ISCARD = "iscard";
    public static final String USER_HOME_INFO = "userhomeinfo";//个人扩展信息
    public static final String SIGNIN_CLICK = "signinclick";//签到
    public static final String DOWNLOAD_GIF = "downloadGif";//下载高清图
    public static final String PLAY_LIST = "playlist";//获取播放列表

    /**
     * The value is the constant name in lower case.
     */
    public static final String REPORTUSERDATA = "reportuserdata";

    //推送
    public static final String SEND_NOTICE = "sendnotice";

    //首页签到
    public static final String INDEX_SIGNIN = "indexsignin";

    //im 获取用户信息
    public static final String IMINFO = "imInfo";

    /**
     * Only the string value reaches a request, never the constant name.
     */
    public static final String SETPWD = "setpwd";
    public static final String IS_CHECK_LOGIN = "ischecklogin";

    //同步激活信息
    public static final String UPDEVICE = "updevice";
    //七牛 云存储
    public static final String GET_QINIU_TOKEN = "getqiniutoken";
    //我的页面
    public static final String MY_INFO = "personinfoinit";

    //充值
    //google
    public static final String PAY_GOOGLES = "googlevalidation";

    /**
     * The value matches the constant name, lower-cased.
     */
    public static final String PGORDER = "pgorder";

    //忘记密码
    public static final String FINDPWD = "findpwd";

    /**
     * Mixed case, like LEAVEOUT.
     */
    public static final String PULLLOG = "pullLog";

    /**
     * Mixed case; the value is longer than the constant name suggests.
     */
    public static final String GET_GOOGLEPRODUCT = "getgoogleproductList";

    /**
     * The constant name and the value differ (GET_DEPLOY against "deploy"); only "deploy" is sent.
     */
    public static final String GET_DEPLOY = "deploy";

    /**
     * The value "homegetisyear" carries a prefix that the constant name lacks.
     */
    public static final String GET_IS_YEAR = "homegetisyear";

    /**
     * The value matches the constant name without its underscore.
     */
    public static final String IS_RENEWAN = "isrenewan";
    //评论
    public static final String REVIEW = "review";//评论

    /**
     * The value matches the constant name, lower-cased, with the underscores dropped.
     */
    public static final String GET_LIVEINFO_NEW = "getliveinfonew";
}
