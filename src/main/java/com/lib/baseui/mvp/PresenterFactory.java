/*
 * Reads the RequiresPresenter annotation from a given class and builds presenters of the named
 * type by reflection, through the no-argument constructor.
 */
package com.lib.baseui.mvp;

public class PresenterFactory<P extends MvpContract.MvpPresenter> {
    private Class<P> presenterClass;

    private PresenterFactory(Class<P> clazz) {
        this.presenterClass = clazz;
    }

    public static <P extends MvpContract.MvpPresenter> PresenterFactory create(Class<?> clazz) {
        RequiresPresenter annotation = clazz.getAnnotation(RequiresPresenter.class);
        Class<P> presenterClazz = null;
        if (annotation != null) {
            presenterClazz = (Class<P>) annotation.value();
        }
        // Without the annotation, the factory is still built with a null class, and
        // createPresenter then throws its RuntimeException.
        return new PresenterFactory(presenterClazz);
    }

    public P createPresenter() {
        P presenter = null;
        try {
            // Any reflective failure, such as a null class or no accessible no-argument
            // constructor, becomes a RuntimeException that does not carry the original cause.
            presenter = presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Presenter创建失败!，检查是否声明了@Presenter(xx.class)注解");
        }
        return presenter;
    }
}
