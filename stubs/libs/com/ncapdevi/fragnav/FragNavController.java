/*
 * Stand-in for the FragNav library (com.ncapdevi:frag-nav), which no registry here serves: one
 * stack of fragments per bottom tab, all living in one container view and run through AndroidX's
 * FragmentManager. Written from MainActivity's calls: initialize on a tab, switchTab keeps each
 * tab's stack, pushFragment, popFragment (false at a root), clearStack, eager creation of the
 * other roots, the hide strategy, a logger, and onSaveInstanceState.
 */
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragNavController {

    /** A covered fragment is detached: it keeps its instance, and its view is destroyed. */
    public static final int DETACH = 0;
    /** A covered fragment is hidden: it keeps its view. */
    public static final int HIDE = 1;
    /** Detached when covered inside its own tab, hidden when another tab is shown. */
    public static final int DETACH_ON_NAVIGATE_HIDE_ON_SWITCH = 2;

    /** Hands out the root fragment of each tab. */
    public interface RootFragmentListener {
        int getNumberOfRootFragments();

        Fragment getRootFragment(int index);
    }

    /** Receives the errors the controller recovers from. */
    public interface FragNavLogger {
        void error(String message, Throwable throwable);
    }

    private static final String KEY_CURRENT_TAB = "fragnav.currentTab";
    private static final String KEY_TAG_COUNT = "fragnav.tagCount";
    private static final String KEY_STACK_PREFIX = "fragnav.stack.";

    private final FragmentManager fragmentManager;
    private final int containerId;

    private RootFragmentListener rootFragmentListener;
    private FragNavLogger logger;
    private boolean createEager;
    private int hideStrategy = DETACH;

    /** One list a tab, bottom first; an empty list is a tab whose root isn't made yet. */
    private final List<List<Entry>> stacks = new ArrayList<>();
    private int currentTab = -1;
    private int tagCount;

    /** A fragment of a stack and the tag it was added under. */
    private static final class Entry {
        final String tag;
        final Fragment fragment;

        Entry(String tag, Fragment fragment) {
            this.tag = tag;
            this.fragment = fragment;
        }
    }

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setRootFragmentListener(RootFragmentListener rootFragmentListener) {
        this.rootFragmentListener = rootFragmentListener;
    }

    public void setFragNavLogger(FragNavLogger logger) {
        this.logger = logger;
    }

    public void setFragmentHideStrategy(int hideStrategy) {
        this.hideStrategy = hideStrategy;
    }

    /**
     * Makes every tab's root up front, the others covered as if switched away from. Set after
     * initialize, the missing roots are made at once.
     */
    public void setCreateEager(boolean createEager) {
        this.createEager = createEager;
        if (createEager && currentTab >= 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            addMissingRoots(transaction);
            commit(transaction);
        }
    }

    /**
     * Shows the given tab's root, or, when savedInstanceState holds a saved controller, takes the
     * stacks back from the fragments that the FragmentManager restored.
     */
    public void initialize(int index, Bundle savedInstanceState) {
        if (rootFragmentListener == null) {
            throw new IllegalStateException("A RootFragmentListener must be set before initialize");
        }
        stacks.clear();
        int count = rootFragmentListener.getNumberOfRootFragments();
        for (int i = 0; i < count; i++) {
            stacks.add(new ArrayList<>());
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_TAB)) {
            restore(savedInstanceState);
            if (!stacks.get(currentTab).isEmpty()) {
                return;
            }
            index = currentTab;
        }
        checkTab(index);
        currentTab = index;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        addRoot(transaction, index);
        if (createEager) {
            addMissingRoots(transaction);
        }
        commit(transaction);
    }

    /** Shows the top of the given tab's stack; the current tab's top is covered, not dropped. */
    public void switchTab(int index) {
        checkTab(index);
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Entry current = top(currentTab);
        if (current != null) {
            cover(transaction, current.fragment, true);
        }
        currentTab = index;
        Entry target = top(index);
        if (target == null) {
            addRoot(transaction, index);
        } else {
            reveal(transaction, target.fragment);
        }
        commit(transaction);
    }

    /** Puts the fragment on top of the current tab's stack. */
    public void pushFragment(Fragment fragment) {
        if (fragment == null || currentTab < 0) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Entry current = top(currentTab);
        if (current != null) {
            cover(transaction, current.fragment, false);
        }
        Entry entry = new Entry(nextTag(currentTab), fragment);
        transaction.add(containerId, fragment, entry.tag);
        stacks.get(currentTab).add(entry);
        commit(transaction);
    }

    /**
     * Removes the top of the current tab's stack and shows the one below. Returns false, changing
     * nothing, when the top is the tab's root.
     */
    public boolean popFragment() {
        if (currentTab < 0) {
            return false;
        }
        List<Entry> stack = stacks.get(currentTab);
        if (stack.size() <= 1) {
            return false;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(stack.remove(stack.size() - 1).fragment);
        reveal(transaction, stack.get(stack.size() - 1).fragment);
        commit(transaction);
        return true;
    }

    /** Removes everything above the current tab's root and shows the root. */
    public void clearStack() {
        if (currentTab < 0) {
            return;
        }
        List<Entry> stack = stacks.get(currentTab);
        if (stack.size() <= 1) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        while (stack.size() > 1) {
            transaction.remove(stack.remove(stack.size() - 1).fragment);
        }
        reveal(transaction, stack.get(0).fragment);
        commit(transaction);
    }

    /** Saves the current tab and each stack's tags; the fragments are saved by their manager. */
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null || currentTab < 0) {
            return;
        }
        outState.putInt(KEY_CURRENT_TAB, currentTab);
        outState.putInt(KEY_TAG_COUNT, tagCount);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Entry entry : stacks.get(i)) {
                tags.add(entry.tag);
            }
            outState.putStringArrayList(KEY_STACK_PREFIX + i, tags);
        }
    }

    private void restore(Bundle savedInstanceState) {
        currentTab = savedInstanceState.getInt(KEY_CURRENT_TAB);
        checkTab(currentTab);
        tagCount = savedInstanceState.getInt(KEY_TAG_COUNT);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_STACK_PREFIX + i);
            if (tags == null) {
                continue;
            }
            for (String tag : tags) {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    logError("Fragment " + tag + " of tab " + i + " was not restored", null);
                    continue;
                }
                stacks.get(i).add(new Entry(tag, fragment));
            }
        }
    }

    private void addRoot(FragmentTransaction transaction, int index) {
        Fragment root = rootFragmentListener.getRootFragment(index);
        Entry entry = new Entry(nextTag(index), root);
        transaction.add(containerId, root, entry.tag);
        stacks.get(index).add(entry);
    }

    /** Adds the roots of the tabs not made yet, covered as tabs switched away from. */
    private void addMissingRoots(FragmentTransaction transaction) {
        for (int i = 0; i < stacks.size(); i++) {
            if (i != currentTab && stacks.get(i).isEmpty()) {
                addRoot(transaction, i);
                cover(transaction, top(i).fragment, true);
            }
        }
    }

    /** Takes a fragment off the screen as the strategy says for a tab switch or a push. */
    private void cover(FragmentTransaction transaction, Fragment fragment, boolean onSwitch) {
        boolean hide = hideStrategy == HIDE
                || (hideStrategy == DETACH_ON_NAVIGATE_HIDE_ON_SWITCH && onSwitch);
        if (hide) {
            transaction.hide(fragment);
        } else {
            transaction.detach(fragment);
        }
    }

    /**
     * Puts a covered fragment back on the screen. It may have been hidden or detached, so both
     * are undone; the manager ignores the one that doesn't apply.
     */
    private void reveal(FragmentTransaction transaction, Fragment fragment) {
        transaction.attach(fragment);
        transaction.show(fragment);
    }

    private Entry top(int index) {
        if (index < 0 || index >= stacks.size()) {
            return null;
        }
        List<Entry> stack = stacks.get(index);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private String nextTag(int index) {
        return "fragnav_" + index + "_" + (tagCount++);
    }

    private void checkTab(int index) {
        if (index < 0 || index >= stacks.size()) {
            throw new IndexOutOfBoundsException("Tab " + index + " of " + stacks.size());
        }
    }

    /**
     * Transactions are committed even after the state is saved: the stacks above already hold
     * the change, and a lost commit would leave them and the screen apart.
     */
    private void commit(FragmentTransaction transaction) {
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            logError("Fragment transaction failed", e);
        }
    }

    private void logError(String message, Throwable throwable) {
        if (logger != null) {
            logger.error(message, throwable);
        }
    }
}
