/*
 * Runtime-retained qualifier that separates two bindings of one type by this annotation.
 */
package com.selmenia.onlinesadik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
