package app.adapter;

import a.b.g.a.C;
import a.b.g.a.c_2;
import a.b.g.a.j;
import a.b.g.a.p;
import a.b.g.a.w;
import a.b.g.j.n;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends n {

    public final p fragmentManager;
    public C currentTransaction = null;
    public j currentPrimary = null;

    /**
     * The adapter's size comes from fragments, but a(int) reads titles at the same position, so
     * titles must hold at least as many entries as fragments.
     */
    public final List<j> fragments;
    public final List<String> titles;

    public FragmentTabAdapter(p fm) {
        this.fragmentManager = fm;

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // The transaction is created lazily and shared by every call until a(ViewGroup) runs it
        // and resets it to null.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.a();
        }
        currentTransaction.b((j) object);
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        j fragment = (j)object;
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.d(false);
                currentPrimary.e(false);
            }
            fragment.d(true);
            fragment.e(true);
            currentPrimary = (j)object;
        }
    }

    @Override
    public void a(ViewGroup container) {
        C transaction = this.currentTransaction;
        if (transaction != null) {
            // executes the pending transaction right away
            c_2 record = (c_2) transaction;
            if (record.i) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            w manager = record.a_5;
            if (manager.q != null && !manager.x) {
                manager.c(true);
                if (record.a(manager.A, manager.B)) {
                    manager.f = true;
                    try {
                        manager.c(manager.A, manager.B);
                    } finally {
                        manager.g();
                    }
                }
                manager.o();
                manager.e();
            }
            // Cleared so that the next call starts a fresh transaction instead of reusing one that
            // has already run.
            currentTransaction = null;
        }
    }

    @Override
    public boolean a(View view, Object object) {
        return ((j) object).K == view;
    }

    /**
     * No state is saved, and the matching restore method ignores its input.
     */
    @Override
    public Parcelable b() {
        return null;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Object a(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.a();
        }

        final long itemId = position;
        final String name = makeFragmentName(container.getId(), itemId);
        // A fragment found under the generated tag is reused. Only otherwise is the list entry
        // added, under the same name so a later lookup finds it.
        j fragment = fragmentManager.a(name);

        if (fragment != null) {
            currentTransaction.a(fragment);
        } else {
            fragment = fragments.get(position);
            ((c_2) currentTransaction).a(container.getId(),
                    fragment,
                    makeFragmentName(container.getId(), itemId), 1);
        }
        // Every fragment except the current primary gets d(false) and e(false); b(...) switches
        // these to true for the new primary and back for the old one.
        if (fragment != currentPrimary) {
            fragment.d(false);
            fragment.e(false);
        }
        return fragment;
    }

    /**
     * Example: view id 42 and position 3 give "android:switcher:42:3", which ties a fragment to
     * one container and position.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public void b(ViewGroup container) {
        // The tag built by makeFragmentName embeds the container id, so a container without an id
        // is rejected.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
}
