package com.elrivik.shoppingguide.page.brand.bean;

/**
 * Posted on the EventBus when a sale countdown runs out; the brand list pages reload on it.
 */
public class CountdownTimerFinishEvent {
}
