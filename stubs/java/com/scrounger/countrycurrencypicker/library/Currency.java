// Stand-in for Currency of the CountryCurrencyPicker library (com.scrounger:countrycurrencypicker),
// which no registry here serves. Wraps a java.util.Currency; it knows no countries.
package com.scrounger.countrycurrencypicker.library;

import java.util.ArrayList;

public class Currency {
    private final java.util.Currency currency;

    Currency(java.util.Currency currency) {
        this.currency = currency;
    }

    String getCode() {
        return currency.getCurrencyCode();
    }

    public String getSymbol() {
        return currency.getSymbol();
    }

    public ArrayList<Country> getCountries() {
        return null;
    }
}
