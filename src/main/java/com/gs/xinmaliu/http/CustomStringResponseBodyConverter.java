/*
 * Retrofit converter that reads the whole response body as text and logs it. It then re-encodes
 * that text and parses it with the Gson TypeAdapter it was given.
 */
package com.gs.xinmaliu.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.gs.xinmaliu.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomStringResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    CustomStringResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the JSON reader below works from this copy rather than
        // from the body stream.
        String response = value.string();
        LogUtils.getInstance().logW("返回的数据 : " + response);

        MediaType mediaType = value.contentType();
        // 响应头未声明编码时按UTF-8处理
        Charset charset = mediaType != null ? mediaType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
        // Encoding and decoding use the same charset, so the text reaches the reader unchanged.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            // The body is closed even if parsing throws.
            value.close();
        }
    }
}
