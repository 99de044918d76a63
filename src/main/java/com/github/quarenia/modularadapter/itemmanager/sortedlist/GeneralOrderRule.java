package com.github.quarenia.modularadapter.itemmanager.sortedlist;

/**
 * General order rule: a pair of items of two different listed classes is ordered by where their
 * classes stand in the list; every other pair is left to later rules.
 */
final class GeneralOrderRule implements ComparatorBuilder.Rule {

    private final Class<?>[] models;

    GeneralOrderRule(Class<?>[] models) {
        this.models = models;
    }

    private int indexOf(SortedListItemManager.ViewModel item) {
        for (int i = 0; i < models.length; i++) {
            if (models[i].isInstance(item)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean appliesTo(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        int previous = indexOf(previousItem);
        int next = indexOf(newItem);
        return previous >= 0 && next >= 0 && previous != next;
    }

    @Override
    public int compare(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem) {
        return Integer.compare(indexOf(previousItem), indexOf(newItem));
    }
}
