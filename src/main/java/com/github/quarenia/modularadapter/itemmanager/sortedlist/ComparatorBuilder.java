package com.github.quarenia.modularadapter.itemmanager.sortedlist;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ComparatorBuilder<T extends SortedListItemManager.ViewModel> {

    interface a {
        boolean a(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem);
        int b(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem);
    }

    /**
     * Rules are kept in the order they were added, and the built comparator tries them in that
     * order, so earlier rules win.
     */
    final List<a> a = new ArrayList<>();

    @SafeVarargs
    public final ComparatorBuilder<T> setGeneralOrder(@NonNull Class<? extends T>... models) {
        // A single class gives no relative order, so fewer than two classes adds no rule.
        if (models.length > 1) {
            a.add(new e(models));
        }
        return this;
    }

    public final <M extends T> ComparatorBuilder<T> setOrderForModel(@NonNull Class<M> model, @NonNull Comparator<M> comparator) {
        a.add(new f(model, comparator));
        return this;
    }

    /**
     * The comparator holds this builder rather than a copy of its rules, so rules added after
     * build still change its results.
     */
    public final Comparator<T> build() {
        @SuppressWarnings("unchecked")
        final Comparator<T> comparator = (Comparator<T>) c.a(this);
        return comparator;
    }
}
