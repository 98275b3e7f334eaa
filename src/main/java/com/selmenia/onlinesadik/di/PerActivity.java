/*
 * Runtime-retained scope for ActivityComponent; scoped bindings exist once per instance.
 */
package com.selmenia.onlinesadik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
