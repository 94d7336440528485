/*
 * Gson factory that swaps in lenient adapters for String, int/Integer and float/Float values, so
 * null or mistyped JSON values become defaults instead of nulls or parse errors. create picks the
 * adapter from the raw type and returns null for every other type, which lets Gson fall back to
 * its next factory. The factory only takes effect once registered on a GsonBuilder. A fresh
 * adapter is built on each create call, and none holds state.
 */
package com.jallerio.yongche.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class MyTypeAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        //Class返回此Object的运行时类。
        Class<? super T> rawType = type.getRawType();
        if (rawType == String.class) {
            return (TypeAdapter<T>) new StringNullAdapter();
        }

        // Both primitive and boxed int map to the same adapter, so an Integer field also reads
        // JSON null as 0, never as null.
        if (rawType == int.class || rawType == Integer.class) {
            return (TypeAdapter<T>) new IntNullAdapter();
        }

        if (rawType == float.class || rawType == Float.class) {
            return (TypeAdapter<T>) new FloatlNullAdapter();
        }
        return null;
    }

    public class IntStringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                return in.nextString();
            } catch (NumberFormatException e) {
                in.nextString();
                return "";
            }
        }
    }


    /**
     * Reads JSON null as 0. nextInt also accepts a quoted number like "12". A value it cannot turn
     * into an exact int, such as "abc" or 3.5, throws NumberFormatException. The catch then
     * consumes that token with nextString so the reader stays aligned, and returns 0.
     */
    public class IntNullAdapter extends TypeAdapter<Number> {

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }
            try {
                return in.nextInt();
            } catch (NumberFormatException e) {
                in.nextString();
                return 0;
            }
        }
    }

    /**
     * Reads JSON null as "" rather than null, and a bare number as its text, so 12 becomes "12".
     * Writing keeps null as JSON null, so a field that was null in JSON is written back as ""
     * after a round trip.
     */
    public class StringNullAdapter extends TypeAdapter<String> {

        @Override
        public String read(JsonReader reader) throws IOException {
            //如果遇到空的内容的话，就跳过并且返回一个空的字符串
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            } else { //如果遇到错误的字符串转化，就返回一个空的字符串
                try {
                    return reader.nextString();
                } catch (NumberFormatException e) {
                    reader.nextString();
                    return "";
                }
            }
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }
    }

    /**
     * 字符串值跳过并返回-1
     */
    public class FloatlNullAdapter extends TypeAdapter<Float> {

        /**
         * Any value sent as a JSON string, even a numeric one like "3.5", or as null is skipped and
         * becomes -1f. Only bare numbers are parsed, through BigDecimal, so 3.5 gives 3.5f.
         */
        @Override
        public Float read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.STRING || in.peek() == JsonToken.NULL) {
                in.skipValue();
                return -1f;
            }
            // For a bare number, nextString returns its literal text and BigDecimal parses it
            // before narrowing, so 1e2 gives 100f.
            return new BigDecimal(in.nextString()).floatValue();
        }

        @Override
        public void write(JsonWriter out, Float value) throws IOException {
            out.value(value);
        }
    }
}
