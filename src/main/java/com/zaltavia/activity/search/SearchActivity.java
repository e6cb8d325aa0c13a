/*
 * Searches series by the text typed in the search box and shows a grid of hot items below it.
 * Typing is debounced through mHandler: every change cancels pending messages and queues one that
 * runs search after 500 ms, while the keyboard's search key runs it at once. search records its
 * query in mKey and applies a reply only while that query is still current. Clearing the text
 * resets mKey, empties the results and shows the hot list again. Tapping either list opens the
 * episode player with the chosen item passed as JSON.
 */
package com.zaltavia.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.auiplayer.videoepisode.AUIEpisodePlayerActivity;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.bsAt.BaseAt;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.DpUtil;
import com.zenlero.publiccom.tool.GridSpacingItemDecoration;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltavia.activity.R;
import com.zaltavia.activity.databinding.AcitvitySearchLayoutBinding;
import com.zaltavia.adapter.SearchAdapter;
import com.zaltavia.adapter.SearchRecommendAdapter;

import java.util.List;

public class SearchActivity extends BaseAt<AcitvitySearchLayoutBinding> {

    /**
     * Starts the search screen from any Context with a plain explicit intent.
     */
    public static void StartJump(Context from) {
        from.startActivity(new Intent(from, SearchActivity.class));
    }

    @Override
    protected AcitvitySearchLayoutBinding getViewBinding(LayoutInflater inflater) {
        return AcitvitySearchLayoutBinding.inflate(inflater);
    }

    /**
     * On each touch-down outside the focused text field, focus is cleared and the keyboard is
     * hidden. The event is still passed on to super, so the tap also reaches whatever view was
     * touched.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus(); // 获取当前获得焦点的View
            if (v instanceof EditText) { // 如果是EditText
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                // 如果点击的位置不在EditText的范围内，则进行处理
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus(); // 清除焦点

                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * searchAdapter holds the search results in the vertical list; searchRecommendAdapter holds
     * the hot items in the three-column grid.
     */
    SearchAdapter searchAdapter;
    SearchRecommendAdapter searchRecommendAdapter;

    @Override
    protected void initView() {
        // Sizes the spacer view to the status bar height so the title row sits below the system
        // status bar.
        ViewGroup.LayoutParams rl = binding.customIdTitleStatusBar.getLayoutParams();
        rl.height = getStatusBarHeight();
        binding.customIdTitleStatusBar.setLayoutParams(rl);
        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvSs.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter(R.layout.item_search_layout);
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, AUIEpisodePlayerActivity.class);
                // The tapped result is serialized with Gson under the key "json", the same key the
                // player receives from the hot grid.
                intent.putExtra("json", BaseContext.gson.toJson(searchAdapter.getItem(position)));
                startActivity(intent);
            }
        });
        binding.rvSs.setAdapter(searchAdapter);
        binding.etSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing pending messages before queuing a new one means only the last change
                // within 500 ms triggers a search. For example, typing "abc" quickly queues three
                // messages in turn, but only the last survives.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (!TextUtils.isEmpty(s)) {
                    if (mHandler != null) {
                        // afterTextChanged queues a second message for the same change. search
                        // clears all pending messages when it runs, so the pair still leads to a
                        // single request.
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                } else {
                    // Resetting mKey makes any reply still in flight fail the equality check in
                    // search, so old results cannot reappear after the box is cleared.
                    mKey = null;
                    if (searchAdapter != null) {
                        searchAdapter.getData().clear();
                        searchAdapter.notifyDataSetChanged();
                    }
                    binding.llRm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                if (!TextUtils.isEmpty(s1)) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                }
                // The delete button and the result list are shown only while the box holds text;
                // the visibility checks avoid redundant calls.
                if (s1.length() > 0) {
                    if (binding.rlDelete.getVisibility() != View.VISIBLE) {
                        binding.rlDelete.setVisibility(View.VISIBLE);
                    }
                    if (binding.rvSs.getVisibility() != View.VISIBLE) {
                        binding.rvSs.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.rlDelete.getVisibility() != View.GONE) {
                        binding.rlDelete.setVisibility(View.GONE);
                    }
                    if (binding.rvSs.getVisibility() != View.GONE) {
                        binding.rvSs.setVisibility(View.GONE);
                    }
                }
            }
        });
        // A 12 dp gap is applied between the three grid columns of the hot list.
        int spacingInPixels = DpUtil.dp2px(12);

        // 初始化 GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.rvTj.setLayoutManager(gridLayoutManager);
        binding.rvTj.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));

        searchRecommendAdapter = new SearchRecommendAdapter(R.layout.item_search_recommend);
        searchRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, AUIEpisodePlayerActivity.class);
                intent.putExtra("json", BaseContext.gson.toJson(searchRecommendAdapter.getItem(position)));
                startActivity(intent);
            }
        });
        binding.rvTj.setAdapter(searchRecommendAdapter);
        binding.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rlDelete.setVisibility(View.GONE);
                binding.etSs.setText("");
            }
        });
        // The keyboard search action runs the query at once, bypassing the 500 ms delay. Returning
        // true consumes the action; other actions fall through to default handling.
        binding.etSs.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Inflated once without a parent and attached to the result adapter only after the first
        // reply.
        emptyView = LayoutInflater.from(this).inflate(com.zenlero.publiccom.R.layout.search_empty_view, null);
    }

    @Override
    protected void initData() {
        // The hot list is loaded once per screen. If the reply code is not 1, the grid stays
        // empty.
        PublicHttpTool.getHotlist(new AllHttpCallback() {
            @Override
            public void onSuccess(int codeint, String message, String data) {
                if (codeint == 1) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String list = JsonObjectKeyUtil.getJsonString(jsonObject, "list");
                    List<RecommendListBean> recommendListBeans = JSON.parseArray(list, RecommendListBean.class);
                    searchRecommendAdapter.setNewData(recommendListBeans);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing messages stops a delayed search from running after the screen is gone. Setting
        // the field to null makes later text callbacks skip queuing, since each of them checks for
        // null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }

    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. Every
     * message, whatever its what value, simply runs search.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            search();
        }
    };
    private String mKey;
    /**
     * Sent as the page number with every request; nothing in this class changes it.
     */
    int page = 1;
    View emptyView;

    /**
     * The text is trimmed, and blank input does nothing. Pending debounce messages are dropped so
     * a query started from the keyboard is not sent a second time by the timer.
     */
    public void search() {
        String str = binding.etSs.getText().toString().trim();
        if (TextUtils.isEmpty(str)) return;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mKey = str;
        PublicHttpTool.getSearch(page, str, new AllHttpCallback() {
            @Override
            public void onSuccess(int codeint, String message, String data) {
                // The empty placeholder is attached only on the first reply, so it never shows
                // before any search has been made.
                if (searchAdapter.getEmptyView() == null) {
                    searchAdapter.setEmptyView(emptyView);
                }
                // A reply for a text that has since been cleared or changed is dropped.
                if (codeint == 1 && str.equals(mKey)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String list = JsonObjectKeyUtil.getJsonString(jsonObject, "list");
                    List<RecommendListBean> results = JSON.parseArray(list, RecommendListBean.class);
                    // The hot list shows again when a query finds nothing and hides otherwise. For
                    // example, 0 results shows the hot list together with the empty placeholder,
                    // while 3 results hides it.
                    binding.llRm.setVisibility(results.size() < 1 ? View.VISIBLE : View.GONE);
                    searchAdapter.setNewData(results);
                }
            }
        });
    }

}
