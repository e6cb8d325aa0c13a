/*
 * Lets the user pick one of three app languages (simplified Chinese, traditional Chinese or
 * English) and apply it with a full app restart. On start it maps the code stored in MMKV under
 * "current_language" to an index from 0 to 2 and highlights that option. Each option tap changes
 * only that index and the highlight. The confirm button saves the matching code back to MMKV,
 * applies it through LanguageUtil and relaunches the app. The langType field is the one piece of
 * state shared by the start-up mapping, the option listeners and the confirm handler.
 */
package com.zaltavia.activity.language;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlero.publiccom.bsAt.BaseAt;
import com.zenlero.publiccom.tool.LanguageUtil;
import com.zenlero.publiccom.tool.ToastUtil;
import com.blankj.utilcode.util.AppUtils;
import com.zaltavia.activity.R;
import com.zaltavia.activity.databinding.ActivityLanguageLayoutBinding;
import com.tencent.mmkv.MMKV;

public class languageActivity extends BaseAt<ActivityLanguageLayoutBinding> {
    public static void StartJump(Context context) {
        context.startActivity(new Intent(context, languageActivity.class));
    }

    @Override
    protected ActivityLanguageLayoutBinding getViewBinding(LayoutInflater inflater) {
        return ActivityLanguageLayoutBinding.inflate(inflater);
    }

    /**
     * Index of the selected option: 0 is simplified, 1 is traditional, 2 is English. Both select
     * and the confirm handler act only on these three values.
     */
    int langType = 0;

    @Override
    protected void initView() {
        // 获取自定义布局
        View statusBar = binding.customIdTitleStatusBar;
        // 获取自定义布局的LayoutParams
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // 设置布局的高度为状态栏的高度
        layoutParams.height = getStatusBarHeight();
        // 应用新的LayoutParams到自定义布局
        statusBar.setLayoutParams(layoutParams);

        // The empty default means a first launch with no saved choice takes the outer else branch
        // and preselects index 1.
        String savedLanguage = MMKV.defaultMMKV().decodeString("current_language", "");
        if (!TextUtils.isEmpty(savedLanguage)) {
            // The exact "zhCN" test must come before the "zh" prefix test, or simplified Chinese
            // would be caught by the traditional branch. For example, "zhCN" gives 0 and "zhSG"
            // gives 1.
            if ("zhCN".equals(savedLanguage)) {//简体
                langType = 0;
            } else if ("zhTW".equals(savedLanguage) || "zhHK".equals(savedLanguage) || savedLanguage.startsWith("zh")) {//繁体
                langType = 1;
            } else if ("enGB".equals(savedLanguage) || "enWW".equals(savedLanguage) || "enCA".equals(savedLanguage) || savedLanguage.startsWith("en")) {//英语
                langType = 2;
            }else{
                langType = 1;
            }
        }else{
            langType = 1;
        }

        // Paints the restored choice before any tap, so the screen opens showing the current
        // language.
        select(langType);

        binding.tvCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only moves the highlight. Nothing is stored or applied until tvOk is
                // pressed.
                langType = 0;
                select(langType);
            }
        });

        binding.tvTw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                langType = 1;
                select(langType);

            }
        });

        binding.tvEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                langType = 2;
                select(langType);
            }
        });

        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch saves a code that maps back to the same index on the next visit
                // ("zhCN" to 0, "zhTW" to 1, "enWW" to 2). The relaunch recreates every screen in
                // the new language.
                if (langType == 0) {
                    LanguageUtil.setLanguage(languageActivity.this, "zhCN");
                    MMKV.defaultMMKV().encode("current_language", "zhCN");
                    ToastUtil.show("已选择中文简体");
                    AppUtils.relaunchApp();
                } else if (langType == 1) {
                    LanguageUtil.setLanguage(languageActivity.this, "zhTW");
                    MMKV.defaultMMKV().encode("current_language", "zhTW");
                    ToastUtil.show("已选择中文繁体");
                    AppUtils.relaunchApp();
                } else if (langType == 2) {
                    LanguageUtil.setLanguage(languageActivity.this, "enWW");
                    MMKV.defaultMMKV().encode("current_language", "enWW");
                    ToastUtil.show("English Chosen");
                    AppUtils.relaunchApp();

                }
            }
        });
        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Gives the chosen option the backg_login_jb_22 background and the other two backg_login_22. A
     * value outside 0 to 2 leaves all three backgrounds as they were.
     */
    public void select(int langType) {
        if (langType == 0) {
            binding.tvCn.setBackgroundResource(R.drawable.backg_login_jb_22);
            binding.tvTw.setBackgroundResource(R.drawable.backg_login_22);
            binding.tvEn.setBackgroundResource(R.drawable.backg_login_22);
        } else if (langType == 1) {
            binding.tvCn.setBackgroundResource(R.drawable.backg_login_22);
            binding.tvTw.setBackgroundResource(R.drawable.backg_login_jb_22);
            binding.tvEn.setBackgroundResource(R.drawable.backg_login_22);
        } else if (langType == 2) {
            binding.tvCn.setBackgroundResource(R.drawable.backg_login_22);
            binding.tvTw.setBackgroundResource(R.drawable.backg_login_22);
            binding.tvEn.setBackgroundResource(R.drawable.backg_login_jb_22);
        }
    }

    @Override
    protected void initData() {

    }
}
