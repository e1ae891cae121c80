package people;

import androidx.fragment.app.Fragment;

/** The home screen's people tab, which the home view keeps a slot for. */
public class PeopleFragment extends Fragment {
}
