package teamdetails;

/**
 * The public team details screen as its activity and presenter hold it;
 * PublicTeamDetailsActivity.PublicTeamDetailsView implements it and callers cast to that view.
 */
public interface TeamDetailsView {
}
