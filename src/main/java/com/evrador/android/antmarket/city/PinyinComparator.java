/*
 * Compares rows only by their sort letters, which must not be null.
 */
package com.evrador.android.antmarket.city;

import java.util.Comparator;

/**
 * Orders by sort letter, A to Z, with "#" after every letter.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            // Boolean.compare puts false before true, so a plain letter sorts first and two # rows
            // tie at 0.
            return Boolean.compare(other1, other2);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
