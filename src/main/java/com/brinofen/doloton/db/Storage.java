/*
 * Keeps a key-value cache of objects in the params table, each value turned into JSON with Gson
 * and encrypted with a password before it is written. The password is made once, saved in
 * SharedPreferences encrypted with an Android keystore RSA key, and decrypted on later starts.
 * Reads go first to an in-memory map and fall back to a database query whose result, found or not,
 * is then kept in the map; writes and removals update both. init must be called once with a
 * Context before getInstance returns anything but null.
 */
package com.brinofen.doloton.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brinofen.doloton.bean.common.ParamsModel;
import com.brinofen.doloton.security.AndroidKeyStoreRSAUtils;
import com.brinofen.doloton.security.SecurityUtil;
import com.brinofen.doloton.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class Storage {

    /**
     * 存缓存秘钥
     */
    private SaveObjectUtils saveObjectUtils;
    private Gson gson;
    private Context context;
    /**
     * Static so one instance is shared by the whole app; it holds the Context given to init.
     */
    @SuppressLint("StaticFieldLeak")
    private static Storage storage;
    private SQLiteDatabase database;
    private String pwd;
    /**
     * In-memory copy of rows by id; a key mapped to null means the database was already checked
     * and had no usable row.
     */
    private Map<String, ParamsModel> dictionary;

    public static Storage getInstance() {
        return storage;
    }

    public static void init(Context context) {
        // Later calls are ignored, so the first Context passed is the one kept.
        if (storage == null) {
            storage = new Storage(context);
        }
    }


    private Storage(Context context) {
        this.context = context;
        init();
    }


    private void initDb() {
        SQLiteOpenHelper helper = new MySqlLiteHelp(context);
        database = helper.getWritableDatabase();
    }

    private void init() {
        dictionary = new HashMap<String, ParamsModel>();
        gson = new Gson();
        // SaveObjectUtils must exist before initPro runs, because the encrypted password is read
        // and written through it.
        saveObjectUtils = new SaveObjectUtils(context, context.getPackageName());
        initDb();
        initPro();
    }

    /**
     * 根据本地是否有秘钥生成并保存/获取秘钥
     */
    private void initPro() {
        try {
            // Whether the keystore key exists decides between making a new password and recovering
            // the saved one; any exception is printed and pwd keeps its previous value.
            if (!AndroidKeyStoreRSAUtils.isHaveKeyStore()) {
                AndroidKeyStoreRSAUtils.generateRSAKeyPair(context);
                pwd = SecurityUtil.generatePwd();
                saveObjectUtils.setObject("cache_key", AndroidKeyStoreRSAUtils.encryptByPublicKey(pwd));
            } else {
                pwd = AndroidKeyStoreRSAUtils.decryptByPrivateKey(saveObjectUtils.getObject("cache_key"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 获取本地缓存数据，如果没有就返回null
     */
    public <T> T getValueWithSp(String key, Class c) {
        ParamsModel model=null;
        if (dictionary.containsKey(key)) {
            model = dictionary.get(key);
        } else {
            model = getParams(key, c);
        }

        // A null model comes from a cached miss or from a query that found no row or could not
        // decode one.
        if (null == model) {
            if (LogUtil.isEnableDebug()) {
                LogUtil.d("[getValueWithSp]", "key:" + key + ", class:" + c + ", value:" + model);
            }
            return null;
        }

        // Content decoded by getParams already has class c, but a value put in this process keeps
        // whatever type was passed to putValueAndCommit.
        T t = (T) model.getContent();
        if (LogUtil.isEnableDebug()) {
            LogUtil.d("[getValueWithSp]", "key:" + key + ", class:" + c + ", value:" + new Gson().toJson(t));
        }

        return t;
    }

    /**
     * 将数据保存到数据库中
     */
    public void putValueAndCommit(String key, Object value) {
        // Stores the value with version "0" when the caller gives none.
        putValueAndCommit(key, value, "0");
    }

    public void putValueAndCommit(String key, Object value, String version) {
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.setId(key);
        paramsModel.setContent(value);
        paramsModel.setVersion(version);
        // The map keeps the raw object, so reads in this process return it without decrypting.
        dictionary.put(key, paramsModel);
        insertParams(paramsModel);
    }

    /**
     * 删除指定的键值对
     */
    public void remove(String key) {
        dictionary.remove(key);
        delete(key);
    }

    public String getParamsVersion(String id, Class c) {

        ParamsModel paramsModel = null;

        if (dictionary.containsKey(id)) {
            paramsModel = dictionary.get(id);
        } else {
            paramsModel = getParams(id, c);
        }
        if (paramsModel == null) {
            // -1 marks a missing row or content that could not be decoded.
            return "-1";
        } else {
            return paramsModel.getVersion();
        }


    }

    private void insertParams(ParamsModel paramsModel) {

        ContentValues values = new ContentValues();
        values.put("id", paramsModel.getId());
        String contentStr = "";
        //将数据加密后存入数据库中
        if (paramsModel.getContent() instanceof String) {
            try {
                contentStr = SecurityUtil.encrypt(gson.toJson(paramsModel.getContent()), pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            values.put("content", contentStr);
        } else if (paramsModel.getContent() != null) {
            try {
                contentStr = SecurityUtil.encrypt(gson.toJson(paramsModel.getContent()), pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            values.put("content", contentStr);
        } else {
            // Null content is stored as an empty string, which getParams reads back as null
            // content with version -1.
            values.put("content", "");
        }
        values.put("version", paramsModel.getVersion());
        LogUtil.d("id:" + paramsModel.getId() + ";content:" + paramsModel.getContent() + ";version:" + paramsModel.getVersion());
        // Updates first and inserts only when no row had this id, so a key written here keeps a
        // single row.
        if (database.update(MySqlLiteHelp.TABLE_PARAMS, values, "id = ?", new String[]{paramsModel.getId()}) < 1) {
            database.insert(MySqlLiteHelp.TABLE_PARAMS, null, values);
        }

    }

    private ParamsModel getParams(String id, Class c) {
        Cursor cursor = database.query(MySqlLiteHelp.TABLE_PARAMS, null, "id = ?", new String[]{id}, null, null, null, null);
        ParamsModel paramsModel = null;
        // If several rows match, the last one read wins.
        while (cursor.moveToNext()) {
            // Column 0 is pid, so columns 1, 2 and 3 are id, content and version in table order.
            String paramsId = cursor.getString(1);
            String content = cursor.getString(2);
            String version = cursor.getString(3);
            paramsModel = new ParamsModel();
            paramsModel.setId(paramsId);
            if (TextUtils.isEmpty(content)) {
                paramsModel.setContent(null);
            } else {
                try {
                    LogUtil.d("Query the cipher text:" + content);
                    String contentStr = SecurityUtil.decrypt(content, pwd);
                    paramsModel.setContent(gson.fromJson(contentStr, c));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (paramsModel.getContent() == null) {
                paramsModel.setVersion("-1");
            } else {
                paramsModel.setVersion(version);
            }
        }
        cursor.close();
        // Caches the result even when it is null, so a missing key is not queried again until it
        // is put or removed.
        dictionary.put(id, paramsModel);
        return paramsModel;
    }

    private void delete(String id) {
        // Removes every row with this id.
        database.delete(MySqlLiteHelp.TABLE_PARAMS, "id = ?", new String[]{id});
    }
}
