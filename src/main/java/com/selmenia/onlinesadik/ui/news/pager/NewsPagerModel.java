package com.selmenia.onlinesadik.ui.news.pager;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the shared page-visibility state as a BehaviorSubject, which replays the latest value to
 * new subscribers.
 */
public class NewsPagerModel {

    public enum Page {
        NEWS, POLLS, NONE
    }

    /**
     * Starts as NEWS until the presenter emits.
     */
    public final BehaviorSubject<Page> state = BehaviorSubject.createDefault(Page.NEWS);
    private static NewsPagerModel instance;

    /**
     * Each call replaces the instance and its state subject. Subscribers must get the subject from
     * getInstance after init to see later values.
     */
    static void init() {
        instance = new NewsPagerModel();
    }

    /**
     * Returns null until init has run.
     */
    public static NewsPagerModel getInstance() {
        return instance;
    }

    private NewsPagerModel() {
    }
}
