/*
 * Shows ten rows of the copy_item layout whatever data is set, because the item count is fixed and
 * binding leaves each inflated row as it is.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;

public final class CopyAdapter extends AppAdapter<String> {

    public CopyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemCount() {
        // Returned regardless of the list AppAdapter holds, so the row count never depends on the
        // data.
        return 10;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private ViewHolder() {
            super(R.layout.copy_item);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
