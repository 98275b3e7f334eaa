/*
 * Runtime-retained scope; bindings using it are cached per ConfigPersistentComponent instance.
 */
package com.selmenia.onlinesadik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigPersistent {
}
