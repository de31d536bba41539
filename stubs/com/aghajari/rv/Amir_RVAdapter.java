// Replacement of the Amir_RecyclerView B4A library: the adapter raises <event>_getitemcount,
// <event>_oncreateviewholder(Panel, viewType) and <event>_onbindviewholder(Panel, position).
package com.aghajari.rv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class Amir_RVAdapter extends AbsObjectWrapper<Amir_RVAdapter.Adapter> {
    public void Initialize(BA ba, String eventName, int loopMode) {
        setObject(new Adapter(ba, eventName.toLowerCase(BA.cul)));
    }

    public void NotifyDataSetChanged() {
        getObject().notifyDataSetChanged();
    }

    public static class Adapter extends RecyclerView.Adapter<Holder> {
        private final BA ba;
        private final String event;

        Adapter(BA ba, String event) {
            this.ba = ba;
            this.event = event;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, "");
            RecyclerView rv = (RecyclerView) parent;
            int span = rv.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) rv.getLayoutManager()).getSpanCount() : 1;
            p.getObject().setLayoutParams(new RecyclerView.LayoutParams(parent.getLayoutParams().width / span, 0));
            ba.raiseEvent2(null, true, event + "_oncreateviewholder", false, p, viewType);
            return new Holder(p);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ba.raiseEvent2(null, true, event + "_onbindviewholder", false, holder.panel, position);
        }

        @Override
        public int getItemCount() {
            Object n = ba.raiseEvent2(null, true, event + "_getitemcount", false);
            return n == null ? 0 : ((Number) n).intValue();
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final PanelWrapper panel;

        Holder(PanelWrapper panel) {
            super(panel.getObject());
            this.panel = panel;
        }
    }
}
