/*
 * Checks that CharacterParser turns a name into pinyin and that PinyinComparator then sorts the
 * rows by the sort letters the test assigns.
 */
package android.pattern.util;

import static org.junit.Assert.assertEquals;

import android.pattern.AlphabetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Alphabetised lists (contacts, exhibitors): names are filed under the first letter of their
 * pinyin, "#" for the rest, and sorted A to Z with "#" last.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinComparatorTest {

    @Test
    public void namesSortByPinyinInitialWithHashLast() {
        List<Item> items = new ArrayList<>();
        for (String name : Arrays.asList("张三", "1号展商", "李四", "Apple", "@home")) {
            items.add(new Item(name));
        }
        assertEquals("zhangsan", CharacterParser.getInstance().getSelling("张三"));

        for (Item item : items) {
            // Takes the first character of the pinyin in upper case, for example "zhangsan" gives
            // "Z".
            String first = CharacterParser.getInstance().getSelling(item.mName).substring(0, 1).toUpperCase();
            // Letters and "@" are kept, while anything else, such as the digit that starts "1号展商",
            // becomes "#".
            item.setSortLetters(first.matches("[A-Z@]") ? first : "#");
        }
        Collections.sort(items, new PinyinComparator());

        List<String> names = new ArrayList<>();
        for (Item item : items) {
            names.add(item.mName);
        }
        // The expected order puts "@" before every letter, then A, L and Z, with "#" last.
        assertEquals(Arrays.asList("@home", "Apple", "李四", "张三", "1号展商"), names);
    }

    private static class Item implements AlphabetInfo {
        final String mName;
        String mSortLetters;

        Item(String name) {
            mName = name;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public String getSortLetters() {
            return mSortLetters;
        }

        @Override
        public void setSortLetters(String sortLetters) {
            mSortLetters = sortLetters;
        }
    }
}
