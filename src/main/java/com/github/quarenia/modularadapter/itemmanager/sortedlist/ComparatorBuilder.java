/*
 * Collects ordering rules for view models in a list, in the order they are added, and hands the
 * builder to RuleComparator.create to produce a Comparator. Each setter returns the builder, so
 * calls can be chained.
 */
package com.github.quarenia.modularadapter.itemmanager.sortedlist;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ComparatorBuilder<T extends SortedListItemManager.ViewModel> {

    interface Rule {
        boolean appliesTo(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem);
        int compare(SortedListItemManager.ViewModel previousItem, SortedListItemManager.ViewModel newItem);
    }

    final List<Rule> rules = new ArrayList<>();

    @SafeVarargs
    public final ComparatorBuilder<T> setGeneralOrder(@NonNull Class<? extends T>... models) {
        // A general order with zero or one class adds no rule, since a single class gives nothing
        // to order against.
        if (models.length > 1) {
            rules.add(new GeneralOrderRule(models));
        }
        return this;
    }

    public final <M extends T> ComparatorBuilder<T> setOrderForModel(@NonNull Class<M> model, @NonNull Comparator<M> comparator) {
        rules.add(new ModelOrderRule(model, comparator));
        return this;
    }

    public final Comparator<T> build() {
        @SuppressWarnings("unchecked")
        final Comparator<T> comparator = (Comparator<T>) RuleComparator.create(this);
        return comparator;
    }
}
