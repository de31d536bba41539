// Replacement of B4A's XUI library: B4XView over Android views, XUI, B4XFont and B4XBitmap.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ConcreteViewWrapper view() {
        ConcreteViewWrapper c = new ConcreteViewWrapper();
        c.setObject((View) getObject());
        return c;
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public void AddView(View v, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(v, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, height));
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper b = new B4XViewWrapper();
        b.setObject(((ViewGroup) getObject()).getChildAt(index));
        return b;
    }

    public B4XViewWrapper getParent() {
        B4XViewWrapper b = new B4XViewWrapper();
        b.setObject(((View) getObject()).getParent());
        return b;
    }

    public int getLeft() {
        return view().getLeft();
    }

    public int getTop() {
        return view().getTop();
    }

    public int getWidth() {
        return view().getWidth();
    }

    public int getHeight() {
        return view().getHeight();
    }

    public void setLeft(int left) {
        view().setLeft(left);
    }

    public void setTop(int top) {
        view().setTop(top);
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        view().SetLayoutAnimated(duration, left, top, width, height);
    }

    public void setColor(int color) {
        view().setColor(color);
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, (ViewGroup) getObject(), getWidth(), getHeight());
    }

    /**
     * Only Color_Red and these two methods; B4A's XUI has many more color constants and methods.
     */
    public static class XUI {
        public static final int Color_Red = 0xFFFF0000;

        /** A panel in the context of the activity in front. */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba.getActivityBA(), eventName);
            B4XViewWrapper b = new B4XViewWrapper();
            b.setObject(p.getObject());
            return b;
        }

        public static B4XFont CreateMaterialIcons(float size) {
            return new B4XFont(TypefaceWrapper.getMATERIALICONS(), size);
        }
    }

    public static class B4XFont {
        public final Typeface typeface;
        public final float size;

        public B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }
    }

    /**
     * Unlike B4A's B4XBitmap, this class has no members of its own, such as Width, Height or
     * Resize.
     */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
