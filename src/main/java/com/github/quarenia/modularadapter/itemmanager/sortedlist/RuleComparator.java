/*
 * Merges a ComparatorBuilder's rules into one Comparator of view models, trying them in the order
 * builder.rules yields them.
 */
package com.github.quarenia.modularadapter.itemmanager.sortedlist;

import java.util.Comparator;

final class RuleComparator implements Comparator<SortedListItemManager.ViewModel> {

    public static Comparator<SortedListItemManager.ViewModel> create(ComparatorBuilder<?> builder) {
        return new RuleComparator(builder);
    }

    private final ComparatorBuilder<?> builder;

    private RuleComparator(ComparatorBuilder<?> builder) {
        this.builder = builder;
    }

    @Override
    public int compare(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        // The first rule that applies to the pair decides the result, and later rules are never
        // consulted.
        for (ComparatorBuilder.Rule rule : builder.rules) {
            if (rule.appliesTo(previousItem, newItem)) {
                return rule.compare(previousItem, newItem);
            }
        }
        // No rule applied, so the pair counts as equal; two items of one class, which
        // GeneralOrderRule skips, end up here when no ModelOrderRule covers that class.
        return 0;
    }
}
