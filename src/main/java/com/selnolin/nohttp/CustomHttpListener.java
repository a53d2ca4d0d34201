package com.selnolin.nohttp;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's reply {"code":"1"|"0","msg":"...","data":{...}}. Code "1" parses the reply
 * into the model class and calls doWork; any other code shows msg when isShowToast is set.
 * onFinally runs after every reply.
 */
public abstract class CustomHttpListener<T> implements OnResponseListener<String> {

    protected Context mContext;
    private boolean isShowToast;
    private Class<T> clazz;

    public CustomHttpListener(Context context, boolean isShowToast, Class<T> clazz) {
        this.mContext = context;
        this.isShowToast = isShowToast;
        this.clazz = clazz;
    }

    public abstract void doWork(T data, String code);

    /**
     * Called after every reply. When the network failed, obj is empty, code is "" and isNetSucceed
     * is false.
     */
    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        JSONObject obj = new JSONObject();
        String code = "";
        String json = response.get();
        try {
            obj = new JSONObject(json);
            code = obj.optString("code");
            if ("1".equals(code)) {
                T data = new Gson().fromJson(json, clazz);
                doWork(data, code);
            } else if (isShowToast) {
                Toast.makeText(mContext, obj.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        onFinally(obj, code, true);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        Toast.makeText(mContext, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        onFinally(new JSONObject(), "", false);
    }

    @Override
    public void onFinish(int what) {
    }
}
