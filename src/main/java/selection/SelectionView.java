package selection;

/**
 * The user and team selection screen as its presenter holds it;
 * SelectUserAndTeamActivity.SelectUserAndTeamView implements it and callers cast to that view.
 */
public interface SelectionView extends mvp.PresenterView {
}
