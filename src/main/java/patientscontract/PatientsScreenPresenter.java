package patientscontract;

/** The patients tab's presenter as the home screen sees it: told when its page is shown and left. */
public interface PatientsScreenPresenter {

    void onPageShown();

    void onPageHidden();
}
