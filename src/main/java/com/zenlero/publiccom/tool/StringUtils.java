package com.zenlero.publiccom.tool;

import android.text.TextPaint;
import android.text.TextUtils;

import java.util.StringTokenizer;

public class StringUtils {

    /**
     * 是否为单行文本
     * @return true：非多行文本
     */
    public static boolean isSingleLine(String str){
        // Tokens are split on whitespace. An empty or blank string also counts as a single line.
        StringTokenizer tokenizer = new StringTokenizer(str);
        return tokenizer.countTokens() < 2;
    }

    /**
     * 获取长度最长的一个单词
     */
    public static String getLongestWord(String str){
        // Returns "" when there are no tokens; on a tie, the first longest word wins.
        StringTokenizer tokenizer = new StringTokenizer(str);
        String res = "";
        while (tokenizer.hasMoreTokens()){
            String nextToken = tokenizer.nextToken();
            if (nextToken.length() > res.length()){
                res = nextToken;
            }
        }
        return res;

    }

    /**
     * 处理文本省略
     * @return 返回被新属性处理过的字符串
     */
    public static String ellipsizeText(String str, float width, TextPaint paint){
        CharSequence ellipsize = null;
        // Each word wider than width is cut with an ellipsis where it stands, so the same text
        // inside a later word is left alone, and the original spacing is kept.
        StringTokenizer tokenizer = new StringTokenizer(str);
        int from = 0;
        while (tokenizer.hasMoreTokens()){
            String nextToken = tokenizer.nextToken();
            from = str.indexOf(nextToken, from);
            ellipsize = TextUtils.ellipsize(nextToken, paint, width, TextUtils.TruncateAt.END);
            if (!TextUtils.equals(ellipsize,nextToken)){
                str = str.substring(0, from) + ellipsize + str.substring(from + nextToken.length());
            }
            from += ellipsize.length();
        }
        return str;
    }

}
