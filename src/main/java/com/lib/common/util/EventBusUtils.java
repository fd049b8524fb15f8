/*
 * Static shortcuts to the default greenrobot EventBus, plus Events, a general message whose cmd
 * tells subscribers what happened and whose data, taskType, tag and key carry details. A
 * subscriber must register to receive posts and should unregister when done. postSticky keeps the
 * last Events so a later registration still gets it.
 */
package com.lib.common.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

	public static void register(Object subscriber) {
		EventBus.getDefault().register(subscriber);
	}

	public static void post(Object event) {
		EventBus.getDefault().post(event);
	}

	/**
	 * EventBus keeps one sticky event per class, and every Events shares one class whatever T is,
	 * so each sticky post replaces the previous one regardless of cmd.
	 */
	public static void postSticky(Events event) {
		EventBus.getDefault().postSticky(event);
	}


	public static void unregister(Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}


	/**
	 * Fields are public and setters return this, so an event can be built by chaining, such as new
	 * Events<>(cmd).setTag(tag).setKey(key).
	 */
	public static class Events<T> implements EventImpl{
		public  T data;
		public  int cmd;
		public  int taskType;
		public  String tag;
		public  String key;


		/**
		 * Fields a constructor leaves unset keep Java defaults: cmd and taskType 0, tag and key
		 * null.
		 */
		public Events(T data, int cmd, int taskType){
			this.data = data;
			this.cmd = cmd;
			this.taskType = taskType;
		}

		/**
		 * cmd() and getCmd() read the same field; cmd() satisfies EventImpl.
		 */
		@Override
		public int cmd() {
			return cmd;
		}

		public Events(int cmd, T data) {
			this.data = data;
			this.cmd = cmd;
		}

		public Events(T data, String key, int cmd) {
			this.data = data;
			this.cmd = cmd;
			this.key = key;
		}

		public Events(int cmd) {
			this.cmd = cmd;
		}

		public Events() {
		}

		public Events(T data) {
			this.data = data;
		}


		public Events(String tag, int cmd) {
			this.tag = tag;
			this.cmd = cmd;
		}

		public int getCmd() {
			return cmd;
		}

		public void setCmd(int cmd) {
			this.cmd = cmd;
		}

		public T getData() {
			return data;
		}

		public Events setData(T data) {
			this.data = data;
			return this;
		}

		public String getTag() {
			return tag;
		}

		public Events setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public int getTaskType() {
			return taskType;
		}

		public Events setTaskType(int taskType) {
			this.taskType = taskType;
			return this;
		}

		public String getKey() {
			return key;
		}

		public Events<T> setKey(String key) {
			this.key = key;
			return this;
		}
	}

}
