/*
 * Method annotation kept at runtime, with a required string and a once flag defaulting to false.
 */
package io.gitlab.lordavel.jrepl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReplValue {

	String value();

	boolean once() default false;
}
