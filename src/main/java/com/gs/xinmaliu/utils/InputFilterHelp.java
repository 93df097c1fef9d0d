package com.gs.xinmaliu.utils;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.view.inputmethod.BaseInputConnection;

/**
 * 输入过滤：只允许输入汉字（贷款平台名称），其它字符被去掉
 */
public class InputFilterHelp implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Text still being composed by the input method (e.g. pinyin letters) is let through; the
        // committed text replaces it and is filtered then.
        if (source instanceof Spannable && BaseInputConnection.getComposingSpanStart((Spannable) source) != -1) {
            return null;
        }
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Regutils.isChinese(c)) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // null keeps the input as typed
        return changed ? kept.toString() : null;
    }
}
