// Replacement of the Amir_RecyclerView B4A library: the height a text takes in a TextView of its width.
package com.aghajari.rv;

import android.text.StaticLayout;
import android.widget.TextView;

public class Amir_RVUtils {
    public float GetTextHeight(TextView tv, CharSequence text) {
        int width = Math.max(1, tv.getLayoutParams() != null && tv.getLayoutParams().width > 0 ? tv.getLayoutParams().width : tv.getWidth());
        StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width).build();
        return l.getHeight() + tv.getPaddingTop() + tv.getPaddingBottom();
    }
}
