/*
 * Keeps one process-wide set of Activity instances and finishes them, or sets their results, by
 * their exact runtime class. Callers get the shared set from getInstance and add or remove entries
 * through the inherited HashSet methods. None of the loops remove entries from the set.
 */
package com.zalsafen.mirror.utils;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class ActivityTaskManager<T extends Activity> extends HashSet<T> {
	/**
	 * 任务管理器
	 */
	private ActivityTaskManager() {
		super();
	}

	private static final long serialVersionUID = -9211054184477813134L;

	private static ActivityTaskManager<Activity> activities;

	/**
	 * Double-checked creation: the lock is taken only while the instance is still null, and the
	 * second check stops two racing threads from each creating a set.
	 */
	public static ActivityTaskManager<Activity> getInstance() {
		if (activities == null) {
			synchronized (ActivityTaskManager.class) {
				if (activities == null) {
					activities = new ActivityTaskManager<Activity>();
				}
			}
		}
        return activities;
	}

	/**
	 * 根据class name判断 如果 属于同一个activity就关闭
	 *
	 * @param cls
	 */
	public void finishActiviy(Class cls) {
		// equals on the runtime class means subclasses of cls are not finished.
		for (T t : this)
			if (t != null && t.getClass().equals(cls))
				t.finish();
	}

	/**
	 * 关闭activities中的所有的activity
	 */
	public void finishAll() {
		for (T t : this)
			if (t != null)
				t.finish();
	}

	/**
	 * 关闭任务栈除了cls之外的所有Activity
	 *
	 * @param cls
	 */
	public void finishOther(Class cls) {
		// Comparing Class references has the same effect as equals, so subclasses of cls are
		// finished as well.
		for (T t : this)
			if (t != null && t.getClass() != cls)
				t.finish();
	}
	
	/**
	 * 结果码
	 * @param resultCode
	 * @param classes
	 */
	public void setResult(int resultCode,Class... classes){
		// An activity whose exact class is listed receives resultCode once, because break stops at
		// the first match; an empty classes array changes nothing.
		for (T t : this) {
			if (t != null){
				for (int i = 0; i < classes.length; i++) {
					if (t.getClass() == classes[i]) {
						t.setResult(resultCode);
						break;
					}
				}
			}	
		}
	}

	/**
	 * 通过set关闭除了指定的以外的所有activity
	 *
	 * @param cls
	 */
	public void finishOther(Set<Class> cls, int reslutCode) {
		// Activities whose class is in the set are kept; each other activity gets the code before
		// finish, so the result is in place when it closes.
		for(T t : this){
			if(t != null && !cls.contains(t.getClass())){
				t.setResult(reslutCode);
				t.finish();
			}
		}

	}
	/**
	 * 关闭除了指定的以外的所有activity
	 *
	 * @param resultCode
	 * @param cls
	 */
	public void finishOther(int resultCode, Class... cls) {
		// Here finish means keep: it is true when t's class is listed. Only unlisted activities
		// get resultCode and are finished, and if no classes are passed, every activity finishes.
		for (T t : this) {
			if (t == null)
				continue;
			boolean finish = false;
			for (int i = 0; i < cls.length; i++) {
				if (cls[i] == t.getClass()) {
					finish = true;
					break;
				}
			}
			if (!finish) {
				t.setResult(resultCode);
				t.finish();
			}
		}
	}
}
