/*
 * Builds the string with pinyin4j one char at a time into a StringBuilder. A char that cannot be
 * converted falls back to itself, so one odd character does not stop the rest of the name.
 */
package cn.melnonix.team.demo.CitySelect.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a name in pinyin, lower case and without tones; other characters stay as they are.
 */
public class PinyinUtils {

    public static String getPinYin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        // A null name throws here; an empty name gives an empty string.
        for (char c : name.toCharArray()) {
            try {
                String[] spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // A null result means the char has no pinyin, such as a digit or Latin letter, and
                // that char is lower-cased, so "A1" gives "a1". A char with several readings takes
                // the first one.
                pinyin.append(spellings == null ? String.valueOf(c).toLowerCase() : spellings[0]);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Reached only when the case and tone settings form an invalid combination; the
                // char is then appended unchanged, not lower-cased.
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
