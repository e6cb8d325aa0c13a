/*
 * Builds parameter maps for the app's server endpoints and sends each one with
 * HttpClientUtil.getInstance().post(path, map, path).execute(callback), so results reach the
 * caller only through the AllHttpCallback it passes in. The methods keep no state of their own.
 * The only shared value read here is BaseContext's source, used by the config request. Three
 * methods (list, hot and search) post to the same /Djdrama/listdata endpoint and differ only in
 * the parameters they put.
 */
package com.zenlero.publiccom.http;

import android.text.TextUtils;

import com.zenlero.publiccom.BaseContext;

import java.util.HashMap;
import java.util.Map;

public class PublicHttpTool {
    // 获取配置接口
    public static void getpublic_config(AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so in either case source is left out and
        // the config request goes with an empty map.
        if (!TextUtils.isEmpty(BaseContext.getInstance().source)) {
            map.put("source", BaseContext.getInstance().source);
        }
        HttpClientUtil.getInstance().post("/Djhome/public_config", map, "/Djhome/public_config").execute(callback);
    }

    //获取分类数据
    public static void getCatelist(AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // No filters are sent, so the category request takes only the callback.
        HttpClientUtil.getInstance().post("/Djdrama/catelist", map, "/Djdrama/catelist").execute(callback);
    }

    //获取列表数据
    public static void getListdata(int pagenum, String cate, String catetwo, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // cate and catetwo are put exactly as given, including null, since HashMap accepts null
        // values; this method does not check them.
        map.put("pagenum", pagenum);
        map.put("cate", cate);
        map.put("catetwo", catetwo);
        HttpClientUtil.getInstance().post("/Djdrama/listdata", map, "/Djdrama/listdata").execute(callback);
    }

    // 获取历史记录链表
    public static void getBrowselist(int pagenum, int type, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // type is passed through unchanged; this method applies no range to it.
        map.put("pagenum", pagenum);
        map.put("type", type);
        HttpClientUtil.getInstance().post("/Djdrama/browselist", map, "/Djdrama/browselist").execute(callback);
    }

    //收藏
    public static void tocollect(String djid, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("djid", djid);
        HttpClientUtil.getInstance().post("/Djconsumer/tocollect", map, "/Djconsumer/tocollect").execute(callback);
    }

    // 添加历史记录
    public static void browse_record(String djid, String videoid, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // djid and videoid are both sent, so a history entry names an episode and not just a
        // series.
        map.put("djid", djid);
        map.put("videoid", videoid);
        HttpClientUtil.getInstance().post("/Djconsumer/browse_record", map, "/Djconsumer/browse_record")
                .execute(callback);
    }

    //热门
    public static void getHotlist(AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Reuses the listdata endpoint with pagenum fixed at 1 and ishot set to 1, so callers can
        // only ask for the first page of hot entries.
        map.put("pagenum", 1);
        map.put("ishot", 1);
        HttpClientUtil.getInstance().post("/Djdrama/listdata", map, "/Djdrama/listdata").execute(callback);
    }

    // 首页搜索
    public static void getSearch(int pagenum, String searchtxt, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Search also goes to listdata; it differs from getListdata by sending searchtxt instead
        // of cate and catetwo.
        map.put("pagenum", pagenum);
        map.put("searchtxt", searchtxt);
        HttpClientUtil.getInstance().post("/Djdrama/listdata", map, "/Djdrama/listdata").execute(callback);
    }


    // 获取用户信息
    public static void getUsersinfo(AllHttpCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        HttpClientUtil.getInstance().post("/Djusers/usersinfo", map, "/Djusers/usersinfo").execute(callback);
    }

    // 注销
    public static void DestroyUser(AllHttpCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        HttpClientUtil.getInstance().post("/Djusers/tologout", map, "/Djusers/tologout").execute(callback);
    }

    //修改用户信息
    public static void Toupdate(AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Takes no arguments and always sends isoffline as 0, so this call cannot change any other
        // user field.
        map.put("isoffline", 0);
        HttpClientUtil.getInstance().post("/Djusers/toupdate", map, "/Djusers/toupdate").execute(callback);
    }

    //支付的数据
    public static void getPaylist(AllHttpCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        HttpClientUtil.getInstance().post("/Djusers/gearpaylist", map, "/Djusers/gearpaylist").execute(callback);
    }


    //登陆
    public static void tologin(String openid, String logintype, String nickname, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // All three login values are put as given, with no empty or null check here.
        map.put("openid", openid);
        map.put("logintype", logintype);
        map.put("nickname", nickname);
        HttpClientUtil.getInstance().post("/Djlogin/tologin", map, "/Djlogin/tologin").execute(callback);
    }


    //购买视频查询
    public static void lockfind(String djid, String videoid, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("djid", djid);
        map.put("videoid", videoid);
        HttpClientUtil.getInstance().post("/Djpay/lockfind", map, "/Djpay/lockfind").execute(callback);
    }

    public static void isautolock(int islock, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // islock goes to the server as the raw int the caller passes.
        map.put("islock", islock);
        HttpClientUtil.getInstance().post("/Djusers/isautolock", map, "/Djusers/isautolock").execute(callback);
    }


    public static void tounlock(String djid, String videoid, int types, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("djid", djid);
        map.put("videoid", videoid);
        // types is forwarded unchanged alongside the episode ids, so the caller decides how the
        // unlock is made.
        map.put("types", types);
        HttpClientUtil.getInstance().post("/Djpay/tounlock", map, "/Djpay/tounlock").execute(callback);
    }


    public static void googlepay(String allData, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Posts to /Djtestpay/googlepay; googlepaySuccess sends the same allData key to
        // /Djpay/googlepay instead.
        map.put("allData", allData);
        HttpClientUtil.getInstance().post("/Djtestpay/googlepay", map, "/Djtestpay/googlepay").execute(callback);
    }


    public static void createorder( String googleid, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // The caller's googleid is sent under the key product_id, and type is always 1.
        map.put("product_id", googleid);
        map.put("type", 1);
        HttpClientUtil.getInstance().post("/Djpay/createorder", map, "/Djpay/createorder").execute(callback);
    }

    public static void googlepaySuccess(String allData, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("allData", allData);
        HttpClientUtil.getInstance().post("/Djpay/googlepay", map, "/Djpay/googlepay").execute(callback);
    }

    public static void adlist(String djid, AllHttpCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Ads are requested per series, keyed only by djid.
        map.put("djid", djid);
        HttpClientUtil.getInstance().post("/Djconsumer/adlist", map, "/Djconsumer/adlist").execute(callback);
    }


}
