/*
 * A Retrofit Converter.Factory whose converters all share one Gson instance. It returns a
 * converter for every type and never returns null, so factories registered after it are not asked
 * about body types. Responses go to CustomStringResponseBodyConverter, and requests to
 * JsonRequestBodyConverter, which writes the value as UTF-8 JSON.
 */
package com.gs.xinmaliu.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for the webhub service: responses go through CustomStringResponseBodyConverter
 * (which logs the raw body), request bodies (the @Body params map) are written as JSON.
 */
public class CustomStringConverterFactory extends Converter.Factory {

    /**
     * The charset in the content type tells the server how to decode the bytes that convert
     * writes.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static CustomStringConverterFactory create() {
        return create(new Gson());
    }

    public static CustomStringConverterFactory create(Gson gson) {
        // A null Gson is rejected when the factory is created rather than on the first request.
        if (gson == null) throw new NullPointerException("gson == null");
        return new CustomStringConverterFactory(gson);
    }

    private CustomStringConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit asks for converters when it parses a service method, so this adapter lookup
        // happens once per method type, not once per call.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomStringResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * Writes the value as a UTF-8 JSON body.
     */
    private static final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // Characters are encoded as UTF-8 straight into the okio Buffer. gson.newJsonWriter
            // applies this Gson's own settings, such as null handling.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes characters that are still buffered in the OutputStreamWriter.
            // Skipping it could leave the body truncated or empty.
            jsonWriter.close();
            // All bytes in the buffer become the body. For example, a map {a=1} is sent as
            // {"a":"1"}, which is 9 bytes.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
