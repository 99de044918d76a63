package com.github.quarenia.modularadapter.itemmanager.sortedlist;

/**
 * General order rule: a pair of items of two different listed classes is ordered by where their
 * classes stand in the list; every other pair is left to later rules.
 */
final class e implements ComparatorBuilder.a {

    private final Class<?>[] a;

    e(Class<?>[] models) {
        a = models;
    }

    private int c(SortedListItemManager.ViewModel item) {
        for (int i = 0; i < a.length; i++) {
            if (a[i].isInstance(item)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean a(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        int previous = c(previousItem);
        int next = c(newItem);
        return previous >= 0 && next >= 0 && previous != next;
    }

    @Override
    public int b(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        return Integer.compare(c(previousItem), c(newItem));
    }
}
