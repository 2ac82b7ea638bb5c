/*
 * RecyclerView item holder that keeps the row's generated binding and the PredictionAdapter that
 * created it, so bind code can reach both; the binding root, cast to MyCustomConstraintLayout,
 * becomes the item view.
 */
package app.collector;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmeza.fantasy.views.MyCustomConstraintLayout;

import app.binding2.BottomSheetImageSourceBinding;

public final class ItemViewHolder
extends RecyclerView.ViewHolder {
    public final BottomSheetImageSourceBinding binding;
    public final PredictionAdapter adapter;

    public ItemViewHolder(PredictionAdapter predictionAdapter, BottomSheetImageSourceBinding bottomSheetImageSourceBinding) {
        super((MyCustomConstraintLayout)bottomSheetImageSourceBinding.rootView);
        this.adapter = predictionAdapter;
        this.binding = bottomSheetImageSourceBinding;
    }
}
