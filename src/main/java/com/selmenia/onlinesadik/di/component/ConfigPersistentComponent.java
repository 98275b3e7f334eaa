/*
 * Scoped component built on ApplicationComponent's exposed bindings; it only creates
 * ActivityComponent subcomponents from an ActivityModule.
 */
package com.selmenia.onlinesadik.di.component;

import com.selmenia.onlinesadik.di.ConfigPersistent;
import com.selmenia.onlinesadik.di.module.ActivityModule;

import dagger.Component;

@ConfigPersistent
@Component(dependencies = ApplicationComponent.class)
public interface ConfigPersistentComponent {
    ActivityComponent activityComponent(ActivityModule activityModule);
}
