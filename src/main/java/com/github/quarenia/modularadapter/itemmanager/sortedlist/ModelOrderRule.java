package com.github.quarenia.modularadapter.itemmanager.sortedlist;

import java.util.Comparator;

/**
 * Per-class rule: a pair whose items are both of the class is ordered by the class's comparator.
 */
final class ModelOrderRule<M> implements ComparatorBuilder.Rule {

    private final Class<M> model;
    private final Comparator<M> comparator;

    ModelOrderRule(Class<M> model, Comparator<M> comparator) {
        this.model = model;
        this.comparator = comparator;
    }

    @Override
    public boolean appliesTo(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        return model.isInstance(previousItem) && model.isInstance(newItem);
    }

    @Override
    public int compare(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        return comparator.compare(model.cast(previousItem), model.cast(newItem));
    }
}
