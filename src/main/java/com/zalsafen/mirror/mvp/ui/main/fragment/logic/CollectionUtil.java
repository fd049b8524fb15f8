/*
 * Offers a static hook for showing a collect result on a plan view.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.logic;

import com.zalsafen.mirror.data.resp.collect.CollectModel;

public final class CollectionUtil {

    public static void showCollect(PlanBasicContract.View2 myView, CollectModel collectModel){
        // Does nothing.
    }
}
