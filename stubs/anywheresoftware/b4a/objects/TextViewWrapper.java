// Replacement of the B4A runtime: base of Label and Button wrappers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Each property passes straight to the wrapped TextView; setEllipsize takes only
 * TextUtils.TruncateAt constant names.
 */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setTypeface(Typeface tf) {
        getObject().setTypeface(tf);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setEllipsize(String where) {
        getObject().setEllipsize(TextUtils.TruncateAt.valueOf(where));
    }
}
