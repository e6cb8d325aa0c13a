/*
 * Bottom-sheet dialog fragment that lets the user buy coin packs or subscribe to VIP plans through
 * Google billing. onActivityCreated reads the "type" argument to pick a header, creates the
 * GooglePayPt helper with a success listener, shows the loading overlay and calls initView, which
 * wires both lists and the link texts and then calls loadData to fill them from the pay list
 * request. Every purchase goes through action: debug builds post a fixed googlepay payload
 * directly, other builds create an order and hand its sn to googlePayPt.pay. After a successful
 * purchase, a set callback routes to loadDatas, which reports and dismisses; without one, loadData
 * refreshes the sheet in place.
 */
package com.zenlero.publiccom.fgDialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.allAdapter.ConsumpAdapter;
import com.zenlero.publiccom.allAdapter.ConsumpVipAdapter;
import com.zenlero.publiccom.bean.PayInfo;
import com.zenlero.publiccom.bean.SubscribeVip;
import com.zenlero.publiccom.bsfagment.BaseDialogFragment;
import com.zenlero.publiccom.databinding.DialogConsumptionLayoutBinding;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.ClickUtil;
import com.zenlero.publiccom.tool.CommonCallback;
import com.zenlero.publiccom.tool.CustomDialogUitl;
import com.zenlero.publiccom.tool.DpUtil;
import com.zenlero.publiccom.tool.GooglePayPt;
import com.zenlero.publiccom.tool.GridSpacingItemDecoration;
import com.zenlero.publiccom.tool.InjectPayCallback;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.zenlero.publiccom.tool.ToastUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;

import java.util.List;

    // 充值底部 dialog
public class ConsumptionDialog extends BaseDialogFragment<DialogConsumptionLayoutBinding> {
    /**
     * Single-select grid of coin packs; a PayInfo with select == 1 is the pack tvAction buys.
     */
    ConsumpAdapter consumpAdapter;
    /**
     * Vertical list of subscription plans, each bought from its own child button.
     */
    ConsumpVipAdapter consumpVipAdapter;
    GooglePayPt googlePayPt;
    /**
     * Taken in initView and needed by loadData, loadDatas and the agreement links, so initView
     * must run before any of them.
     */
    MMKV mmkv;

    @Override
    protected DialogConsumptionLayoutBinding inflateBinding(LayoutInflater inflater) {
        return DialogConsumptionLayoutBinding.inflate(inflater);
    }

    /**
     * Stores the same field as setCallback, so either name can be used; both return this for
     * chaining.
     */
    public ConsumptionDialog setCommonCallback(CommonCallback callback) {
        this.callback = callback;
        return this;
    }

    public ConsumptionDialog setCallback(CommonCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Value 1 shows the unlock header with per-episode and all-episode coin prices; any other
     * value, including a missing argument, shows the plain top-up header.
     */
    int type = 0;
    /**
     * Its presence decides the post-purchase path: set means report to the caller and close, null
     * means refresh the sheet and stay open.
     */
    public CommonCallback callback;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must not be null, so the fragment has to be given an arguments Bundle
        // before it is shown.
        type = getArguments().getInt("type", 0);
        if (type == 1) {
            int djcoinnum = getArguments().getInt("djcoinnum", 0);
            int allnum = getArguments().getInt("allnum", 0);
            binding.tvBuyOne.setText(getString(R.string.unlock_tips, djcoinnum));
            binding.tvBuyAll.setText(getString(R.string.unlock_tips2, allnum));
            binding.llTitle2.setVisibility(View.VISIBLE);
        } else {
            binding.llTitle1.setVisibility(View.VISIBLE);
        }

        googlePayPt = new GooglePayPt(getActivity());
        // Only success is acted on; a failed payment leaves the sheet unchanged.
        googlePayPt.setPayCallback(new InjectPayCallback() {
            @Override
            public void onSuccess() {
                if (ConsumptionDialog.this.callback != null) {
                    loadDatas();
                } else {
                    loadData();
                }
            }

            @Override
            public void onFailed() {

            }
        });

        // The overlay stays visible until loadData's request either succeeds or fails, since both
        // branches hide it.
        binding.rlLoad.setVisibility(View.VISIBLE);
        initView();

        initData();
    }

    private void initData() {

    }

