/*
 * Shows one auto-lock switch whose state lives in the autolock field, is mirrored in MMKV under
 * "autolock" and is also held by the server. initView loads the stored value and draws the
 * matching image. A tap sends the opposite value to PublicHttpTool.isautolock, and only a response
 * with code 1 writes it to the field, the image and MMKV, so a rejected request leaves all three
 * unchanged.
 */
package com.zaltavia.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bsAt.BaseAt;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.ToastUtil;
import com.zaltavia.activity.databinding.ActivityWatchLayoutBinding;
import com.tencent.mmkv.MMKV;

public class WatchSettings extends BaseAt<ActivityWatchLayoutBinding> {
    MMKV kv;
    /**
     * 0 means off and shows auto_no; any other value is drawn as on with auto_yes.
     */
    int autolock = 0;

    @Override
    protected ActivityWatchLayoutBinding getViewBinding(LayoutInflater inflater) {
        return ActivityWatchLayoutBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        kv = MMKV.defaultMMKV();
        autolock = kv.decodeInt("autolock",0);
        ViewGroup.LayoutParams layoutParams = binding.customIdTitleStatusBar.getLayoutParams();
        // Sizes the spacer view to the status bar height so the title row sits below it.
        layoutParams.height = getStatusBarHeight();
        binding.customIdTitleStatusBar.setLayoutParams(layoutParams);

        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.imgR11.setImageResource(autolock == 0 ? R.mipmap.auto_no : R.mipmap.auto_yes);
        binding.rlWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps 0 to 1 and every other value to 0, so a stored 2 would toggle to 0.
                int type = autolock == 0 ? 1 :0;
                setAutolock(type);
            }
        });
    }

    /**
     * The parameter shadows the field, which is why the callback writes through
     * WatchSettings.this.
     */
    public void setAutolock(int autolock){
        PublicHttpTool.isautolock(autolock, new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 1){
                    WatchSettings.this.autolock = autolock;
                    binding.imgR11.setImageResource(WatchSettings.this.autolock == 0 ? R.mipmap.auto_no : R.mipmap.auto_yes);
                    kv.encode("autolock",WatchSettings.this.autolock);
                }
                // The server message is shown whether or not the change was accepted.
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void initData() {

    }

    public static void StartJump(Context context){
        Intent intent = new Intent(context, WatchSettings.class);
        context.startActivity(intent);
    }
}
