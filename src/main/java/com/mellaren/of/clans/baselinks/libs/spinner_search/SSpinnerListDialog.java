/*
 * Shows a dialog with a search box above a list, filters the list as the user types and reports
 * the picked item to a listener. Before the dialog is created, the caller puts the items under
 * "items" in the arguments and sets the listener, title and button text, because onCreateDialog
 * reads them all. The listener is saved in the instance state and read back on recreation, which
 * is why SpinnerItemListener extends Serializable.
 */
package com.mellaren.of.clans.baselinks.libs.spinner_search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.fragment.app.DialogFragment;

import app.clans.base.links.core.widgets.spinner.search.SearchListAdapter;

import com.clashlinks.cocbase.pro.R;

import java.io.Serializable;
import java.util.List;

/**
 * Dialog with a searchable list of items.
 */
public class SSpinnerListDialog extends DialogFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener{
    public ListView listView;

    public ArrayAdapter adapter;
    public SpinnerItemListener itemListener;

    public String title;
    public String positiveButtonText;
    public DialogInterface.OnClickListener positiveClickListener;

    public SearchView searchView;


    @Override
    public void onPause() {
        super.onPause();

        // Closes the dialog each time the fragment pauses, so it does not reappear after the
        // screen is left.
        dismiss();
    }




    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        if (savedInstanceState != null) {
            // Restores the listener that onSaveInstanceState saved under "item", so item selection still works
            // after the dialog is recreated.
            itemListener = (SpinnerItemListener) savedInstanceState.getSerializable("item");
        }


        View view = inflater.inflate(R.layout.lib_searchable_list_dialog, null);


        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) view.findViewById(R.id.search);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.clearFocus();

        //hide soft keyboard
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(),0);


        // Expects a List stored as Serializable under "items"; getArguments must not be null, so
        // the arguments have to be set before the dialog is shown.
        List items = (List) getArguments().getSerializable("items");

        listView = (ListView) view.findViewById(R.id.listItems);
        // onQueryTextChange casts the list adapter to ArrayAdapter, so this adapter must stay an
        // ArrayAdapter subclass.
        adapter = new SearchListAdapter(getActivity(), items, true);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener((adapterView, view1, position, l) -> {

            // getItem reads from the filtered list, so both the item and the position refer to
            // what is shown, not to the original items.
            itemListener.onItemSelected(adapter.getItem(position), position);
            requireDialog().dismiss();

        });



        //dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);


        //dialog button
        builder.setPositiveButton(positiveButtonText == null ? "CLOSE" : positiveButtonText, positiveClickListener);

        //dialog title
        builder.setTitle(title == null ? "Select Item" : title);


        final AlertDialog dialog = builder.create();


        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return dialog;
    }


    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Applies the hidden soft-input mode again here, because onCreateDialog has already run by
        // the time onCreateView is called.
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    public void setCloseListener(SearchCloseListener listener) {
    }

    public void setItemListener(SpinnerItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the listener under the key that onCreateDialog reads. The listener, and
        // everything it references, must be serializable.
        outState.putSerializable("item", itemListener);
        super.onSaveInstanceState(outState);
    }

    public interface SpinnerItemListener<T> extends Serializable {

        void onItemSelected(T t, int position);

    }


    public interface SearchCloseListener{


    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query passes null to the filter, which restores the full list; any other text
        // filters the list by that text.
        if (TextUtils.isEmpty(newText)) {

            ((ArrayAdapter) listView.getAdapter()).getFilter().filter(null);

        } else {
            ((ArrayAdapter) listView.getAdapter()).getFilter().filter(newText);

        }
        return  true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Submitting only drops focus from the search box, because filtering already happened as
        // the text changed.
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onClose() {
        return false;
    }
}
