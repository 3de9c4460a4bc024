// Stand-in for TinyPinyin's PinyinMapDict, which no registry serves: a word dictionary given as
// a map from a word to the readings of its characters, registered with Pinyin.Config.with.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public abstract class PinyinMapDict {

    public abstract Map<String, String[]> mapping();
}
