/*
 * Captures a type argument at construction from the concrete subclass's direct generic superclass,
 * canonicalized by Gson. Instances must therefore come from a subclass that names the type
 * directly.
 */
package com.lib.http.subscriber;

import com.lib.common.log.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {

    private Type mType = null;

    public TypeToken() {
        //获取子类的超类
        mType= getSuperclassTypeParameter(getClass());
    }

    public Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A raw superclass throws, even when a further ancestor names the type.
        if (superclass instanceof Class) {
            LogUtils.e("泛型异常");
            throw new RuntimeException("泛型异常");
        }
        Type type = ParameterizedType.class.cast(superclass).getActualTypeArguments()[0];
        type = com.google.gson.internal.$Gson$Types.canonicalize(type);
        return type;
    }

    public Type getType() {
        if(mType==null){
            mType= new com.google.gson.reflect.TypeToken<String>(){}.getType();
        }
        return mType;
    }
}
