package android.pattern;

/**
 * An item of an alphabetised list: its name and the letter it is filed under ("#" when the name
 * starts with no letter).
 */
public interface AlphabetInfo {

    String getName();

    String getSortLetters();

    void setSortLetters(String sortLetters);
}
