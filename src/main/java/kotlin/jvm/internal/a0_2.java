/*
 * List-backed helper whose int a selects a mode. Items can be appended singly, spread in from
 * arrays and iterables, or added as name=value strings. d scans the list for the first
 * HandlerEntry matching a class. Only mode 2 makes toString print the list; other modes use
 * Object's default.
 */
package kotlin.jvm.internal;

import app.handlers.Handler;
import app.registry.HandlerEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class a0_2 {
    public final int a;
    public ArrayList b;

    /**
     * The byte argument is not read. Only modes 2 and 3 allocate the list here, so with any other
     * mode b stays null and the list methods cannot be used.
     */
    public a0_2(byte b, int i) {
        this.a = i;
        switch (i) {
            case 2:
                this.b = new ArrayList();
                break;
            case 3:
                this.b = new ArrayList();
                break;
            default:
                break;
        }
    }

    public void a(Object item) {
        this.b.add(item);
    }

    /**
     * Null adds nothing, and neither does an empty array. Arrays, Collections, other Iterables and
     * Iterators are copied in order, and any other type throws UnsupportedOperationException.
     */
    public void b(Object obj) {
        ArrayList arrayList = this.b;
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] objArr = (Object[]) obj;
            if (objArr.length > 0) {
                arrayList.ensureCapacity(arrayList.size() + objArr.length);
                Collections.addAll(arrayList, objArr);
                return;
            }
            return;
        }
        if (obj instanceof Collection) {
            arrayList.addAll((Collection) obj);
            return;
        }
        if (obj instanceof Iterable) {
            Iterator it = ((Iterable) obj).iterator();
            while (it.hasNext()) {
                arrayList.add(it.next());
            }
            return;
        }
        if (!(obj instanceof Iterator)) {
            throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
        }
        Iterator it2 = (Iterator) obj;
        while (it2.hasNext()) {
            arrayList.add(it2.next());
        }
    }

    public void c(Object obj, String str) {
        // Stores the pair as one string with the name first, so c(5, "x") adds "x=5".
        this.b.add(str + "=" + obj);
    }

    /**
     * Synchronized linear scan in which every element is cast to HandlerEntry. The first entry
     * whose type is the key or one of its supertypes wins, so insertion order decides between
     * overlapping types. Null means no entry matched.
     */
    public synchronized Handler d(Class key) {
        int size = this.b.size();
        for (int i = 0; i < size; i++) {
            HandlerEntry pair = (HandlerEntry) this.b.get(i);
            if (pair.type.isAssignableFrom(key)) {
                return pair.handler;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.a) {
            case 2:
                return this.b.toString();
            default:
                return super.toString();
        }
    }

    public a0_2(int i) {
        this.a = 0;
        this.b = new ArrayList(i);
    }
}
