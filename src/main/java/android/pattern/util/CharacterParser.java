package android.pattern.util;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into pinyin, e.g. "张三" into "zhangsan". Other characters are kept.
 */
public class CharacterParser {

    private static CharacterParser sInstance;

    private final Transliterator mTransliterator;

    private CharacterParser() {
        mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * Returns the pinyin spelling of text without tone marks or spaces between syllables.
     */
    public String getSelling(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                builder.append(mTransliterator.transliterate(String.valueOf(c)).trim().toLowerCase());
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
