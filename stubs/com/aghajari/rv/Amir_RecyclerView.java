// Replacement of the Amir_RecyclerView B4A library over androidx RecyclerView (grid layout).
package com.aghajari.rv;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Amir_RecyclerView extends ViewWrapper<RecyclerView> {
    public static final int LAYOUT_GRID = 2;
    private int layoutType;

    public Builder Initializer(BA ba, String eventName) {
        Initialize(ba, eventName);
        return new Builder(ba);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getObject().setAdapter(adapter);
    }

    public int getLayoutType() {
        return layoutType;
    }

    public Amir_RVAdapter getAdapter2() {
        Amir_RVAdapter a = new Amir_RVAdapter();
        a.setObject((Amir_RVAdapter.Adapter) getObject().getAdapter());
        return a;
    }

    public class Builder {
        private final BA ba;
        private int span = 1;

        Builder(BA ba) {
            this.ba = ba;
        }

        public Builder GridView(int spanCount) {
            span = spanCount;
            layoutType = LAYOUT_GRID;
            return this;
        }

        public void Build() {
            RecyclerView rv = new RecyclerView(ba.context);
            rv.setLayoutManager(new GridLayoutManager(ba.context, span));
            setObject(rv);
        }
    }
}
