/*
 * Retrofit converter factory that passes both directions to one GsonConverterFactory built from
 * the given Gson, so request and reply bodies share the same Gson settings. Instances come only
 * from create(), because the constructor is private.
 */
package com.garvira.marathon.common.api.json;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * json 转换：请求体和回复都交给 Gson
 */
public class JsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory gsonFactory;

    private JsonConverterFactory(Gson gson) {
        gsonFactory = GsonConverterFactory.create(gson);
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit asks factories in the order they were added, and Gson's factory returns a
        // converter for every type, so factories added after this one are never reached for
        // bodies.
        return gsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
