// Stand-in for CountryCurrencyPickerListener of the CountryCurrencyPicker library
// (com.scrounger:countrycurrencypicker), which no registry here serves.
package com.scrounger.countrycurrencypicker.library.Listener;

import com.scrounger.countrycurrencypicker.library.Country;
import com.scrounger.countrycurrencypicker.library.Currency;

public interface CountryCurrencyPickerListener {
    void onSelectCountry(Country country);

    void onSelectCurrency(Currency currency);
}
