/*
 * Runtime-retained qualifier distinguishing bindings of the same type that carry this marker.
 */
package com.selmenia.onlinesadik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
