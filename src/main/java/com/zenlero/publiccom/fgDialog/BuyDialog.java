/*
 * Bottom dialog that unlocks content with coins, either one item (type 0) or all of it (type 1).
 * On creation it reads "id" and "videoId" from its arguments, fetches prices, balance and the
 * auto-unlock flag through lockfind, shows them and wires the auto-unlock checkbox rb1. The submit
 * button runs jiesuo, which compares the balance with the chosen price and either calls tounlock
 * or opens ConsumptionDialog. When that child closes unfinished, a stored VIP flag closes this
 * dialog, otherwise the data is fetched again and, if auto-unlock is stored, the purchase is
 * retried. Results leave through the CommonCallback: callback(type, data) on unlock and
 * callback(true) on every dismissal.
 */
package com.zenlero.publiccom.fgDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bsfagment.BaseDialogFragment;
import com.zenlero.publiccom.databinding.DialogBuyLayoutBinding;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.ClickUtil;
import com.zenlero.publiccom.tool.CommonCallback;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.zenlero.publiccom.tool.ToastUtil;
import com.tencent.mmkv.MMKV;

public class BuyDialog extends BaseDialogFragment<DialogBuyLayoutBinding> {
    /**
     * Sent to the server as a string built by concatenation.
     */
    public int videoId;
    String id;
    /**
     * djcoinnum is the single price, allnum the price for all, coin the balance; all stay 0 until
     * lockfind answers, so a submit before then goes to Consumption.
     */
    int djcoinnum, allnum, coin;

    /**
     * Server value, where 1 means auto-unlock is on.
     */
    int autolock = 0;

