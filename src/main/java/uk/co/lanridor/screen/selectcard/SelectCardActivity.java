/*
 * Shows a list of cards, from which one is picked for sharing and returned as the activity result.
 * onCreate builds a SelectCardView that binds the widgets, creates the presenter with a
 * LoadCardsUseCase, and sets up the toolbar, the list and a scroll observer. The presenter starts
 * on every resume and stops on every pause, and onDestroy removes the scroll listeners and
 * releases both binders. The view implements ChatLoadCallback, so load results replace the cards
 * list behind the adapter; a confirmed share ends through finishWithCard.
 */
package uk.co.lanridor.screen.selectcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ItemAdapter;
import app.chat.ui.BaseActivity;
import app.chat.ui.ChatLoadCallback;
import paging.FilesLoadObserver;
import presenter.SelectCardPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtalia.api.common.model.card.CardModel;

import java.util.ArrayList;
import java.util.List;

import nz.k;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.cards.LoadCardsUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public class SelectCardActivity extends BaseActivity {

  public static final int DEFAULT_FLAGS = 0;

  public SelectCardView selectCardView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before SelectCardView is built, because its constructor binds
    // widgets from the window's decor view.
    setContentView(R.layout.activity_select);
    selectCardView = new SelectCardView();
  }

  @Override
  public final void onDestroy() {
    SelectCardView view = selectCardView;
    // Scroll listeners are removed before unbind nulls recyclerView, since the call needs that
    // field.
    view.recyclerView.clearOnScrollListeners();
    view.unbinder.unbind();
    view.errorHelper.unbind();
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    selectCardView.presenter.stop();
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    selectCardView.presenter.start();
  }

  public class SelectCardView implements ChatLoadCallback {
    @BindView(android.R.id.content)
    View rootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.searchNoResultContainer)
    LinearLayout searchNoResultContainer;
    @BindView(R.id.noDataWithButtonContainer)
    LinearLayout noDataWithButtonContainer;
    @BindView(R.id.noDataWithButtonContainerText)
    TextView noDataWithButtonContainerText;
    @BindView(R.id.noDataWithButtonContainerButton)
    Button noDataWithButtonContainerButton;
    public final Unbinder unbinder;
    public final SelectCardPresenter presenter;
    public final ArrayList cards = new ArrayList();
    public final ItemAdapter adapter;
    public final ErrorHelper errorHelper;

    public SelectCardView() {
      // The adapter shares the cards list, which onMessagesLoaded changes in place before it
      // notifies the adapter.
      adapter = new ItemAdapter(new CardAdapterDelegate(this), cards);
      BackendRepositoryComponent component =
          ((LanriDor) getApplication()).getBackendRepositoryComponent();
      KeepSessionUseCase ksuc =
          ((LanriDor) getApplication()).getSessionComponent().keepSessionUseCase();
      k.k(ksuc);
      Cards cards = component.cards();
      k.k(cards);
      LoadCardsUseCase loadCardsUseCase = new LoadCardsUseCase(ksuc,
          cards,
          null, null);
      this.presenter = new SelectCardPresenter(this,
          loadCardsUseCase);
      // Binding has to happen here, because toolbar, recyclerView and rootView are read in the
      // lines below.
      this.unbinder = ButterKnife.bind(this, getWindow().getDecorView());

      SelectCardActivity.this.A(toolbar);

      SelectCardActivity.this.z().e0(true);
      setTitleResource(R.string.select_patient_card_title);
      SelectCardActivity.this.z().h0();
      recyclerView.setAdapter(adapter);
      LinearLayoutManager lm = new LinearLayoutManager(recyclerView.getContext());
      recyclerView.setLayoutManager(lm);
      // The scroll observer receives the layout manager, the presenter and the value 2.
      recyclerView.addOnScrollListener(
          new FilesLoadObserver(lm,
              presenter, 2));
      // This CardActionCallbacks wraps the view itself, which is the type onRetryClicked casts
      // outer to.
      errorHelper =
          new ErrorHelper(SelectCardActivity.this, rootView,
              new CardActionCallbacks(this));
    }

    @Override
    public void onMessagesLoaded(List cardModels, int scrollToLast) {
      // Each load replaces the whole list instead of adding to it, and scrollToLast is not read.
      this.cards.clear();
      this.cards.addAll(cardModels);
      adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollToEnd() {
      // Shows the empty-state container with HTML text whose links can be clicked, and hides its
      // button.
      noDataWithButtonContainer.setVisibility(View.VISIBLE);
      noDataWithButtonContainerText.setText(Html.fromHtml(getString(R.string.home_no_cards_top)));
      noDataWithButtonContainerText.setMovementMethod(LinkMovementMethod.getInstance());
      noDataWithButtonContainerButton.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
      // onEmpty and onSent both hide any error and show the progress bar.
      errorHelper.hideError();
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSent() {
      errorHelper.hideError();
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSendError(Throwable throwable) {
      errorHelper.showError("SelectCardActivity", throwable);
    }

    @Override
    public void onTyping() {
      //not used
    }

    @Override
    public void onTypingStopped() {
      //not used
    }

    @Override
    public void onRetry() {
      // onRetry and onLoadStarted both hide the progress bar.
      progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStarted() {
      progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError(Throwable throwable) {
      ErrorHelper.showErrorSnackbar("SelectCardActivity", rootView, SelectCardActivity.this, throwable);
    }

    @Override
    public void onDetach2() {
      // Hides the empty-state container shown by onScrollToEnd.
      noDataWithButtonContainer.setVisibility(View.GONE);
    }

    public SelectCardActivity getActivity() {
      return SelectCardActivity.this;
    }

    @Override
    public void onRefreshStarted() {
    }

    @Override
    public void onRefreshFinished() {
    }

    /**
     * Finishes with Activity.RESULT_OK. The card's patient must be non-null, since its fields
     * are read for the extras.
     */
    public static void finishWithCard(SelectCardView view, CardModel card) {
      Intent intent = new Intent();
      // The card goes back both as the whole object and as its id and title, along with three
      // fields of its patient.
      intent.putExtra("EXTRA_CARD_ID", card.getId());
      intent.putExtra("EXTRA_CARD", card);
      intent.putExtra("EXTRA_CARD_TITLE", card.getTitle());
      intent.putExtra("EXTRA_PATIENT_DOB", card.getPatient().getDob());
      intent.putExtra("EXTRA_PATIENT_GENDER", card.getPatient().getGender());
      intent.putExtra("EXTRA_PATIENT_IDENTIFICATOR", card.getPatient().getPatientIdentificator());
      Activity activity = view.getActivity();
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }

  }

}
