/*
 * Fixes the ordering ComparatorBuilder builds for SortedListItemManager view models: classes
 * ranked by setGeneralOrder, a per-class comparator for two items of one class, and a tie for
 * everything else.
 */
package com.github.quarenia.modularadapter.itemmanager.sortedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Comparator;

import org.junit.Test;

public class ComparatorBuilderTest {

    static class Header implements SortedListItemManager.ViewModel {
        final int rank;

        Header(int rank) {
            this.rank = rank;
        }
    }

    static class Row implements SortedListItemManager.ViewModel {
        final String name;

        Row(String name) {
            this.name = name;
        }
    }

    static class Footer implements SortedListItemManager.ViewModel {
    }

    @Test
    public void ordersByClassThenWithinEachClass() {
        Comparator<SortedListItemManager.ViewModel> comparator = new ComparatorBuilder<>()
                .setGeneralOrder(Header.class, Row.class)
                .setOrderForModel(Row.class, Comparator.comparing((Row row) -> row.name))
                .build();
        assertTrue(comparator.compare(new Header(9), new Row("a")) < 0);
        assertTrue(comparator.compare(new Row("a"), new Header(9)) > 0);
        assertTrue(comparator.compare(new Row("a"), new Row("b")) < 0);
        // Header has no comparator of its own, so two headers are equal whatever their rank;
        // Footer is not in the general order, so it ties with a Row.
        assertEquals(0, comparator.compare(new Header(1), new Header(2)));
        assertEquals(0, comparator.compare(new Footer(), new Row("a")));
    }

    @Test
    public void theFirstRuleThatAcceptsAPairDecidesIt() {
        Comparator<SortedListItemManager.ViewModel> comparator = new ComparatorBuilder<>()
                .setOrderForModel(Header.class, Comparator.comparingInt((Header header) -> header.rank))
                .setOrderForModel(Header.class, Comparator.comparingInt((Header header) -> -header.rank))
                .build();
        // Ranks 1 and 2 give a negative result only under the first, ascending rule, so the rule
        // registered first decides pairs of that class.
        assertTrue(comparator.compare(new Header(1), new Header(2)) < 0);
    }
}
