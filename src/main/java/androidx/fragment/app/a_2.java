package androidx.fragment.app;

/**
 * The renamed name of AndroidX's fragment transaction as the chat screens use it: d() adds a
 * fragment into a container, g() commits; hands on to FragmentManager.beginTransaction().
 */
public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    public a_2 d(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public int g() {
        return transaction.commit();
    }
}
