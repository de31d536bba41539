// Replacement of the B4A runtime: base of view wrappers. Sizes and positions are those set through the wrapper
// (BALayout.LayoutParams), as in B4A, so they are known before the layout pass.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Initialize only keeps the BA; innerInitialize sets the view and hooks its click event. Without
 * LayoutParams, setWidth or setHeight place the view at 0,0.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    /** Creates the view of a wrapper (used by Initialize of the concrete wrappers) and hooks its click event. */
    protected void innerInitialize(BA ba, String eventName, T view) {
        this.ba = ba;
        setObject(view);
        LayoutBuilder.setClickEvent(view, ba, eventName);
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setElevation(float e) {
        getObject().setElevation(e);
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public int getLeft() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
    }

    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setLeft(int left) {
        SetLayout(left, getTop(), getWidth(), getHeight());
    }

    public void setTop(int top) {
        SetLayout(getLeft(), top, getWidth(), getHeight());
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null)
            SetLayout(0, 0, width, getHeight());
        else {
            lp.width = width;
            getObject().setLayoutParams(lp);
        }
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null)
            SetLayout(0, 0, getWidth(), height);
        else {
            lp.height = height;
            getObject().setLayoutParams(lp);
        }
    }

    public void SetLayout(int left, int top, int width, int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams) {
            ((BALayout.LayoutParams) lp).left = left;
            ((BALayout.LayoutParams) lp).top = top;
        } else if (lp == null)
            lp = new BALayout.LayoutParams(left, top, width, height);
        lp.width = width;
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    /** Moves the view to its new place, sliding there over duration ms. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // Unlike B4A, which animates size as well, only the position slides: the new width and
        // height apply at once, and the view is offset by translation back to its old spot and
        // animated to zero.
        int dx = getLeft() - left, dy = getTop() - top;
        SetLayout(left, top, width, height);
        if (duration > 0 && (dx != 0 || dy != 0)) {
            getObject().setTranslationX(dx);
            getObject().setTranslationY(dy);
            getObject().animate().translationX(0).translationY(0).setDuration(duration).start();
        }
    }
}
