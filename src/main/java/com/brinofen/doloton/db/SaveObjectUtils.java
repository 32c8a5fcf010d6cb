/*
 * Stores a serializable object in a private SharedPreferences file as a Base64 string of its
 * Java-serialized bytes, and reads it back by the same key. Each call looks up the preferences
 * file by the name given at construction, so instances built with the same name share their data.
 */
package com.brinofen.doloton.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 将对象存放进Sharedpreferences的工具类
 *
 */
public class SaveObjectUtils {

    private Context context;
    private String name;

    SaveObjectUtils(Context context, String name){
        this.context = context;
        this.name = name;
    }

    /**
     * 保存需要存取的对象
     *
     * @param key key值
     * @param o   需要存取的对象
     */
    public void setObject(String key, Object o) {


        // MODE_PRIVATE keeps the file readable by this app only.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name ,Context.MODE_PRIVATE);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // An object that is not Serializable makes writeObject throw an IOException, which is
            // printed, and nothing is stored for the key.
            oos.writeObject(o);
            String ObjectFile = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, ObjectFile);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * * 获取保存的Object对象
     *
     * @param key key值
     * @return 返回保存的Object对象
     */
    public <T> T getObject(String key) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(name,Context.MODE_PRIVATE);
        // A key that was never stored returns null without any decoding.
        if (sharedPreferences.contains(key)) {
            String objectVal = sharedPreferences.getString(key, null);
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast to T is unchecked, so a stored object of another type fails at the
                // caller's assignment rather than here.
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                // Corrupt bytes, an I/O error or a class that cannot be found are each printed and
                // fall through to the null return.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
