/*
 * Bottom sheet that shows a five-column grid of emoji characters, passes the tapped one to a
 * listener and then dismisses itself. setupDialog inflates the layout and hooks a callback into
 * the sheet's BottomSheetBehavior, so swiping the sheet to hidden dismisses the dialog. It then
 * makes the sheet background transparent and attaches the adapter. The adapter converts each entry
 * of a string-array resource into a character once, when it is built. The view holder's click
 * handler reads that list by position and calls the listener set through setListener, if there is
 * one.
 */
package com.mellaren.of.clans.baselinks.coc._coc_mapper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clashlinks.cocbase.pro.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class EmojiBSFragment extends BottomSheetDialogFragment {

    public EmojiSelectListener emojiSelectListener;

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.mapper_fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // The content view's parent is the container the bottom sheet dialog supplies, and its
        // CoordinatorLayout params carry the sheet behavior that the callback is attached to.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView rvEmoji = (RecyclerView) contentView.findViewById(R.id.rvEmoji);
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvEmoji.setAdapter(new EmojiAdapter());
    }

    public void setListener(EmojiSelectListener emojiSelectListener) {
        this.emojiSelectListener = emojiSelectListener;
    }

    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                EmojiBSFragment.this.dismiss(); //dismiss bottomsheetdialog when swipe down
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    public interface EmojiSelectListener {
        void onEmojiSelected(String emojiUnicode);
    }

    /**
     * Built inside setupDialog, so getActivity() has an activity whose resources can be read.
     */
    public class EmojiAdapter extends RecyclerView.Adapter {

        public ArrayList<String> emojis;

        public EmojiAdapter() {
            Context context = EmojiBSFragment.this.getActivity();
            ArrayList<String> list = new ArrayList<>();
            // Each entry is parsed as hex after its first two characters are dropped: an entry
            // such as "0x1F600" leaves "1F600", which is 128512, and Character.toChars turns that
            // into a surrogate pair of two chars.
            for (String data : context.getResources().getStringArray(R.array.photo_editor_emoji)) {
                String emoji = "";
                try {
                    int convertEmoji = Integer.parseInt(data.substring(2), 16);
                    emoji = new String(Character.toChars(convertEmoji));
                } catch (Exception ignore) {
                }
                // A parse failure leaves the empty string, so a bad entry still takes a grid cell
                // and positions stay aligned with the resource array.
                list.add(emoji);
            }
            emojis = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            return new EmojiViewHolder(inflater.inflate(R.layout.mapper_row_emoji, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder emojiViewHolder, int i) {
            ((EmojiViewHolder) emojiViewHolder).textView.setText(emojis.get(i));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.txtEmoji);
                itemView.setOnClickListener(v -> {
                    // The listener is optional; with none set, a tap still dismisses the sheet.
                    if (outerFragment().emojiSelectListener != null)
                        outerFragment().emojiSelectListener.onEmojiSelected(emojis.get(getAdapterPosition()));
                    EmojiBSFragment.this.dismiss();
                });
            }
        }

        /**
         * Gives the nested view holder a handle on the enclosing fragment so it can read the
         * current listener.
         */
        final EmojiBSFragment outerFragment() {
            return EmojiBSFragment.this;
        }
    }
}
