/*
 * Static wrappers that call the platform's android.os.SystemProperties getters and setter through
 * reflection, looking up the class and method on every call. If lookup or invocation fails, the
 * getters return the caller's default, or an empty string for the one-argument get. An
 * IllegalArgumentException from Method.invoke itself is rethrown by the getters. setSystemProperty
 * takes a different route: it runs the setprop binary as a child process and logs its output and
 * exit code.
 */
package com.elsator.android.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

// Accesses the hidden android.os.SystemProperties class through reflection.
public class SystemPropertiesProxy {
    /**
     * Private so the class cannot be instantiated.
     */
    private SystemPropertiesProxy() {
    }

    /**
     * A null argument is ignored, and an IOException from close is swallowed.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (final IOException e) {
            // ignored
        }
    }

    public static String get(String key)
            throws IllegalArgumentException {
        // This empty string is returned whenever reflection fails.
        String str = "";
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            // The class object is passed as the receiver; invoke ignores the receiver for a static
            // method.
            str = (String) clazz.getMethod("get",
                    new Class[]{String.class}).invoke(clazz, new Object[]{key});
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            return str;
        }
        return str;
    }

    public static String get(String key, String defaultValue)
            throws IllegalArgumentException {
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            // The parameter is overwritten only after invoke succeeds, so a failure leaves the
            // caller's original default to be returned below.
            defaultValue = (String) clazz.getMethod("get",
                    new Class[]{String.class, String.class}).invoke(clazz, new Object[]{key, defaultValue});
            return defaultValue;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static Boolean getBoolean(String key, boolean defaultValue)
            throws IllegalArgumentException {
        // The fallback is boxed before the try so that every reflective failure returns the
        // caller's default.
        Boolean fallback = Boolean.valueOf(defaultValue);
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            // invoke boxes the primitive boolean result, hence the Boolean cast.
            Boolean value = (Boolean) clazz.getMethod("getBoolean",
                    new Class[]{String.class, Boolean.TYPE}).invoke(clazz, new Object[]{key, Boolean.valueOf(defaultValue)});
            return value;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {

        }
        return fallback;
    }

    public static Integer getInt(String key, int defaultValue)
            throws IllegalArgumentException {
        Integer fallback = Integer.valueOf(defaultValue);
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            // Same pattern as getBoolean: the primitive int parameter type is Integer.TYPE, and
            // the result comes back boxed.
            Integer value = (Integer) clazz.getMethod("getInt",
                    new Class[]{String.class, Integer.TYPE}).invoke(clazz, new Object[]{key, Integer.valueOf(defaultValue)});
            return value;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {

        }
        return fallback;
    }

    public static Long getLong(String key, long defaultValue)
            throws IllegalArgumentException {
        Long fallback = Long.valueOf(defaultValue);
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Long value = (Long) clazz.getMethod("getLong",
                    new Class[]{String.class, Long.TYPE}).invoke(clazz,
                    new Object[]{key, Long.valueOf(defaultValue)});
            return value;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {

        }
        return fallback;
    }

    /**
     * Unlike the getters, every failure here is only logged, so callers cannot tell whether the
     * property was set.
     */
    public static void set(String key, String value)
            throws IllegalArgumentException {
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            clazz.getMethod("set",
                    new Class[]{String.class, String.class}).invoke(clazz, new Object[]{key, value});
            Log.d("setProperty", "success");
            return;
        } catch (IllegalArgumentException e) {
            Log.d("setProperty", "illegal" + e.getMessage());
            return;
        } catch (Exception e) {
            Log.d("setProperty", "exception" + e.getMessage());
        }
    }

    public static void setSystemProperty(String key, String value) {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            // With an argument array, no shell is involved, so the key and value reach setprop as
            // two separate arguments.
            Process process = Runtime.getRuntime().exec(new String[]{"/system/bin/setprop", key, value});
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            Log.d("setProperty", "<OUTPUT>");
            // Standard output is read to end of stream before waitFor, so a full output pipe
            // cannot leave the child blocked.
            for (; ; ) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                Log.d("Shell", line);
            }
            Log.d("setProperty", "</OUTPUT>");
            // waitFor blocks until setprop exits; its exit code is only logged, never returned.
            Log.d("setProperty", "Process exitValue: " + process.waitFor());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("setProperty", "IOException " + e.getMessage());
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.d("setProperty", "InterruptedException " + e.getMessage());
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }
    }
}
