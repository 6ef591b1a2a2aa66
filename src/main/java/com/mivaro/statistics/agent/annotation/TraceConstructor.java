package com.mivaro.statistics.agent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static factory that stands for a constructor of a traced class (e.g.
 * SocketInstrumentation.init for new Socket(host, port)), so code can be pointed at the traced
 * version.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface TraceConstructor {
}
