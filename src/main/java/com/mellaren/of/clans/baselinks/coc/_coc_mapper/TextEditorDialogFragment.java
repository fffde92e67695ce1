/*
 * Dialog for entering a text and picking its colour. show puts the starting text and colour in the
 * arguments and shows the dialog. onCreateView fills the field from those arguments, keeps the
 * current colour in colorCode as swatches are tapped, and on Done passes the text and colour to
 * the TextEditor listener.
 */
package com.mellaren.of.clans.baselinks.coc._coc_mapper;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.clashlinks.cocbase.pro.R;

/** Dialog to type a text and pick its colour; Done hands both to the listener. */
public class TextEditorDialogFragment extends DialogFragment {

    public TextEditor textEditor;
    /**
     * Starts from the argument and follows each swatch tap; Done reads whatever it holds at that
     * moment.
     */
    int colorCode;

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    /**
     * With no text given the dialog opens empty, with white text.
     */
    public static TextEditorDialogFragment show(AppCompatActivity activity) {
        return show(activity, "", Color.WHITE);
    }

    public static TextEditorDialogFragment show(AppCompatActivity activity, String inputText, int colorCode) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_input_text", inputText);
        args.putInt("extra_color_code", colorCode);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
        // The listener is read only when Done is tapped, so it can be set on the returned fragment
        // right after show.
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mapper_add_text_dialog, container, false);
        EditText editText = view.findViewById(R.id.add_text_edit_text);
        editText.setText(getArguments().getString("extra_input_text"));
        colorCode = getArguments().getInt("extra_color_code");
        editText.setTextColor(colorCode);
        // Uses the same swatches as the brush sheet; a tap also recolours the typed text at once.
        PropertiesBSFragment.addColors(view.findViewById(R.id.add_text_color_row), v -> {
            colorCode = (Integer) v.getTag();
            editText.setTextColor(colorCode);
        });
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(v -> {
            String text = editText.getText().toString();
            // Empty text closes the dialog without a callback; the dialog is dismissed in every
            // case.
            if (!TextUtils.isEmpty(text) && textEditor != null) textEditor.onDone(text, colorCode);
            dismiss();
        });
        return view;
    }
}
