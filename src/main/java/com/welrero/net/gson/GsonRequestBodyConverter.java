/*
 * Serializes a request value with the shared Gson's JsonWriter settings into an in-memory buffer
 * and sends it as a UTF-8 JSON body.
 */
package com.welrero.net.gson;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * Gson请求实体转换类
 */
class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Content type sent with every body; it matches the UTF-8 writer used in serialize.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public RequestBody convert(T value) throws IOException {
        return serialize(value);
    }

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Writes through an OutputStreamWriter into an okio Buffer; closing the JsonWriter closes and
     * flushes that writer, and without it bytes still held there would be missing from
     * readByteString.
     */
    public RequestBody serialize(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
