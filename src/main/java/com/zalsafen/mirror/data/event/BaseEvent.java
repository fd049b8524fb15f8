/*
 * Empty base class that some event classes extend; it adds no fields or behaviour.
 */
package com.zalsafen.mirror.data.event;

public class BaseEvent {

}
