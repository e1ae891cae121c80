package patients;

import patientscontract.PatientsScreenPresenter;

/** Keeps whether the patients page is the one shown, as the home pager reports it. */
public class PatientsPresenter implements PatientsScreenPresenter {

    public boolean pageShown;

    @Override
    public void onPageShown() {
        pageShown = true;
    }

    @Override
    public void onPageHidden() {
        pageShown = false;
    }
}
