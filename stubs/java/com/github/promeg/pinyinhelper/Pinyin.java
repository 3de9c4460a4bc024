// Stand-in for TinyPinyin's Pinyin (com.github.promeg:tinypinyin), which no registry serves.
// Hands each character on to pinyin4j (upper case, no tone, ü as V); words of the dictionaries
// registered with init take their given readings, the longest match first.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static volatile Config config = new Config();

    private Pinyin() {
    }

    /** Replaces the dictionaries of any earlier init. */
    public static void init(Config newConfig) {
        config = newConfig == null ? new Config() : newConfig;
    }

    public static Config newConfig() {
        return new Config();
    }

    /** The readings of the characters of str joined by separator; other characters stay as they are. */
    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        Config c = config;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] readings = null;
            int len = Math.min(c.maxWordLength, str.length() - i);
            for (; len > 0 && readings == null; len--) {
                readings = c.words.get(str.substring(i, i + len));
            }
            if (readings == null) {
                readings = new String[]{reading(str.charAt(i))};
                len = 0;
            }
            i += len + 1;
            for (String r : readings) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(r);
            }
        }
        return sb.toString();
    }

    private static String reading(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return all == null || all.length == 0 ? String.valueOf(c) : all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }

    public static final class Config {
        final Map<String, String[]> words = new HashMap<>();
        int maxWordLength;

        Config() {
        }

        public Config with(PinyinMapDict dict) {
            if (dict != null && dict.mapping() != null) {
                for (Map.Entry<String, String[]> e : dict.mapping().entrySet()) {
                    words.put(e.getKey(), e.getValue());
                    maxWordLength = Math.max(maxWordLength, e.getKey().length());
                }
            }
            return this;
        }
    }
}
