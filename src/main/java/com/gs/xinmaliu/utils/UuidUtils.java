/*
 * Keeps one session id under the key "sessionId" in the MyLruCacheUtils cache. When no id is
 * stored, it creates a random UUID string and stores it.
 */
package com.gs.xinmaliu.utils;

import android.text.TextUtils;

import com.gs.xinmaliu.cache.MyLruCacheUtils;

import java.util.UUID;

public class UuidUtils {

    public static String newSessionId(){
        return UUID.randomUUID().toString();
    }

    public static void saveSessionId(String id){
        MyLruCacheUtils.getInstance().put("sessionId",id);
    }

    public static String getSessionIdValue(){
       String sessionId=MyLruCacheUtils.getInstance().getValue("sessionId");
       // A null or empty cached value both lead to a new UUID. Saving it makes later calls return
       // the same id while the cache still holds it.
       if (TextUtils.isEmpty(sessionId)){
           sessionId=newSessionId();
           saveSessionId(sessionId);
       }
       return sessionId;
    }
}
