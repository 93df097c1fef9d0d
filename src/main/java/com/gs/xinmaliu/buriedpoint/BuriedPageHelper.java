/*
 * Keeps the current and previous page ids in MyLruCacheUtils under two fixed keys; the save
 * methods shift them and the getters read them back.
 */
package com.gs.xinmaliu.buriedpoint;

import android.text.TextUtils;

import com.gs.xinmaliu.cache.MyLruCacheUtils;

public class BuriedPageHelper {

    public static final String CURRENT_PAGE_URL = "CURRENT_PAGE_URL";//当前页面URL地址
    public static final String PREVIOUS_PAGE_URL ="PREVIOUS_PAGE_URL";//上个页面URL地址

    /**
     * Example: with an empty cache, saving A gives current A; saving B then gives current B,
     * previous A; saving B again changes nothing. Empty input is ignored.
     */
    public static void saveCurrentPageUrl(String pageId){
        if(TextUtils.isEmpty(pageId))return;
        String currentPageId = MyLruCacheUtils.getInstance().get(CURRENT_PAGE_URL);
        if(TextUtils.isEmpty(currentPageId)){//没有缓存的话就可以直接缓存当前页面ID到缓存
            MyLruCacheUtils.getInstance().put(CURRENT_PAGE_URL,pageId);
        }else if(!TextUtils.isEmpty(currentPageId) && currentPageId.equals(pageId)){//缓存的页面ID与当前页面ID相同，直接return
         return;
        }else if(!TextUtils.isEmpty(currentPageId)){//当前页面ID和缓存的页面ID不同，替换缓存区的页面ID
            MyLruCacheUtils.getInstance().put(CURRENT_PAGE_URL,pageId);
            MyLruCacheUtils.getInstance().put(PREVIOUS_PAGE_URL,currentPageId);
        }
    }

    /**
     * With a previous id given, both keys are written directly; without one, the current id goes
     * through saveCurrentPageUrl, so the cached current becomes previous.
     */
    public static void savePageId(String currentPageId,String previousPageId){
        if(!TextUtils.isEmpty(currentPageId)){
            if(TextUtils.isEmpty(previousPageId)){//上个页面地址为null，那就需要去读缓存区上次存储的pageId
                saveCurrentPageUrl(currentPageId);
            } else {
              MyLruCacheUtils.getInstance().put(CURRENT_PAGE_URL,currentPageId);
            }
        }

        if(!TextUtils.isEmpty(previousPageId)){
            MyLruCacheUtils.getInstance().put(PREVIOUS_PAGE_URL,previousPageId);
        }
    }

    /**
     * Returns a single space, not an empty string, when nothing is cached, which keeps the value
     * non-empty.
     */
    public static String getCurrentPageUrl(){
        return TextUtils.isEmpty(MyLruCacheUtils.getInstance().get(CURRENT_PAGE_URL))? " " : MyLruCacheUtils.getInstance().get(CURRENT_PAGE_URL);
    }

    public  static String getPreviousPageUrl() {
        return TextUtils.isEmpty(MyLruCacheUtils.getInstance().get(PREVIOUS_PAGE_URL))? " ": MyLruCacheUtils.getInstance().get(PREVIOUS_PAGE_URL);
    }
}
