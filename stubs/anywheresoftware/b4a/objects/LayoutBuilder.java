// Replacement of the B4A layout loader: inflates res/layout/<name>.xml, binds each view with an id to the
// module's field _<id> (wrappers get the view; custom views are created in the id's place) and raises <id>_click.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;

public class LayoutBuilder {
    public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        // Looks up an Android layout resource, unlike B4A, which loads its own designer layout
        // files from the assets.
        int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", BA.packageName);
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
        parent.addView(root, new BALayout.LayoutParams(0, 0, width, height));
        bind(root, ba, width, height);
    }

    /** Gives match_parent sizes their values (B4A views have fixed sizes) and binds the views. */
    private static void bind(View v, BA ba, int parentWidth, int parentHeight) throws Exception {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams) {
            if (lp.width == -1)
                lp.width = parentWidth - ((BALayout.LayoutParams) lp).left;
            if (lp.height == -1)
                lp.height = parentHeight - ((BALayout.LayoutParams) lp).top - ((BALayout.LayoutParams) lp).bottomMargin;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), ba, lp.width, lp.height);
        }
        if (v.getId() == View.NO_ID)
            return;
        String name = v.getResources().getResourceEntryName(v.getId());
        Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        Field f = findField(module.getClass(), "_" + name.toLowerCase(BA.cul));
        if (f == null || !(ObjectWrapper.class.isAssignableFrom(f.getType()))) {
            setClickEvent(v, ba, name);
            if (f != null)
                createCustomView(f, module, v, ba, name);
            return;
        }
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        ObjectWrapper<Object> w = (ObjectWrapper<Object>) f.get(module);
        if (w == null)
            w = (ObjectWrapper<Object>) f.getType().newInstance();
        if (w instanceof ViewWrapper)
            ((ViewWrapper<?>) w).ba = ba;
        w.setObject(v);
        f.set(module, w);
        setClickEvent(v, ba, name);
    }

    private static Field findField(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().equals(name))
                    return f;
        return null;
    }

    /** The designer custom view: a panel takes the place of the view in the layout, then the class fills it. */
    private static void createCustomView(Field f, Object module, View placeholder, BA ba, String name) throws Exception {
        f.setAccessible(true);
        Object cv = f.get(module);
        if (cv == null)
            cv = f.getType().newInstance();
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        PanelWrapper base = new PanelWrapper();
        base.Initialize(ba, "");
        base.getObject().setId(placeholder.getId());
        parent.addView(base.getObject(), parent.indexOfChild(placeholder), placeholder.getLayoutParams());
        parent.removeView(placeholder);
        LabelWrapper lbl = new LabelWrapper();
        lbl.setObject(placeholder instanceof TextView ? (TextView) placeholder : new TextView(ba.context));
        // This stub passes an empty map as the custom view's properties, whereas B4A passes the
        // properties set in the designer.
        Map props = new Map();
        props.Initialize();
        if (cv instanceof Common.DesignerCustomView) {
            ((Common.DesignerCustomView) cv)._initialize(ba, module.getClass(), name);
            ((Common.DesignerCustomView) cv).DesignerCreateView(base, lbl, props);
        } else {
            cv.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, module.getClass(), name);
            for (java.lang.reflect.Method m : cv.getClass().getMethods())
                if (m.getName().equals("_designercreateview"))
                    m.invoke(cv, m.getParameterTypes()[0] == PanelWrapper.class ? base : base.getObject(), lbl, props);
        }
        f.set(module, cv);
    }

    static void setClickEvent(final View v, final BA ba, String eventName) {
        if (eventName == null || eventName.length() == 0)
            return;
        final String event = eventName.toLowerCase(BA.cul) + "_click";
        if (!ba.subExists(event))
            return;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ba.raiseEvent2(view, false, event, false);
            }
        });
    }
}
