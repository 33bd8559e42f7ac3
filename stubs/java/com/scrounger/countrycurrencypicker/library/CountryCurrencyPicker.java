// Stand-in for CountryCurrencyPicker of the CountryCurrencyPicker library
// (com.scrounger:countrycurrencypicker), which no registry here serves: a support DialogFragment
// listing java.util.Currency's currencies (code and symbol, sorted by code). A tap hands the
// chosen one to the listener's onSelectCurrency and closes the dialog.
package com.scrounger.countrycurrencypicker.library;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.scrounger.countrycurrencypicker.library.Listener.CountryCurrencyPickerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryCurrencyPicker extends DialogFragment {
    public static final String DIALOG_NAME = "CountryCurrencyPicker";

    private CountryCurrencyPickerListener listener;

    public static CountryCurrencyPicker newInstance(PickerType type, CountryCurrencyPickerListener listener) {
        CountryCurrencyPicker picker = new CountryCurrencyPicker();
        picker.listener = listener;
        return picker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Currency> currencies = new ArrayList<>();
        for (java.util.Currency c : java.util.Currency.getAvailableCurrencies()) {
            currencies.add(new Currency(c));
        }
        Collections.sort(currencies, new Comparator<Currency>() {
            @Override
            public int compare(Currency a, Currency b) {
                return a.getCode().compareTo(b.getCode());
            }
        });
        List<String> rows = new ArrayList<>();
        for (Currency c : currencies) {
            rows.add(c.getCode() + "  " + c.getSymbol());
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The Currency handed to the listener here wraps a java.util.Currency, and its
                    // getCountries gives null in this stub, unlike the library, whose Currency
                    // carries the countries that use it.
                    listener.onSelectCurrency(currencies.get(position));
                }
                dismiss();
            }
        });
        return list;
    }
}