    /**
     * One-element arrays so the anonymous listeners can write them; these mirror the checked state
     * of rb1 and rb2.
     */
    final boolean[] isCheckedManually = {false};
    final boolean[] isCheckedManuallyto = {false};
    /**
     * Holds "autolock" after each accepted change and is read for "isvip" and "autolock" after a
     * top-up.
     */
    MMKV mmkv;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // getArguments() must be set with "id" and "videoId" before the dialog is shown; initView
        // wires rb2 and submit at once, while initData only finishes when the request returns.
        super.onActivityCreated(savedInstanceState);
        mmkv = MMKV.defaultMMKV();
        id = getArguments().getString("id");
        videoId = getArguments().getInt("videoId");
        initView();
        initData();
    }

    private void initData() {
        PublicHttpTool.lockfind(id, videoId + "", new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                djcoinnum = JsonObjectKeyUtil.getJsonInteger(jsonObject, "djcoinnum");
                allnum = JsonObjectKeyUtil.getJsonInteger(jsonObject, "allnum");
                coin = JsonObjectKeyUtil.getJsonInteger(jsonObject, "coin");
                autolock = JsonObjectKeyUtil.getJsonInteger(jsonObject, "autolock");
                // The reply can arrive after the view is gone; the prices are still kept.
                if (binding == null) {
                    return;
                }
                // On the first call rb1 is set before its listeners exist, so showing the server
                // state sends no request; on later calls the listeners from the earlier call are
                // already attached.
                binding.rb1.setChecked(autolock == 1);
                isCheckedManually[0] = autolock == 1;
                binding.tvCoin.setText(coin + "");
                binding.tvBuyOne.setText(getString(R.string.unlock_tips, djcoinnum));
                binding.tvBuyAll.setText(getString(R.string.unlock_tips2, allnum));
                // A press on an already checked rb1 unchecks it and asks the server to turn
                // auto-unlock off; returning true stops the button's own click handling from
                // running on that press.
                binding.rb1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN && binding.rb1.isChecked()) {
                            Log.e("执行", "");
                            // 取消勾选
                            binding.rb1.setChecked(false);
                            isCheckedManually[0] = false;
                            isautolock(0);

                            return true; // 消费事件，防止状态改变
                        }
                        return false; // 默认行为
                    }
                });
                binding.rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking lands here too, from the touch listener, but sends nothing
                        // because the touch path already sent isautolock(0).
                        isCheckedManually[0] = isChecked;
                        if (isChecked) {
                            // 手动勾选时的逻辑
                            Log.e("执行", "");
                            // Checking the box asks the server to turn auto-unlock on.
                            isautolock(1);
                        }
                    }
                });


            }
        });
    }

    /**
     * Same fetch as initData, but instead of rebuilding the view it buys right away through jiesuo
     * with the fresh balance.
     */
    private void initDatab() {
        PublicHttpTool.lockfind(id, videoId + "", new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                djcoinnum = JsonObjectKeyUtil.getJsonInteger(jsonObject, "djcoinnum");
                allnum = JsonObjectKeyUtil.getJsonInteger(jsonObject, "allnum");
                coin = JsonObjectKeyUtil.getJsonInteger(jsonObject, "coin");
                autolock = JsonObjectKeyUtil.getJsonInteger(jsonObject, "autolock");
                // A dialog closed in the meantime buys nothing.
                if (binding == null) {
                    return;
                }
                jiesuo();
            }
        });
    }

    private void initView() {
        // Same unchecking trick as rb1, but only local state changes; rb2 selects the buy-all
        // option.
        binding.rb2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && binding.rb2.isChecked()) {
                    Log.e("执行", "");
                    // 取消勾选
                    binding.rb2.setChecked(false);
                    isCheckedManuallyto[0] = false;
                    return true; // 消费事件，防止状态改变
                }
                return false; // 默认行为
            }
        });
        binding.rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedManuallyto[0] = isChecked;
                if (isChecked) {
                    // 手动勾选时的逻辑
                    binding.tvSubmit.setText(R.string.unlock_all);
                } else {
                    binding.tvSubmit.setText(R.string.unlock);
                }
            }
        });


        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throttles repeated taps; a blocked tap only shows a toast.
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                jiesuo();


            }
        });

    }

    /**
     * Example: coin 50, djcoinnum 30, allnum 100. With rb2 unchecked, 50 >= 30 calls tounlock(0);
     * with rb2 checked, 50 < 100 opens Consumption. A zero balance always goes to Consumption,
     * even when the price is 0.
     */
    public void jiesuo() {
        if (coin != 0) { //如果有余额
            if (binding.rb2.isChecked()) {     // 购买全集

                if (coin >= allnum) {    //余额足够购买
                    tounlock(1);
                } else {
                    Consumption();
                }

            } else {     //单集
                if (coin >= djcoinnum) {  //余额足够购买单集
                    tounlock(0);

                } else {         //余额不足

                    Consumption();
                }

            }

        } else {     //余额为0
            Consumption();


        }
    }

    //    解锁
    public void tounlock(int type) {
        // On code 1 the dialog closes and the caller gets the type and the server data; the
        // message is shown whether or not the unlock worked.
        PublicHttpTool.tounlock(id, videoId + "", type, new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 1) {    //解锁

                    dismiss();
                    if (callback != null) {
                        callback.callback(type, data);
                    }
                }
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Opens the top-up dialog as a child, passing type 1 and both prices so it can show them.
     */
    public void Consumption() {
        ConsumptionDialog consumptionDialog = new ConsumptionDialog().setCommonCallback(new CommonCallback() {
            @Override
            public void callback(boolean isFinish) {
                super.callback(isFinish);
                // false means the top-up dialog closed without finishing its flow.
                if (!isFinish) {
                    // A stored VIP flag counts as unlocked: the dialog closes and reports type 1
                    // with empty data.
                    if (mmkv.decodeInt("isvip", 0) == 1) {
                        dismiss();
                        if (BuyDialog.this.callback != null) {
                            BuyDialog.this.callback.callback(1, "");
                        }
                    } else {
                        // With auto-unlock stored, initDatab refreshes the balance and buys at
                        // once; otherwise initData only refreshes the view.
                        if (mmkv.decodeInt("autolock", 0) == 1) {
                            initDatab();
                        } else {
                            initData();
                        }
                    }

                } else {


                    // Re-applies the same immersive flags as onResume once the child dialog has
                    // finished.
                    Window window = getDialog().getWindow();
                    if (window != null) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                }

            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("djcoinnum", djcoinnum);
        bundle.putInt("allnum", allnum);
        consumptionDialog.setArguments(bundle);
        consumptionDialog.show(getChildFragmentManager(), "ConsumptionDialog");
    }

    //修改自动解锁
    public void isautolock(int autolock) {
        // The parameter shadows the field, which is only updated on success.
        PublicHttpTool.isautolock(autolock, new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToastUtil.show(msg);
                // Only an accepted change moves rb1, the stored "autolock" value and the field; on
                // failure rb1 keeps whatever the user set.
                if (code == 1) {

                    // The dialog may have been closed before the reply came.
                    if (binding != null) {
                        binding.rb1.setChecked(autolock == 1);
                    }

                    mmkv.encode("autolock", autolock);
                    BuyDialog.this.autolock = autolock;

                }
            }
        });
    }


    /**
     * Receives callback(type, data) after an unlock and callback(true) on each dismissal.
     */
    CommonCallback callback;

    public void setCommonCallback(CommonCallback callback) {
        this.callback = callback;
    }


    @Override
    protected DialogBuyLayoutBinding inflateBinding(LayoutInflater inflater) {
        return DialogBuyLayoutBinding.inflate(inflater);
    }


    @Override
    protected int getDialogStyle() {
        // Style for the dialog window.
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Slides in from the bottom, full width, anchored to the bottom edge.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置全屏宽度

        params.gravity = Gravity.BOTTOM; // 确保在底部
        window.setAttributes(params);
    }

    @Override
    public void onResume() {
        // Hides the navigation bar each time the dialog resumes.
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // 隐藏导航栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, so after a successful unlock the caller hears both
        // callback(type, data) and callback(true).
        if (callback != null) {
            callback.callback(true);
        }
    }

    @Override
    protected boolean canCancel() {
        // Lets the user close the dialog with back or an outside tap.
        return true;
    }

}
