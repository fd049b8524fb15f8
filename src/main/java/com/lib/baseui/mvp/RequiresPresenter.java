/*
 * Names the presenter type PresenterFactory instantiates; RUNTIME retention makes it readable by
 * reflection, and Inherited extends it to subclasses.
 */
package com.lib.baseui.mvp;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface RequiresPresenter {
    Class<? extends MvpContract.MvpPresenter> value();
}
