package com.github.quarenia.modularadapter.itemmanager.sortedlist;

import java.util.Comparator;

final class c implements Comparator<SortedListItemManager.ViewModel> {

    public static Comparator<SortedListItemManager.ViewModel> a(ComparatorBuilder<?> builder) {
        return new c(builder);
    }

    private final ComparatorBuilder<?> a;

    private c(ComparatorBuilder<?> comparatorBuilder) {
        a = comparatorBuilder;
    }

    @Override
    public int compare(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        // The first rule whose a accepts the pair decides the result, and later rules are never
        // consulted.
        for (ComparatorBuilder.a rule : a.a) {
            if (rule.a(previousItem, newItem)) {
                return rule.b(previousItem, newItem);
            }
        }
        // When no rule matches, the pair counts as equal.
        return 0;
    }
}
