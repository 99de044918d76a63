package com.github.quarenia.modularadapter.itemmanager.sortedlist;

import java.util.Comparator;

/**
 * Per-class rule: a pair whose items are both of the class is ordered by the class's comparator.
 */
final class f<M> implements ComparatorBuilder.a {

    private final Class<M> a;
    private final Comparator<M> b;

    f(Class<M> model, Comparator<M> comparator) {
        a = model;
        b = comparator;
    }

    @Override
    public boolean a(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        return a.isInstance(previousItem) && a.isInstance(newItem);
    }

    @Override
    public int b(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        return b.compare(a.cast(previousItem), a.cast(newItem));
    }
}
