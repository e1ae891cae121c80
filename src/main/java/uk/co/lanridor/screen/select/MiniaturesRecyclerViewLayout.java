/*
 * Shows a horizontal strip of selected miniatures. The constructor inflates view_miniatures_list
 * into this LinearLayout, binds its children and gives the recycler an ItemAdapter over
 * selectedElements, and getSelectedElements returns that same list object.
 */
package uk.co.lanridor.screen.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ItemAdapter;
import app.ui.base.ItemClickListener;
import app.util2.DelegatingAdapter;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalia.domain.common.BaseModel;

import java.util.ArrayList;

import uk.co.lanridor.R;

public class MiniaturesRecyclerViewLayout extends LinearLayout {
    @BindView(R.id.miniaturesRecyclerView)
    RecyclerView miniaturesRecyclerView;
    @BindView(R.id.miniaturesLayout)
    LinearLayout miniaturesLayout;
    @BindDimen(R.dimen.scaled_91dp)
    int layoutHeight;

    /**
     * A raw ArrayList shared with the adapter; getSelectedElements returns it as
     * ArrayList<BaseModel> through an unchecked conversion.
     */
    public final ArrayList selectedElements = new ArrayList();

    public ItemClickListener itemClickListener;

    public MiniaturesRecyclerViewLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Interpolators and display metrics are created twice but not kept
        new LinearInterpolator();
        new DecelerateInterpolator();
        getContext().getResources().getDisplayMetrics();
        new LinearInterpolator();
        new DecelerateInterpolator();
        getContext().getResources().getDisplayMetrics();
        final DelegatingAdapter delegatingAdapter = new DelegatingAdapter(2, this);
        ItemAdapter selectedModelAdapter = new ItemAdapter(delegatingAdapter, selectedElements);

        // Inflation has to come before ButterKnife.bind, which looks up the bound ids among this
        // view's children; binding first would not find them.
        View.inflate(getContext(), R.layout.view_miniatures_list, this);
        ButterKnife.bind(this, this);

        // The adapter and layout manager can only be set after bind, since miniaturesRecyclerView
        // is null until then.
        miniaturesRecyclerView.setAdapter(selectedModelAdapter);
        getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
        miniaturesRecyclerView.setLayoutManager(layoutManager);
    }

    public ArrayList<BaseModel> getSelectedElements() {
        return selectedElements;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
