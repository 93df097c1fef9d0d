/*
 * Encodes image bytes as one-line Base64 text; NO_WRAP leaves out the line breaks the default flag
 * inserts every 76 characters.
 */
package com.gs.xinmaliu.utils.face;

import android.util.Base64;

/**
 * 图片字节 → Base64 文本（身份证、人脸照片上传）
 */
public class Base64ImgUtil {

    /**
     * @return Base64 文本（不换行），bytes 为空时返回 ""
     */
    public static String byte2Base64String(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
