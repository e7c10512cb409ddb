/*
 * Binds PageEntity items to item_page rows and builds each row's buttons at bind time from the
 * entry's id/label pairs. Clicks go to the PageAdapterOnClick passed to the constructor. setList
 * only swaps the list reference, so the caller has to notify the adapter before new rows appear.
 */
package fentenex.mods.mpemods.adapter;

import fentenex.mods.mpemods.PageEntity;
import fentenex.mods.mpemods.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page's entries: the image (none when it is null), the text, and a button for each
 * id/label pair whose id is not 0.
 */
public class PageAdapter extends RecyclerView.Adapter<PageAdapter.ViewHolder> {

    private final Context context;
    private final PageAdapterOnClick pageAdapterOnClick;
    /**
     * Starts empty, so the adapter reports no rows before setList is called.
     */
    private List<PageEntity> list = new ArrayList<>();

    public PageAdapter(Context context, PageAdapterOnClick pageAdapterOnClick) {
        this.context = context;
        this.pageAdapterOnClick = pageAdapterOnClick;
    }

    /**
     * The list is kept by reference and not copied; a null list would make getItemCount throw.
     */
    public void setList(List<PageEntity> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PageEntity pageEntity = list.get(position);
        holder.ivImage.setImageDrawable(pageEntity.getDrawable());
        holder.ivImage.setVisibility(pageEntity.getDrawable() == null ? View.GONE : View.VISIBLE);
        holder.tvItem.setText(pageEntity.getText());

        // The two arrays run in parallel: index i pairs the i-th id with the i-th label.
        int[] ids = {pageEntity.getButton_id(), pageEntity.getButton2_id(), pageEntity.getButton3_id(),
                pageEntity.getButton4_id(), pageEntity.getButton5_id()};
        String[] labels = {pageEntity.getButton(), pageEntity.getButton2(), pageEntity.getButton3(),
                pageEntity.getButton4(), pageEntity.getButton5()};
        // Rows are recycled, so the buttons of the entry bound earlier must go first; without this
        // step, buttons would pile up on each rebind.
        holder.llButtons.removeAllViews();
        for (int i = 0; i < ids.length; i++) {
            // An id of 0 means no button. For example, ids {7, 0, 9, 0, 0} give two buttons, with
            // the first and the third labels.
            if (ids[i] == 0) {
                continue;
            }
            int buttonId = ids[i];
            Button button = new Button(context);
            button.setText(labels[i]);
            // The entry is fixed at bind time, but the position is read at click time; it is
            // RecyclerView.NO_POSITION (-1) once the row has left the adapter.
            button.setOnClickListener(v ->
                    pageAdapterOnClick.onClick(pageEntity, holder.getAdapterPosition(), buttonId));
            holder.llButtons.addView(button);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvItem;
        final LinearLayout llButtons;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvItem = itemView.findViewById(R.id.tvItem);
            llButtons = itemView.findViewById(R.id.llButtons);
        }
    }
}