    private void initView() {
        mmkv = MMKV.defaultMMKV();

        int spin = DpUtil.dp2px(12);
        // Three columns with 12dp spacing, the true flag also applying it at the outer edges.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        binding.rvTopUp.setLayoutManager(gridLayoutManager);
        binding.rvTopUp.addItemDecoration(new GridSpacingItemDecoration(3, spin, true));
        consumpAdapter = new ConsumpAdapter(R.layout.item_consumption_layout);
        consumpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected pack does nothing; otherwise every pack is cleared and the
                // tapped one marked, so at most one is selected, e.g. select values [0,1,0] become
                // [0,0,1] after tapping position 2.
                if (consumpAdapter.getData().get(position).select != 1) {
                    for (PayInfo payInfo : consumpAdapter.getData()) {
                        payInfo.select = 0;
                    }

                    consumpAdapter.getData().get(position).select = 1;
                    consumpAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.rvTopUp.setAdapter(consumpAdapter);

        LinearLayoutManager lim = new LinearLayoutManager(mContext);
        lim.setOrientation(RecyclerView.VERTICAL);
        binding.rvVip.setLayoutManager(lim);
        consumpVipAdapter = new ConsumpVipAdapter(R.layout.item_consumption_vip_layout);
        consumpVipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Throttled with the id-less check, unlike tvAction which passes its view id.
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }

                int id = view.getId();
                // Only the child view tv_text3 starts a purchase; other clickable children of the
                // row are ignored here.
                if (id == R.id.tv_text3) {
                    action(consumpVipAdapter.getData().get(position).product_id);
                }
            }
        });
        binding.rvVip.setAdapter(consumpVipAdapter);

        binding.tvTips.setText(getClickableSpan());
        binding.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvTips.setSelected(false);
        binding.tvTips.setHighlightColor(Color.TRANSPARENT);

        binding.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick(v.getId())) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }

                PayInfo payInfo = null;
                // The loop keeps the last pack with select == 1, which is the only one because the
                // grid handler clears the rest.
                for (PayInfo payInfo1 : consumpAdapter.getData()) {
                    if (payInfo1.select == 1) {
                        payInfo = payInfo1;
                    }
                }
                // Covers an empty list as well as no selection, e.g. before loadData has returned.
                if (payInfo == null) {
                    ToastUtil.show(R.string.select_topup);
                    return;
                }

                action(payInfo.product_id);
            }
        });

        binding.tvTips2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick(v.getId())) {
                    ToastUtil.show(R.string.click_tips);
                }
            }
        });
        // The history query is started by the clickable span built in getClickableSpan2, covering
        // the part after the first string.
        binding.tvTips2.setText(getClickableSpan2());
        binding.tvTips2.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvTips2.setSelected(false);
        binding.tvTips2.setHighlightColor(Color.TRANSPARENT);

        // Runs after both adapters and mmkv exist, because the response handler writes into them.
        loadData();
    }

    /**
     * Takes a product id from either list; the response handler decides what happens next, so this
     * method returns before any payment completes.
     */
    public void action(String id) {
        // Debug builds skip order creation and billing and post a one-element array with
        // productId, purchaseToken and sn straight to the googlepay endpoint.
        if (BaseContext.isApkInDebug(mContext)) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productId", id);
            jsonObject.put("purchaseToken", "PURCHASE_TOKEN_PLACEHOLDER");
            jsonObject.put("sn", "628534_2025092308888888");
            jsonArray.add(jsonObject);
            PublicHttpTool.googlepay(jsonArray.toString(), new AllHttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    // Code 1 counts as success and triggers the same refresh choice as a billing
                    // success; the server message is shown in every case.
                    if (code == 1) {
                        if (ConsumptionDialog.this.callback != null) {
                            loadDatas();
                        } else {
                            loadData();
                        }
                    }
                    ToastUtil.show(msg);
                }
            });
        } else {
            PublicHttpTool.createorder(id, new AllHttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    // The server's order number sn is read from the returned data and passed with
                    // the product id to billing; GooglePayPt's success listener then refreshes the
                    // sheet.
                    if (code == 1) {
                        JSONObject jsonObject = JSON.parseObject(data);
                        String sn = JsonObjectKeyUtil.getJsonString(jsonObject, "sn");
                        googlePayPt.pay(id, sn);
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            });
        }
    }

    /**
     * Builds tips1 + tips2 + tips3 with tips1 and tips3 as purple links and tips2 as plain text;
     * e.g. lengths 10, 4 and 8 give start1 = 10, end1 = 14 and links over [0,10) and [14,22).
     */
    private SpannableStringBuilder getClickableSpan() {
        // 富文本


        String tips1 = getString(R.string.topup_tips);
        String tips2 = getString(R.string.click_agree);
        String tips3 = getString(R.string.topup_agreement);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        stringBuilder.append(tips1);
        int start1 = stringBuilder.length();
        stringBuilder.append(tips2);
        int end1 = stringBuilder.length();
        stringBuilder.append(tips3);


        // The first link opens a web dialog with the URL stored under "rechargeexplain", an empty
        // string if absent; when that dialog reports back, hide() re-applies the immersive flags.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                widget.setSelected(false);
                widget.setBackgroundColor(Color.TRANSPARENT);
                ((TextView) widget).setHighlightColor(getActivity().getColor(android.R.color.transparent));   // 设置点击后的颜色为透明，否则会一直出现高亮
                CustomDialogUitl.WebDialog(mContext, mmkv.decodeString("rechargeexplain", ""), new CommonCallback() {
                    @Override
                    public void callback(boolean hideLoading) {
                        super.callback(hideLoading);
                        ConsumptionDialog.this.hide();
                    }
                });
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super keeps the default link colour and underline
                // off; the colour comes from the ForegroundColorSpan below instead.
                ds.setUnderlineText(false);
            }
        }, 0, start1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The second link covers tips3 and opens the URL stored under "recharge" the same way.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                widget.setSelected(false);
                widget.setBackgroundColor(Color.TRANSPARENT);
                ((TextView) widget).setHighlightColor(getActivity().getColor(android.R.color.transparent));   // 设置点击后的颜色为透明，否则会一直出现高亮
                CustomDialogUitl.WebDialog(mContext, mmkv.decodeString("recharge", ""), new CommonCallback() {
                    @Override
                    public void callback(boolean hideLoading) {
                        super.callback(hideLoading);
                        ConsumptionDialog.this.hide();
                    }
                });
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, end1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Colours match the two link ranges exactly; the inclusive start flag would matter only if
        // text were later inserted at a range start.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#936BFF")), 0, start1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#936BFF")), end1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * Builds tips3 followed by tips2 with four leading spaces, and makes only the second part a
     * purple link that queries purchase history.
     */
    private SpannableStringBuilder getClickableSpan2() {
        // 富文本


        String tips1 = getString(R.string.topup_tips3);
        String tips2 = "    " + getString(R.string.topup_tips2);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        stringBuilder.append(tips1);
        int start1 = stringBuilder.length();
        stringBuilder.append(tips2);


        // The range begins at start1, so the four padding spaces are part of the tappable area
        // too.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                widget.setSelected(false);
                widget.setBackgroundColor(Color.TRANSPARENT);
                ((TextView) widget).setHighlightColor(getActivity().getColor(android.R.color.transparent));   // 设置点击后的颜色为透明，否则会一直出现高亮
                googlePayPt.queryHistory(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#936BFF")), start1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * Refreshes the whole sheet; code is not checked, so the data field is parsed whatever the
     * response code.
     */
    public void loadData() {
        PublicHttpTool.getPaylist(new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                JSONObject jsonObject = JSON.parseObject(data);

                // The balance is shown in two places, and the VIP flag is persisted to MMKV under
                // "isvip" for reading elsewhere.
                int coin = JsonObjectKeyUtil.getJsonInteger(jsonObject, "coin");
                int isvip = JsonObjectKeyUtil.getJsonInteger(jsonObject, "isvip");
                mmkv.encode("isvip", isvip);
                String viptxt = JsonObjectKeyUtil.getJsonString(jsonObject, "viptxt");

                binding.tvBalance.setText(coin + "");
                binding.tvCoin.setText(coin + "");
                binding.tvVip.setText(viptxt);

                String paylist = JsonObjectKeyUtil.getJsonString(jsonObject, "paylist");
                // Both lists arrive as JSON strings inside the response and are parsed into the
                // adapters' item types, replacing the current data.
                List<PayInfo> payInfos = JSON.parseArray(paylist, PayInfo.class);
                consumpAdapter.setNewData(payInfos);

                String subscribelist = JsonObjectKeyUtil.getJsonString(jsonObject, "subscribelist");
                List<SubscribeVip> subscribeVips = JSON.parseArray(subscribelist, SubscribeVip.class);
                consumpVipAdapter.setNewData(subscribeVips);
                binding.rlLoad.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                super.onError();

                // Hiding the overlay on error keeps the sheet usable even though the lists stay as
                // they were.
                binding.rlLoad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Used only when a callback is set: on code 1 it persists the new VIP flag, reports false to
     * the caller and dismisses.
     */
    public void loadDatas() {
        PublicHttpTool.getPaylist(new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 1) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    int isvip = JsonObjectKeyUtil.getJsonInteger(jsonObject, "isvip");
                    mmkv.encode("isvip", isvip);
                    ConsumptionDialog.this.callback.callback(false);
                    // Dismissing also runs onDismiss, so the caller receives callback(false)
                    // followed by callback(true).
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applied on every resume, since the flags set by hide() do not survive the window
        // losing focus to billing or the web dialog.
        hide();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Despite the name the dialog stays visible; it only hides the navigation bar in sticky
     * immersive mode, and getDialog() must not be null when called.
     */
    public void hide() {
        Window window = getDialog().getWindow();
        if (window != null) {
            final int uiOption = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            final View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(uiOption);

        }
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int screenHeight = ScreenUtils.getScreenHeight();
        // The sheet takes 87% of the screen height and is anchored at the bottom, e.g. a 2000 px
        // screen gives a 1740 px sheet sliding up from below.
        params.height = (int) (screenHeight * 0.87);
        params.gravity = Gravity.BOTTOM; // 底部对齐
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this sheet's billing listener, or every closed sheet reports later purchases again.
        googlePayPt.release();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Fires on every dismissal, whether from a cancel, a tap outside or loadDatas.
        if (callback != null) {
            callback.callback(true);
        }
    }
}
