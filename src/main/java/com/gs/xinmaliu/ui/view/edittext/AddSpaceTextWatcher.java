package com.gs.xinmaliu.ui.view.edittext;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the text of an EditText with spaces while it is typed, e.g. a mobile number as
 * "138 1234 5678", or in groups of four. It attaches itself to the EditText
 * and limits its length (spaces included). Deleting a space deletes the character before it, so
 * backspace always removes a digit. Readers of the text remove the spaces themselves.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /**
         * Groups of 4.
         */
        defaultType(4),
        /**
         * Mobile number, 3-4-4: "138 1234 5678".
         */
        mobilePhoneNumberType(3, 4, 4);

        /**
         * Group sizes from the start; the last one repeats for longer text.
         */
        private final int[] groups;

        SpaceType(int... groups) {
            this.groups = groups;
        }
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.defaultType;
    private boolean formatting = false;
    /**
     * Index of a single space the user just deleted, -1 when the last edit was something else.
     */
    private int deletedSpaceAt = -1;

    /**
     * @param editText  the field to format; this watcher adds itself to it
     * @param maxLength largest length including the spaces (e.g. 13 for 11 digits + 2 spaces);
     *                  0 or less sets no limit
     */
    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        if (maxLength > 0) {
            InputFilter[] old = editText.getFilters();
            InputFilter[] filters = new InputFilter[old.length + 1];
            System.arraycopy(old, 0, filters, 0, old.length);
            filters[old.length] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(filters);
        }
        editText.addTextChangedListener(this);
    }

    /**
     * Chooses the grouping and re-formats the current text with it.
     */
    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType == null ? SpaceType.defaultType : spaceType;
        deletedSpaceAt = -1;
        afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (formatting) {
            return;
        }
        if (count == 1 && after == 0 && start < s.length() && s.charAt(start) == ' ') {
            deletedSpaceAt = start;
        } else {
            deletedSpaceAt = -1;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || s == null) {
            return;
        }
        formatting = true;
        String text = s.toString();
        int cursor = Selection.getSelectionEnd(s);
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        if (deletedSpaceAt > 0 && deletedSpaceAt <= text.length() && text.charAt(deletedSpaceAt - 1) != ' ') {
            // Only a separator was deleted: take the character in front of it too.
            text = text.substring(0, deletedSpaceAt - 1) + text.substring(deletedSpaceAt);
            cursor = deletedSpaceAt - 1;
        }
        deletedSpaceAt = -1;

        int charsBeforeCursor = 0;
        for (int i = 0; i < cursor && i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                charsBeforeCursor++;
            }
        }
        String formatted = format(text.replace(" ", ""));
        if (!formatted.equals(s.toString())) {
            s.replace(0, s.length(), formatted);
        }
        String result = s.toString();
        Selection.setSelection(s, Math.min(positionAfter(result, charsBeforeCursor), result.length()));
        formatting = false;
    }

    private String format(String raw) {
        int[] groups = spaceType.groups;
        StringBuilder sb = new StringBuilder(raw.length() + raw.length() / 3);
        int groupIndex = 0;
        int inGroup = 0;
        for (int i = 0; i < raw.length(); i++) {
            int size = groups[Math.min(groupIndex, groups.length - 1)];
            if (inGroup == size) {
                sb.append(' ');
                groupIndex++;
                inGroup = 0;
            }
            sb.append(raw.charAt(i));
            inGroup++;
        }
        return sb.toString();
    }

    /**
     * Index just after the n-th character that is not a space.
     */
    private static int positionAfter(String text, int n) {
        if (n <= 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                seen++;
                if (seen == n) {
                    return i + 1;
                }
            }
        }
        return text.length();
    }
}
