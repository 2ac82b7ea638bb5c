/*
 * Row holder for WinningBreakdownAdapter that hosts a second list inside each row. The constructor
 * creates a separate PredictionAdapter for each holder on the parent adapter's context, wires it
 * into the row's inner RecyclerView with a vertical linear layout and a divider, then attaches a
 * click listener to the row. Callers fill the inner list through the adapter field.
 */
package app.collector;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmeza.fantasy.views.MyCustomConstraintLayout;

import app.binding2.DialogUpdateAppBinding;

import app.di.DrawableRes;

import decoration.DividerDecoration;
import app.screens.ClickListener;

public final class NestedListViewHolder
extends RecyclerView.ViewHolder {
    public final DialogUpdateAppBinding binding;
    public final WinningBreakdownAdapter parentAdapter;
    public final PredictionAdapter adapter;

    public NestedListViewHolder(WinningBreakdownAdapter winningBreakdownAdapter, DialogUpdateAppBinding dialogUpdateAppBinding) {
        super((MyCustomConstraintLayout)dialogUpdateAppBinding.rootView);
        this.parentAdapter = winningBreakdownAdapter;
        this.binding = dialogUpdateAppBinding;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(winningBreakdownAdapter.getMContext());
        Context context = winningBreakdownAdapter.getMContext();
        this.adapter = new PredictionAdapter(context);
        // layInstallingProgress is used as the inner RecyclerView, and myCustomConstraintLayout6 as the
        // clickable row.
        RecyclerView recyclerView = (RecyclerView)dialogUpdateAppBinding.layInstallingProgress;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.adapter);
        // With no item animator, changes to the inner list are redrawn without animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new DividerDecoration(context, DrawableRes.divider_1));
        // Nested scrolling is off so the inner list does not scroll on its own; it moves with the
        // outer list's row.
        recyclerView.setNestedScrollingEnabled(false);
        MyCustomConstraintLayout myCustomConstraintLayout = dialogUpdateAppBinding.myCustomConstraintLayout6;
        // The listener is built with this holder, so its handler has access to the holder's
        // fields.
        ClickListener clickListener = new ClickListener(this, 1);
        myCustomConstraintLayout.setOnClickListener(clickListener);
    }
}
