/*
 * Picks and applies the app's display language. getSystemLanguage turns the device's first locale
 * into a language-plus-country code, saves it in the default MMKV store under "current_language"
 * and returns it. setLanguage maps such a code to a Locale and hands it to MultiLanguages, with
 * Taiwan Chinese as the fallback.
 */
package com.zenlero.publiccom.tool;

import android.content.Context;
import android.os.LocaleList;
import android.text.TextUtils;

import com.hjq.language.MultiLanguages;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

/**
 * 多语言切换
 *
 */
public class LanguageUtil {

    /**
     * 获取系统当前语言
     */
    public static String getSystemLanguage() {
        MMKV mmkv = MMKV.defaultMMKV();

        LocaleList localeList =  LocaleList.getDefault();
         Locale currentLocale = localeList.get(0);
        // Language and country are joined with no separator, so Chinese in China gives "zhCN" and
        // a Japanese locale gives "jaJP".
        String language = currentLocale.getLanguage()+ currentLocale.getCountry();
        if (TextUtils.isEmpty(language) || "zhCN".equals(language) ||
                "zhTW".equals(language) || "zhHK".equals(language) ||
                language.startsWith("en") || "enGB".equals(language) ||
                "enWW".equals(language) || "enCA".equals(language) ||
                language.startsWith("vi") || "viVN".equals(language)
        ) {
            mmkv.encode("current_language", currentLocale.getLanguage()+currentLocale.getCountry());
            return  currentLocale.getLanguage()+currentLocale.getCountry();
        }else {
            // Any unmatched code, such as "jaJP", is replaced by "zhTW" before it is stored and
            // returned.
            language="zhTW";
            mmkv.encode("current_language", language);
        }
        return language;
    }

    /**
     * 设置多语言
     */
    public static void setLanguage(Context context, String language) {
        if (!TextUtils.isEmpty(language)) {
            if ("zhCN".equals(language)) {
                MultiLanguages.setAppLanguage(context, Locale.CHINA);
            }else if ("zhTW".equals(language) || "zhHK".equals(language) || language.startsWith("zh")) {
                MultiLanguages.setAppLanguage(context, Locale.TAIWAN);
            }else if ("enGB".equals(language) || "enWW".equals(language) || "enCA".equals(language) || language.startsWith("en")){
                MultiLanguages.setAppLanguage(context, Locale.ENGLISH);
            }else if ("vi".equals(language) || language.startsWith("vi")){
                MultiLanguages.setAppLanguage(context, new Locale("vi"));
            }else {
                MultiLanguages.setAppLanguage(context, Locale.TAIWAN);
            }
        } else {
            // Null or empty input also selects Taiwan; getSystemLanguage returns an empty code
            // when both locale parts are blank.
            MultiLanguages.setAppLanguage(context, Locale.TAIWAN);
        }
    }
}
