/*
 * Base for a page whose view is built inside this constructor: createView, then initView. The
 * Context doubles as the typed owner T.
 */
package com.qualatec.cloudcampus.module.behavior.page;

import android.content.Context;
import android.view.View;

public abstract class BasePage<T> {

    public int pageIndex;
    public Context context;
    public View view;
    public T owner;

    public BasePage(Context context,int pageIndex){
        this.context = context;
        this.pageIndex = pageIndex;
        this.owner = (T)context;
        // Both abstract calls run before the subclass constructor body, so subclass fields are not
        // yet set inside them.
        this.view = createView();
        initView();
    }

    public View getView(){
        return view;
    }

    public abstract View createView();

    public abstract void initView();
}
