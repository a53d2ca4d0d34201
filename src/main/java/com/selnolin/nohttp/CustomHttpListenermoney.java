package com.selnolin.nohttp;

import android.content.Context;

/**
 * CustomHttpListener without a type parameter: doWork gets the parsed model as an Object.
 */
public abstract class CustomHttpListenermoney extends CustomHttpListener<Object> {

    @SuppressWarnings("unchecked")
    public CustomHttpListenermoney(Context context, boolean isShowToast, Class<?> clazz) {
        super(context, isShowToast, (Class<Object>) clazz);
    }

    @Override
    public abstract void doWork(Object data, String code);
}
