package com.github.quarenia.modularadapter.itemmanager.sortedlist;

/**
 * Item manager that keeps its view models sorted by a comparator from ComparatorBuilder.
 */
public class SortedListItemManager {

    public interface ViewModel {
    }
}
