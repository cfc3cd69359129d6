package android.pattern.util;

import android.pattern.AlphabetInfo;

import java.util.Comparator;

/**
 * Orders items by their sort letters: "@" first, then A to Z, and "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<AlphabetInfo> {

    @Override
    public int compare(AlphabetInfo o1, AlphabetInfo o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if ("@".equals(l1) || "#".equals(l2)) {
            return -1;
        }
        if ("#".equals(l1) || "@".equals(l2)) {
            return 1;
        }
        return l1.compareTo(l2);
    }
}
