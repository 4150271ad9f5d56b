/*
 * Stand-in for AndroidEventBus's @Subscriber annotation (org.simple.eventbus), which no registry serves.
 * Marks a one-parameter method (private allowed) that receives events of its parameter type and tag.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    ThreadMode mode() default ThreadMode.MAIN;

    String tag() default EventBus.DEFAULT_TAG;
}
