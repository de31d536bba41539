// Replacement of the B4A runtime: List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    @Override
    public Object Get(int index) {
        return getObject().get(index);
    }

    @Override
    public int getSize() {
        return getObject().size();
    }

    /** Sorts items of a B4A Type by the value of one of its public fields. */
    public void SortType(String fieldName, final boolean ascending) throws Exception {
        if (getSize() == 0)
            return;
        final Field f = Get(0).getClass().getField(fieldName);
        Collections.sort(getObject(), new Comparator<Object>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(Object a, Object b) {
                try {
                    int c = ((Comparable) f.get(a)).compareTo(f.get(b));
                    return ascending ? c : -c;
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
