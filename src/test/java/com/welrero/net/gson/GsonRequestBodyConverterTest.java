/*
 * Checks that the request converter serializes a value through the given Gson adapter into a JSON
 * body whose content type is JSON with a UTF-8 charset. The LinkedHashMap keeps insertion order,
 * so the body can be compared with one exact string. The Chinese value checks that non-ASCII text
 * decodes back unchanged when the buffer is read as UTF-8.
 */
package com.welrero.net.gson;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

public class GsonRequestBodyConverterTest {

    @Test
    public void writesTheValueAsUtf8Json() throws Exception {
        Gson gson = new Gson();
        Map<String, String> value = new LinkedHashMap<>();
        value.put("api_token", "t1");
        value.put("content", "反馈");
        GsonRequestBodyConverter<Map<String, String>> converter = new GsonRequestBodyConverter<>(gson,
                gson.getAdapter(new TypeToken<Map<String, String>>() { }));

        RequestBody body = converter.convert(value);

        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        assertEquals("{\"api_token\":\"t1\",\"content\":\"反馈\"}", buffer.readUtf8());
    }
}
