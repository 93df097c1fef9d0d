package com.gs.xinmaliu.ui.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one decimal point and at most setDigits(n) decimals (2 unless
 * set). Characters that would break this are dropped, so a pasted or set "12a3.456" becomes
 * "123.45".
 */
public class MoneyValueFilter implements InputFilter {

    private int digits = 2;

    /**
     * Largest number of decimals allowed; returns this filter for chaining.
     */
    public MoneyValueFilter setDigits(int digits) {
        this.digits = Math.max(0, digits);
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String before = dest.subSequence(0, dstart).toString();
        String after = dest.subSequence(dend, dest.length()).toString();
        StringBuilder accepted = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isValid(before + accepted + c + after)) {
                accepted.append(c);
            } else {
                changed = true;
            }
        }
        // null keeps the source as it is.
        return changed ? accepted.toString() : null;
    }

    private boolean isValid(String text) {
        int point = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (point >= 0 || digits == 0) {
                    return false;
                }
                point = i;
            } else if (c < '0' || c > '9') {
                return false;
            }
        }
        return point < 0 || text.length() - point - 1 <= digits;
    }
}
