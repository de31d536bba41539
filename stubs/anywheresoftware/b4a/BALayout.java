// Replacement of B4A's BALayout: a ViewGroup that places each child at absolute coordinates.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    public BALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDeviceScale(float scale) {
        anywheresoftware.b4a.keywords.Common.Density = scale;
    }

    /** Layout XML gives each child's place with android:layout_x / android:layout_y (dip). */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams lp = new LayoutParams(dim(attrs, "layout_x"), dim(attrs, "layout_y"), dim(attrs, "layout_width"), dim(attrs, "layout_height"));
        lp.bottomMargin = dim(attrs, "layout_marginBottom");
        return lp;
    }

    private int dim(AttributeSet attrs, String name) {
        String v = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", name);
        if (v == null)
            return 0;
        if (v.equals("match_parent") || v.equals("fill_parent"))
            return -1;
        if (v.equals("wrap_content"))
            return -2;
        String n = v.replaceAll("[a-z]+$", "");
        float f = Float.parseFloat(n);
        return v.endsWith("px") || n.equals(v) ? (int) f : (int) (f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, -1, -1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            int cw = lp.width >= 0 ? lp.width : w, ch = lp.height >= 0 ? lp.height : h;
            c.measure(MeasureSpec.makeMeasureSpec(cw, lp.width == -2 ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, lp.height == -2 ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int left = 0, top = 0;
            if (c.getLayoutParams() instanceof LayoutParams) {
                left = ((LayoutParams) c.getLayoutParams()).left;
                top = ((LayoutParams) c.getLayoutParams()).top;
            }
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;
        /** Space left under a view whose height is match_parent. */
        public int bottomMargin;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }
}
