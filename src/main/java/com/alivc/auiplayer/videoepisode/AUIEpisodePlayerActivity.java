/*
 * Opens the player for one drama: it reads the drama passed in by the launching screen, asks the
 * server for that drama's current episode list, turns the reply into the player's own data model
 * and hands it to the episode pager with the saved resume index. Data flows one way, from intent
 * to server reply to view. The activity pauses the pager on pause and frees its player on destroy.
 */
package com.alivc.auiplayer.videoepisode;

import android.view.LayoutInflater;

import com.alibaba.fastjson.JSON;
import com.alivc.auiplayer.videoepisode.data.AUIEpisodeData;
import com.alivc.auiplayer.videoepisode.databinding.ActivityEpisodePlayerBinding;
import com.alivc.player.videolist.auivideolistcommon.bean.AUIEpisodeVideoInfo;
import com.tencent.mmkv.MMKV;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.bean.VideoPayBean;
import com.zenlero.publiccom.bsAt.BaseAt;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;

import java.util.ArrayList;

/**
 * Plays one drama, started with the extra "json" (a RecommendListBean as Gson JSON). Its episodes
 * are fetched again (/Djconsumer/adlist), so lock and collect states are the user's current ones;
 * playing starts at the index stored under "<id>-index".
 */
public class AUIEpisodePlayerActivity extends BaseAt<ActivityEpisodePlayerBinding> {

    /**
     * Inflates the layout holding auiEpisodeView, the pager that show, onPause and onDestroy
     * drive.
     */
    @Override
    protected ActivityEpisodePlayerBinding getViewBinding(LayoutInflater layoutInflater) {
        return ActivityEpisodePlayerBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Only the id of the passed drama is used here; everything shown comes from the server
        // reply below.
        RecommendListBean bean = BaseContext.gson.fromJson(getIntent().getStringExtra("json"), RecommendListBean.class);
        PublicHttpTool.adlist(bean.id, new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The reply's data is a JSON object whose djdata member holds the drama, with its
                // detailsList of episodes, in the RecommendListBean shape.
                String djdata = JsonObjectKeyUtil.getJsonString(JSON.parseObject(data), "djdata");
                show(BaseContext.gson.fromJson(djdata, RecommendListBean.class));
            }
        });
    }

    private void show(RecommendListBean bean) {
        // The reply can arrive after the user has left, so nothing is bound into a destroyed
        // activity's views.
        if (isDestroyed()) {
            return;
        }
        AUIEpisodeData data = new AUIEpisodeData();
        data.id = bean.id;
        data.title = bean.name;
        data.describes = bean.describes;
        data.imgs = bean.imgs;
        data.iscollect = bean.iscollect;
        data.detailsNum = bean.detailsNum;
        data.list = new ArrayList<>();
        // List order decides an episode's position in the pager, while numid, kept as videoId, is
        // the number the pages and history show.
        for (VideoPayBean videoPayBean : bean.detailsList) {
            AUIEpisodeVideoInfo info = new AUIEpisodeVideoInfo();
            info.videoId = videoPayBean.numid;
            info.url = videoPayBean.url;
            info.islock = videoPayBean.islock;
            data.list.add(info);
        }
        // The resume point is a 0-based list index saved per drama under id + "-index", and it is
        // 0 when none is saved. initData falls back to 0 for an index past the end, e.g. 12 saved
        // for a 10-episode list.
        binding.auiEpisodeView.initData(data, MMKV.defaultMMKV().decodeInt(data.id + "-index", 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.auiEpisodeView.pausePlay();
    }

    @Override
    protected void onDestroy() {
        // Frees the view's MediaPlayer and stops its progress ticker; after this the view cannot
        // play again.
        binding.auiEpisodeView.release();
        super.onDestroy();
    }
}
