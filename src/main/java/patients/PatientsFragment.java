package patients;

import androidx.fragment.app.Fragment;

/** The home screen's patients tab; the home pager tells its presenter when the page is shown and left. */
public class PatientsFragment extends Fragment {

    public PatientsPresenter presenter = new PatientsPresenter();
}
