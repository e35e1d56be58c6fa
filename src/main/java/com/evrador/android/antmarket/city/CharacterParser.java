/*
 * Converts strings to pinyin one char at a time, reusing one output format set up once in the
 * private constructor.
 */
package com.evrador.android.antmarket.city;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into its pinyin, through pinyin4j.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * Each Chinese character becomes its first reading, lower case and without tone; any other
     * character stays as it is. "北京" gives "beijing".
     */
    public String getSelling(String chs) {
        StringBuilder pinyin = new StringBuilder();
        // chs must not be null; an empty string gives an empty result.
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a char that is not a Chinese character, which the
                // append below keeps as it is.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Lower case with no tone is a valid format combination, so this is treated as a
                // program error, not bad input.
                throw new IllegalStateException(e);
            }
            // No separator is added between syllables, and a reading array of length zero is
            // handled like null.
            pinyin.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        return pinyin.toString();
    }
}
