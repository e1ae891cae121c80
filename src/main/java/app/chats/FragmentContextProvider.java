/*
 * Factory that wraps a Context from the fragment into a value through AppUtils.parametersOf,
 * choosing the Context by the kind fixed at construction. Kinds 0 through 4 use requireContext(),
 * and every other kind uses requireActivity().
 */
package app.chats;

import android.content.Context;

import app.support2.AppUtils;

import functions.Factory;

public final class FragmentContextProvider implements Factory {
    public final int kind;
    public final ChatsListFragment fragment;

    public FragmentContextProvider(ChatsListFragment chatsListFragment, int i) {
        this.kind = i;
        this.fragment = chatsListFragment;
    }

    @Override
    public final Object invoke() {
        Context context;
        ChatsListFragment chatsListFragment = this.fragment;
        // All five numbered cases do the same thing, so the only distinction that matters is
        // whether kind is between 0 and 4.
        switch (this.kind) {
            case 0:
                String str = ChatsListFragment.TAG;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so invoke must run only while it is attached.
                context = chatsListFragment.requireContext();
                return AppUtils.parametersOf(context);
            case 1:
                String str2 = ChatsListFragment.TAG;
                context = chatsListFragment.requireContext();
                return AppUtils.parametersOf(context);
            case 2:
                String str3 = ChatsListFragment.TAG;
                context = chatsListFragment.requireContext();
                return AppUtils.parametersOf(context);
            case 3:
                String str4 = ChatsListFragment.TAG;
                context = chatsListFragment.requireContext();
                return AppUtils.parametersOf(context);
            case 4:
                String str5 = ChatsListFragment.TAG;
                context = chatsListFragment.requireContext();
                return AppUtils.parametersOf(context);
            default:
                String str6 = ChatsListFragment.TAG;
                // Any kind outside 0 to 4, such as 5, ends up here and passes the hosting
                // activity, which is also a Context. requireActivity also throws when there is no
                // activity.
                context = chatsListFragment.requireActivity();
                return AppUtils.parametersOf(context);
        }
    }
}
