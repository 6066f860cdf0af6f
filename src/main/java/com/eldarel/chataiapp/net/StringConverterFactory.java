/*
 * Retrofit converter factory that ignores the declared type. Every response body is read whole
 * into a String. Every request body is the value serialized to JSON text with fastjson and sent
 * under a UTF-8 JSON media type, so one factory serves every call of a Retrofit instance.
 */
package com.eldarel.chataiapp.net;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Request bodies go out as JSON text; responses come back as the body's text.
 */
public class StringConverterFactory extends Converter.Factory {

    /**
     * Parsed once; the charset parameter tells the server how the body's bytes are encoded.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the whole body into memory and closes it, so each body can be
                // converted only once.
                return value.string();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // A String value is written as a quoted JSON string, so "abc" goes out as
                // "\"abc\"" rather than as raw text.
                return RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
            }
        };
    }
}
