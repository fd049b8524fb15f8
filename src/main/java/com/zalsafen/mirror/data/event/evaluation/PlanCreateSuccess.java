/*
 * Field-less event class whose type alone is the message.
 */
package com.zalsafen.mirror.data.event.evaluation;

public class PlanCreateSuccess {
}
