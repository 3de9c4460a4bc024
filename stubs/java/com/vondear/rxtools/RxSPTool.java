// Stand-in for RxTools' RxSPTool (com.vondear.rxtools), which no registry serves: stores a string
// in the shared preferences file "RxSPTool".
package com.vondear.rxtools;

import android.content.Context;

public class RxSPTool {

    private static final String NAME = "RxSPTool";

    public static void putContent(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
