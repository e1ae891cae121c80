/*
 * Supplies a value on demand, with kind choosing how the single target object is read. The options
 * are a fragment's arguments, a scope for a type parameter, a set of member results for all names,
 * the target list itself, or a new array sized to the target.
 */
package app.camera.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.melvidor.s_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

import uk.co.lanridor.screen.camera.activity.PhotoTakenFragment;

public final class LambdaSupplier implements or.a_2 {
    public final int kind;
    public final Object target;

    public LambdaSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs the fragment to have arguments and throws IllegalStateException,
                // naming the fragment, when they are null.
                Fragment outer = (PhotoTakenFragment) this.target;
                Bundle arguments = outer.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + outer + " has null arguments");
            case 1:
                fs.h_2 typeParameterScope = (fs.h_2) this.target;
                StringBuilder sb = new StringBuilder();
                sb.append("Scope for type parameter ");
                sb.append(((kotlin.reflect.jvm.internal.impl.name.Name) typeParameterScope.d).asString());
                // The label built from the type parameter's name is passed to i0.f_2.o together
                // with its upper bounds.
                return i0.f_2.o(sb.toString(), ((fs.j) typeParameterScope.q).getUpperBounds());
            case 2:
                s_2 memberScope = (s_2) this.target;
                Set names = (Set) memberScope.e.M.invoke();
                // For every name in the scope's name set, the results of f and c under the
                // non-tracked lookup location go into one HashSet, so equal results appear once.
                Collection collection = new HashSet();
                Iterator iterator = names.iterator();
                while (iterator.hasNext()) {
                    kotlin.reflect.jvm.internal.impl.name.Name name = (kotlin.reflect.jvm.internal.impl.name.Name) iterator.next();
                    NoLookupLocation location = NoLookupLocation.FOR_NON_TRACKED_SCOPE;
                    collection.addAll(memberScope.f(name, location));
                    collection.addAll(memberScope.c(name, location));
                }
                return collection;
            case 3:
                List list = (List) this.target;
                return list;
            default:
                // Any other kind allocates an array with one slot per element of the target array,
                // and every slot is left null.
                return new ga.c_2[((pu.h_2[]) this.target).length];
        }
    }
}
