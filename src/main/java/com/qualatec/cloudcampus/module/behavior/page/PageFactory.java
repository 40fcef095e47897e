/*
 * Creates pages on first request and caches them by index. Each page is built reflectively from
 * the class at that index in pageClasses, through a public (Context, int) constructor.
 */
package com.qualatec.cloudcampus.module.behavior.page;

import android.content.Context;
import android.util.SparseArray;

import com.crashlytics.android.Crashlytics;
import com.qualatec.appframework.util.CollectionUtils;

import java.lang.reflect.Constructor;
import java.util.List;

public class PageFactory<T extends BasePage> {
    private Context context;
    private SparseArray<T> pages;
    private List<Class> pageClasses;

    public PageFactory(Context context,List<Class> pageClasses){
        this.context = context;
        pages = new SparseArray<T>();
        this.pageClasses = pageClasses;
    }

    public T getPage(int pageIndex){
        T page =  pages.get(pageIndex);
        if(CollectionUtils.isEmpty(page)){
            // The page is cached under its index, so later calls return the same instance.
            page = createPage(pageIndex);
            pages.put(pageIndex,page);
        }
        return page;
    }

    public T createPage(int pageIndex){
        T page = null;
        try {
            // Any failure, including an index outside pageClasses or a class without this
            // constructor, is caught below; the method then returns null.
            Constructor constructor = pageClasses.get(pageIndex).getConstructor(Context.class,int.class);
            page = (T)constructor.newInstance(context,pageIndex);
        } catch(Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return page;
    }

    /**
     * Counts cached entries, not pageClasses. With three classes and only page 0 requested so far,
     * it returns 1.
     */
    public int getPageCount(){
        return pages.size();
    }
}
